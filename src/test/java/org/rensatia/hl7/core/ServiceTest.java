/*
 * Tests Service.handle end to end: request text goes in and acknowledgement text comes out, using
 * the shipped immunization service or a test service. The cases cover unsupported messages, bad
 * lines with recovery at the next message, the debug processing id, and the NE and ER
 * acknowledgement handling. They also cover grammar and rule error codes, listeners named in the
 * service file, a comment before the root element, extra meta data, and code tables from a file
 * and from message properties. Each call builds a fresh Service.
 */
package org.rensatia.hl7.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.rensatia.hl7.core.databeans.MessageProperties;

public class ServiceTest {

	static final String SHIPPED = "/org/rensatia/hl7/immunizations/service.xml";
	static final String TEST = "/org/rensatia/hl7/test/service.xml";
	/**
	 * ZZZ^Z01 is a message type the shipped service does not handle, with control id C1.
	 */
	static final String UNKNOWN = "MSH|^~\\&|A|B|C|D|20091225||ZZZ^Z01|C1|P|2.3.1\r";

	/**
	 * Records each request and response text pair in a static list, since the service creates its
	 * own listener instances. Tests must clear the list before use.
	 */
	public static class Requests implements Service.RequestListener {
		static List seen = new ArrayList();
		public void startListening() {}
		public void stopListening() {}
		public void messageProcessed(Request request, Response response) {
			seen.add(request.getText() + "=>" + response.getText());
		}
	}

	/**
	 * Records every throwable reported to it, in the same static way as Requests.
	 */
	public static class Exceptions implements Service.ExceptionListener {
		static List seen = new ArrayList();
		public void startListening() {}
		public void stopListening() {}
		public void exceptionThrown(Throwable thrown) {
			seen.add(thrown);
		}
	}

	/**
	 * Builds a new Service for each call so no state carries over, and collects everything written
	 * to the writer as the reply.
	 */
	static String handle(String service, String text, Map params, MessageProperties mp) {
		StringWriter out = new StringWriter();
		new Service(service).handle(new StringReader(text), out, params, mp);
		return out.toString();
	}

	static String handle(String service, String text) {
		return handle(service, text, new HashMap(), new MessageProperties());
	}

	/**
	 * Builds a ZPT message with the given control id, followed by the given PID line.
	 */
	static String zpt(String control, String pid) {
		return "MSH|^~\\&|A|B|C|D|20091225||ZPT^Z01|" + control + "|P|2.3.1\r" + pid + "\r";
	}

	@Test
	public void unsupportedMessageIsAcceptedAsNotSupported() {
		String reply = handle(SHIPPED, UNKNOWN);
		assertTrue(reply, reply.contains("\rMSA|AA|C1|No response generated: message is currently not supported|"));
		// The reply's MSH swaps sender and receiver, so A|B|C|D becomes C|D|A|B.
		assertTrue(reply, reply.startsWith("MSH|^~\\&|C|D|A|B|"));
	}

	@Test
	public void badLineIsRejectedWith207AndTheNextMessageStillAnswered() {
		// The bad line in the first message gives AR, with 207^^HL70357 in the sixth MSA field.
		// The following message is still parsed and answered AA.
		String reply = handle(SHIPPED, UNKNOWN + "not a segment line\r" + UNKNOWN.replace("C1", "C2"));
		assertTrue(reply, reply.contains("MSA|AR|C1|Badly formatted line, does not appear to be HL7 segment (line 2)|||207^^HL70357|"));
		assertTrue(reply, reply.contains("MSA|AA|C2|No response generated"));
	}

	@Test
	public void badLineInALaterMessageIsAnsweredForThatMessage() {
		// The bad line belongs to the second message. The replies come in input order, C1 AA, C2
		// AR and C3 AA, with exactly three MSA segments, which is the split count minus one.
		String text = UNKNOWN + UNKNOWN.replace("C1", "C2") + "not a segment line\r" + UNKNOWN.replace("C1", "C3");
		String reply = handle(SHIPPED, text);
		int c1 = reply.indexOf("MSA|AA|C1|"), c2 = reply.indexOf("MSA|AR|C2|Badly formatted line"), c3 = reply.indexOf("MSA|AA|C3|");
		assertTrue(reply, 0 < c1 && c1 < c2 && c2 < c3);
		assertEquals(reply, 3, reply.split("MSA\\|").length - 1);
	}

	@Test
	public void debugProcessingIdGetsTheDebugAcknowledgement() {
		Map params = new HashMap();
		// Setting the processing parameter to the debug value changes the AA text to the debug
		// receipt.
		params.put(Service.FIELD_PROCESS, Service.PROCESS_DEBUG);
		String reply = handle(SHIPPED, UNKNOWN, params, new MessageProperties());
		assertTrue(reply, reply.contains("MSA|AA|C1|Request message successfully received in debug mode"));
	}

	@Test
	public void acknowledgementHandlingSuppressesAcknowledgements() {
		MessageProperties never = new MessageProperties();
		// NE writes nothing at all. ER drops the AA for the clean C1 and keeps the AE for C2,
		// whose last name is empty.
		never.setAcknowledgementHandling("NE");
		assertEquals("", handle(TEST, zpt("C1", "PID|1||||Doe^Jane|||F"), new HashMap(), never));

		MessageProperties errors = new MessageProperties();
		errors.setAcknowledgementHandling("ER");
		String text = zpt("C1", "PID|1||||Doe^Jane|||F") + zpt("C2", "PID|1||||^Jane|||F");
		String reply = handle(TEST, text, new HashMap(), errors);
		assertTrue(reply, !reply.contains("MSA|AA|C1") && reply.contains("MSA|AE|C2"));
	}

