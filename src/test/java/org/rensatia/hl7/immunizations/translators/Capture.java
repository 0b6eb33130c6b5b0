package org.rensatia.hl7.immunizations.translators;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.function.Function;

import org.rensatia.hl7.core.GenericHandler;
import org.rensatia.hl7.core.Handler;
import org.rensatia.hl7.core.MessageWrapper;
import org.rensatia.hl7.core.Request;
import org.rensatia.hl7.core.Response;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;

/**
 * A caller's handler for the tests: keeps the bean of the last request it was given and answers
 * with the bean that the test's reply function builds from it or, without one, with the
 * acknowledgement that Handler.getACKMessage builds.
 */
public class Capture extends Handler {

	public static final String SERVICE = "/org/rensatia/hl7/test/immunizations.xml";
	public static MessageDataBean request;
	public static Function<MessageDataBean, MessageDataBean> reply;

	public void respond(Request req, Response res) throws GenericHandler.OutOfServiceException {
		request = req.getBean();
		if (reply != null) {
			res.setBean(reply.apply(request));
		} else {
			((MessageWrapper) res).setMessage(getACKMessage(req, "received"));
		}
	}

	/** Properties naming both ends of the message, fresh for every message. */
	public static MessageProperties properties() {
		MessageProperties mp = new MessageProperties();
		mp.setProperty("message.sending.application", "APP");
		mp.setProperty("message.sending.facility", "FAC");
		mp.setProperty("message.receiving.application", "REG");
		mp.setProperty("message.receiving.facility", "TX");
		return mp;
	}

	/** Hands the text to the service and returns what it wrote back. */
	public static String handle(Service service, String text) {
		request = null;
		reply = null;
		StringWriter out = new StringWriter();
		service.handle(new StringReader(text), out, new HashMap(), new MessageProperties());
		return out.toString();
	}
}
