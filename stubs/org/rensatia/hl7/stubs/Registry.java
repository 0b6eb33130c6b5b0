/*
 * Stand-in for an immunization registry, for tests and tries: no registry can be reached from
 * here. It is a small HTTP server on this machine that takes the form fields USERID, PASSWORD,
 * FACILITY and MESSAGEDATA that Service.sendRequest posts, hands MESSAGEDATA to this library's own
 * Service.handle with registry.xml beside this file, and answers with the HL7 text written back.
 * Patients sent in VXU messages are kept in memory; VXQ queries find them by last name and birth
 * date. It checks no user or password.
 */
package org.rensatia.hl7.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.rensatia.hl7.core.GenericHandler;
import org.rensatia.hl7.core.Handler;
import org.rensatia.hl7.core.Request;
import org.rensatia.hl7.core.Response;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.databeans.AckDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Registry {

	/** The patients received, shared by the handlers of every registry in this JVM. */
	static final List patients = new ArrayList();

	/** VXU: keeps the patient and accepts it. */
	public static class Update extends Handler {
		public void respond(Request req, Response res) throws GenericHandler.OutOfServiceException {
			synchronized (patients) {
				patients.add(req.getBean());
			}
			AckDataBean ack = new AckDataBean(req, "AA");
			ack.setTextMessage("Patient accepted");
			res.setBean(ack);
		}
	}

	/** VXQ: answers the kept patients with the query's last name and birth date. */
	public static class Query extends Handler {
		public void respond(Request req, Response res) throws GenericHandler.OutOfServiceException {
			QueryDataBean query = (QueryDataBean) req.getBean();
			QueryResultDataBean result = new QueryResultDataBean(query);
			synchronized (patients) {
				for (Iterator it = patients.iterator(); it.hasNext();) {
					PatientDataBean p = (PatientDataBean) it.next();
					if (p.getNameLast().equalsIgnoreCase(query.getPatientNameLast())
							&& p.getBirthDate().equals(query.getPatientBirthDate())) {
						// The stored patient takes the set id addPatient gave, 1, 2, ... in the reply.
						p.setSegmentSetId(result.addPatient().getSegmentSetId());
						result.getPatientList().set(result.getPatientCount() - 1, p);
					}
				}
			}
			if (result.getPatientCount() == 0) {
				result.setQueryResponseStatus(QueryResultDataBean.NO_DATA_FOUND);
			}
			res.setBean(result);
		}
	}

	private final HttpServer server;
	private final Service service = new Service("/org/rensatia/hl7/stubs/registry.xml");

	/** Listens on this machine's loopback address; port 0 takes a free port. */
	public Registry(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> answer(exchange));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map fields = decode(read(exchange.getRequestBody()));
		String message = (String) fields.get(Service.FIELD_MESSAGEDATA);
		StringWriter reply = new StringWriter();
		if (message != null) {
			service.handle(new StringReader(message), reply, fields, new MessageProperties());
		}
		byte[] body = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(message == null ? 400 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}

	private static Map decode(String form) throws IOException {
		Map fields = new HashMap();
		String[] pairs = form.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
						URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	/** Starts a registry: java org.rensatia.hl7.stubs.Registry PORT */
	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("Usage: java org.rensatia.hl7.stubs.Registry <port>");
			System.exit(1);
		}
		Registry registry = new Registry(Integer.parseInt(args[0]));
		System.out.println("Registry listening on http://localhost:" + registry.getPort() + "/");
	}
}