	@Test
	public void segmentOutOfOrderIsRejectedWith100() {
		// NK1 before PID breaks the ZPT grammar, so the reply is AR with code 100, and the text
		// names the segment it expected.
		String reply = handle(TEST, "MSH|^~\\&|A|B|C|D|20091225||ZPT^Z01|C1|P|2.3.1\rNK1|1\rPID|1\r");
		assertTrue(reply, reply.contains("MSA|AR|C1|"));
		assertTrue(reply, reply.contains("|100^^HL70357|"));
		assertTrue(reply, reply.contains("'NK1' was not expected after segment 'MSH', expecting"));
	}

	@Test
	public void errorRuleGivesAeWithItsCodeAndMessage() {
		// "^Jane" leaves the last name empty. The rule gives AE with code 101, and its text
		// includes the first name.
		String reply = handle(TEST, zpt("C1", "PID|1||||^Jane|||F"));
		assertTrue(reply, reply.contains("MSA|AE|C1|Last name required (first name Jane)|||101^^HL70357|"));
	}

	@Test
	public void listFormAnswersUnparsableInputWith207() {
		// The list form returns Response objects. Input without any MSH gives one response, and
		// its MSA-2 is empty because there is no control id.
		List responses = new Service(SHIPPED).handle(new StringReader("not a message at all\r"), new HashMap(),
				new MessageProperties());
		assertEquals(1, responses.size());
		String text = ((Response) responses.get(0)).getText();
		assertTrue(text, text.contains("MSA|AR||Badly formatted line"));
		assertTrue(text, text.contains("|207^^HL70357|"));
	}

	@Test
	public void listenersNamedInTheServiceAreCalled() {
		Requests.seen.clear();
		Exceptions.seen.clear();
		// Both messages reach the request listener, and the bad line in C2 is reported once, as a
		// ParseException, to the exception listener.
		handle(TEST, zpt("C1", "PID|1||||Doe^Jane|||F") + zpt("C2", "not a segment line"));
		assertEquals(2, Requests.seen.size());
		assertTrue((String) Requests.seen.get(0), ((String) Requests.seen.get(0)).contains("MSA|AA|C1"));
		assertEquals(1, Exceptions.seen.size());
		assertTrue(Exceptions.seen.get(0) instanceof org.rensatia.hl7.core.util.ParseException);
	}

	@Test
	public void serviceFileStartingWithACommentAnswersAsWithout() throws Exception {
		// Writes a copy of the test service, with a comment before its root, next to the original
		// as commented.xml.
		java.io.File file = new java.io.File(getClass().getResource(TEST).toURI());
		String xml = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
		java.nio.file.Files.write(new java.io.File(file.getParentFile(), "commented.xml").toPath(),
				xml.replace("<service>", "<!-- a comment first --><service>").getBytes("UTF-8"));
		String text = zpt("C1", "PID|1||||^Jane|||F");
		String reply = handle(TEST.replace("service.xml", "commented.xml"), text);
		assertTrue(reply, reply.contains("MSA|AE|C1|Last name required"));
		// Digits are removed before comparing, so numbers that differ between the two runs do not
		// fail the match.
		assertEquals(handle(TEST, text).replaceAll("\\d", ""), reply.replaceAll("\\d", ""));
	}

	@Test
	public void extraMetaDataLoadsDataTypesAndParagraphs() throws Exception {
		Service service = new Service(TEST, true);
		DataType ce = service.getDataType("CE");
		assertEquals("Coded element", ce.getLabel());
		assertEquals(2, ce.getParagraphs().size());
		MetaData.Paragraph description = (MetaData.Paragraph) ce.getParagraphs().get(0);
		assertTrue(description.toHtmlString(""), description.toHtmlString("").contains("<strong>text</strong>"));
		MetaData.SourceInfo source = service.getMetaData("ZPT").getSource();
		assertEquals("Test patient", source.getLabel());
		assertEquals(1, source.getParagraphs().size());
		assertEquals(null, new Service(TEST).getDataType("CE"));
	}

	@Test
	public void codeTablesFromFileAndPropertyFeedValidation() {
		// W is an alias of F in the service's table file; X is no row.
		assertTrue(handle(TEST, zpt("C1", "PID|1||||Doe^Jane|||w")).contains("MSA|AA|C1"));
		// X is neither a row nor an alias, so the sex rule gives AE with the value in its text.
		assertTrue(handle(TEST, zpt("C1", "PID|1||||Doe^Jane|||X")).contains("MSA|AE|C1|Unknown sex X|"));

		// Table 0005 exists only inline, where the alternate coding names it through an alias; the
		// rule's validity test reads the service's tables, so the value shows in its message.
		String pid = "PID|1||||Doe^Jane|||F||WHITE^White^LOCAL^2106-3^White^HL70005";
		String r = handle(TEST, zpt("C1", pid));
		assertTrue(r, r.contains("MSA|AE|C1|Unknown race WHITE|"));
		MessageProperties mp = new MessageProperties();
		mp.setCodeTableDefinition("<code-tables><table id='0005' name='Race'><row value='2106-3' description='White'/>"
				+ "</table><table-alias fromId='HL70005' toId='0005'/></code-tables>");
		// With the inline 0005 table passed through message properties, the reply is still AE, but
		// the value named changes from WHITE to 2106-3.
		r = handle(TEST, zpt("C1", pid), new HashMap(), mp);
		assertTrue(r, r.contains("MSA|AE|C1|Unknown race 2106-3|"));
	}
}
