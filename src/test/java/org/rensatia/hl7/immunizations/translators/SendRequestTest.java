/*
 * Sends messages over HTTP to the Registry from the stubs package, which is started once before
 * the tests and stopped after them. A VXU sent through Service.sendRequest is acknowledged and
 * later found by a VXQ, an unknown patient yields QCK, and two matching patients yield a VXX with
 * numbered PIDs. A closed port raises IOException, and a Constructor built segment by segment
 * sends its own message. Because one registry serves every test, each test queries a last name
 * that only it sends.
 */
package org.rensatia.hl7.immunizations.translators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Response;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.StandardResponse;
import org.rensatia.hl7.core.databeans.AckDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;
import org.rensatia.hl7.stubs.Registry;

/** Service.sendRequest and Constructor.sendRequest against the registry stand-in in stubs/. */
public class SendRequestTest {

	static final String SERVICE = "/org/rensatia/hl7/immunizations/service.xml";
	static Registry registry;

	@BeforeClass
	public static void start() throws IOException {
		// Tests never assume a port and always read the actual one back from getPort.
		registry = new Registry(0);
	}

	@AfterClass
	public static void stop() {
		registry.stop();
	}

	/**
	 * Builds the client connection details; only the port varies between tests.
	 */
	static Service.Client connection(int port) {
		Service.Client c = new Service.Client();
		c.setUrl("http://localhost:" + port + "/");
		c.setUserId("user");
		c.setPassword("secret");
		c.setFacilityId("CLINIC");
		return c;
	}

	static QueryDataBean query(String last, String birthDate) {
		QueryDataBean q = new QueryDataBean();
		q.setPatientNameLast(last);
		q.setPatientBirthDate(birthDate);
		// The query id is Q followed by the last name, which the first test expects back as
		// QSender.
		q.setQueryId("Q" + last);
		return q;
	}

	@Test
	public void sentPatientIsFoundByItsQuery() throws Exception {
		Service service = new Service(SERVICE);
		PatientDataBean patient = UpdateTranslatorTest.patient();
		patient.setNameLast("Sender");
		AckDataBean ack = (AckDataBean) service.sendRequest(patient, "VXU", connection(registry.getPort()),
				Capture.properties(), false);
		assertEquals("AA", ack.getAcknowledgmentCode());
		assertEquals("Patient accepted", ack.getTextMessage());

		QueryResultDataBean result = (QueryResultDataBean) service.sendRequest(query("Sender", "25/12/2009"), "VXQ",
				connection(registry.getPort()), Capture.properties(), true);
		// The header type shows which answer the registry chose: VXR for a single match.
		assertEquals("VXR", result.header.getType());
		assertEquals("QSender", result.getQueryId());
		PatientDataBean found = (PatientDataBean) result.getPatientIterator().next();
		assertEquals("Jane", found.getNameFirst());
		assertEquals("LOT1", ((VaccinationDataBean) found.getVaccinationIterator().next()).getVaccineLotNumber());
		// Both the sent and the received message texts stay on the result bean.
		assertTrue(result.request.getText().contains("|VXQ^V01|"));
		assertTrue(result.response.getText().contains("|VXR^V03|"));
		assertFalse(result.validation.hasErrors());
	}

	@Test
	public void unknownPatientGetsTheQck() throws Exception {
		QueryResultDataBean result = (QueryResultDataBean) new Service(SERVICE).sendRequest(query("Nobody", "01/01/2001"),
				"VXQ", connection(registry.getPort()), Capture.properties(), false);
		assertEquals("QCK", result.header.getType());
		assertEquals("NF", result.getQueryResponseStatus());
		assertEquals(0, result.getPatientCount());
	}

	@Test
	public void vxxFromTheRegistryNumbersItsPatients() throws Exception {
		Service service = new Service(SERVICE);
		// Two patients with the same last name and birth date, each with set id 1, are sent, yet
		// the VXX reply still numbers its PID segments 1 and 2.
		for (int i = 0; i < 2; i++) {
			PatientDataBean twin = UpdateTranslatorTest.patient();
			twin.setNameLast("Twin");
			twin.setSegmentSetId("1");
			service.sendRequest(twin, "VXU", connection(registry.getPort()), Capture.properties(), false);
		}
		QueryResultDataBean result = (QueryResultDataBean) service.sendRequest(query("Twin", "25/12/2009"), "VXQ",
				connection(registry.getPort()), Capture.properties(), true);
		String reply = result.response.getText();
		assertTrue(reply, reply.contains("|VXX^V02|") && reply.contains("\rPID|1|") && reply.contains("\rPID|2|"));
	}

	@Test
	public void unreachableRegistryThrowsIOException() throws Exception {
		int port;
		// Opening a server socket on port 0 gets a free port from the system, and closing it right
		// away leaves a port with nothing listening for sendRequest to reach.
		ServerSocket s = new ServerSocket(0);
		port = s.getLocalPort();
		s.close();
		try {
			new Service(SERVICE).sendRequest(query("Doe", "25/12/2009"), "VXQ", connection(port), Capture.properties(), false);
			fail("no IOException");
		} catch (IOException expected) {
		}
	}

	@Test
	public void constructorSendsItsMessageAndChecksTheReply() throws Exception {
		Constructor c = new Service(SERVICE).getRequestConstructor("VXU", null);
		Segment msh = new Segment("MSH");
		// Field 9 gets two components for message type and trigger, and field 10 gets the control
		// id K1 that the MSA must echo back.
		msh.addField(9, new String[] { "VXU", "V04" });
		msh.addField(10, "K1");
		msh.addField(11, "P");
		msh.addField(12, "2.3.1");
		c.addSegment(msh);
		c.addSegment("PID");
		// These values go into the PID, the last segment added.
		c.set("Name Last", "Built");
		c.set("Birth Date", "20091225");
		// The URL, user, password and facility are passed directly here instead of through a
		// Service.Client.
		Response response = c.sendRequest("http://localhost:" + registry.getPort() + "/", "user", "secret", "CLINIC");
		assertTrue(response.getText(), response.getText().contains("\rMSA|AA|K1|Patient accepted|"));
		assertFalse(((StandardResponse) response).hasGrammarResponse());
		assertFalse(((StandardResponse) response).getValidatorResponse().hasErrors());
		// The values set after the last segment went out with it, so the patient is found.
		QueryResultDataBean result = (QueryResultDataBean) new Service(SERVICE).sendRequest(query("Built", "25/12/2009"),
				"VXQ", connection(registry.getPort()), Capture.properties(), false);
		assertEquals("VXR", result.header.getType());
	}
}
