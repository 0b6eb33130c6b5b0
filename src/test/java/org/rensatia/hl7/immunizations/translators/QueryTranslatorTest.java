/*
 * Covers a VXQ query and the three answers that depend on how many patients match. answer encodes
 * the query, sets Capture.reply so the handler builds a QueryResultDataBean with a given number of
 * patients, and returns the text the service writes back. read parses that reply with
 * createResponses and checks its MSA against the query's control id. One patient gives VXR,
 * several give VXX and none gives QCK with the NF status, and a last test reads a plain ACK into
 * an AckDataBean.
 */
package org.rensatia.hl7.immunizations.translators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.databeans.AckDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/** VXQ and its answers: VXR (QueryResultTranslator), VXX and QCK (QueryAckTranslator). */
public class QueryTranslatorTest {

	/**
	 * Fills every field the QRD and QRF checks look for: name, birth date, maiden name, query id
	 * and quantity limit.
	 */
	static QueryDataBean query() {
		QueryDataBean q = new QueryDataBean();
		q.setPatientNameLast("Doe");
		q.setPatientNameFirst("Jane");
		q.setPatientBirthDate("25/12/2009");
		q.setMotherNameMaiden("Smith");
		q.setQueryId("Q1");
		q.setQuantityLimit("5");
		return q;
	}

	/** Sends the query to the test service, whose handler answers with `patients` patients. */
	static String answer(Service service, final int patients) throws Exception {
		String vxq = service.encodeRequest(query(), "VXQ", Capture.properties());
		// Capture.request is static and shared by all tests, so it is cleared first so that a bean
		// left over from an earlier test cannot pass the control-id check in read.
		Capture.request = null;
		Capture.reply = request -> {
			// The result is built from the query the handler received, and the tests later expect
			// that query's id and maiden name in the parsed reply.
			QueryResultDataBean result = new QueryResultDataBean((QueryDataBean) request);
			for (int i = 0; i < patients; i++) {
				PatientDataBean p = result.addPatient();
				p.setNameLast("Doe");
				// Only the first patient gets the first name the query asked for, so the VXX test
				// can pick out the second patient as Janet.
				p.setNameFirst(i == 0 ? "Jane" : "Janet");
				NextOfKinDataBean kin = p.addNextOfKin();
				kin.setNameLast("Doe");
				kin.setRelationship("MTH");
				VaccinationDataBean v = p.addVaccination();
				v.setVaccineCodeCVX("08");
				v.setVaccinationDate("01/02/2010");
			}
			result.setTextMessage(patients + " match(es)");
			// With no patients the status is set to no-data-found, which the QCK test then sees as
			// NF in the QAK segment.
			if (patients == 0) {
				result.setQueryResponseStatus(QueryResultDataBean.NO_DATA_FOUND);
			}
			return result;
		};
		StringWriter out = new StringWriter();
		service.handle(new StringReader(vxq), out, new HashMap(), new MessageProperties());
		return out.toString();
	}

	static QueryResultDataBean read(Service service, String reply) throws Exception {
		List beans = service.createResponses(new InputStreamReader(new ByteArrayInputStream(reply.getBytes())), "VXQ",
				Capture.properties(), true);
		// A reply must yield exactly one bean; read fails on any other count.
		assertEquals(1, beans.size());
		QueryResultDataBean result = (QueryResultDataBean) beans.get(0);
		// The MSA is read back: it accepts the query that was sent.
		assertTrue(result.isPositive());
		assertEquals(((QueryDataBean) Capture.request).header.getControlId(), result.getMessageControlId());
		return result;
	}

	@Test
	public void vxqCarriesTheQueryBothWays() throws Exception {
		Service service = new Service(Capture.SERVICE);
		String vxq = service.encodeRequest(query(), "VXQ", Capture.properties());
		assertTrue(vxq, vxq.contains("|VXQ^V01|"));
		// QRD holds the query id Q1, the limit 5 and the name as last^first, and QRF holds the
		// birth date converted to 20091225 and the maiden name further along.
		assertTrue(vxq, vxq.contains("\rQRD||||Q1|||5|^Doe^Jane|"));
		assertTrue(vxq, vxq.contains("\rQRF|||||~20091225~~~~~Smith|"));

		answer(service, 1);
		QueryDataBean back = (QueryDataBean) Capture.request;
		assertEquals("Q1", back.getQueryId());
		assertEquals("Jane", back.getPatientNameFirst());
		assertEquals("25/12/2009", back.getPatientBirthDate());
		assertEquals("Smith", back.getMotherNameMaiden());
		assertEquals("5", back.getQuantityLimit());
	}

	@Test
	public void onePatientIsAnsweredWithVxr() throws Exception {
		Service service = new Service(Capture.SERVICE);
		String reply = answer(service, 1);
		assertTrue(reply, reply.contains("|VXR^V03|"));
		assertTrue(reply, reply.contains("\rMSA|AA|"));
		assertTrue(reply, reply.contains("\rPID|1||||Doe^Jane|"));

		QueryResultDataBean result = read(service, reply);
		assertEquals("1 match(es)", result.getTextMessage());
		assertEquals("Q1", result.getQueryId());
		assertEquals("Smith", result.getMotherNameMaiden());
		assertEquals(1, result.getPatientCount());
		PatientDataBean p = (PatientDataBean) result.getPatientIterator().next();
		assertEquals("Jane", p.getNameFirst());
		assertEquals("MTH", ((NextOfKinDataBean) p.getNextOfKinIterator().next()).getRelationship());
		assertEquals("01/02/2010", ((VaccinationDataBean) p.getVaccinationIterator().next()).getVaccinationDate());
		// The result bean keeps the raw reply text, which must equal exactly what the service
		// wrote.
		assertEquals(reply, result.response.getText());
		assertTrue(!result.validation.hasErrors());
	}

	@Test
	public void severalPatientsAreAnsweredWithVxx() throws Exception {
		Service service = new Service(Capture.SERVICE);
		String reply = answer(service, 2);
		assertTrue(reply, reply.contains("|VXX^V02|"));
		QueryResultDataBean result = read(service, reply);
		assertEquals(2, result.getPatientCount());
		assertEquals("Janet", ((PatientDataBean) result.getPatientList().get(1)).getNameFirst());
	}

	@Test
	public void noPatientIsAnsweredWithQck() throws Exception {
		Service service = new Service(Capture.SERVICE);
		String reply = answer(service, 0);
		assertTrue(reply, reply.contains("|QCK^V02|"));
		assertTrue(reply, reply.contains("\rQAK|Q1|NF|"));
		QueryResultDataBean result = read(service, reply);
		assertEquals(0, result.getPatientCount());
		assertEquals("0 match(es)", result.getTextMessage());
		assertEquals("NF", result.getQueryResponseStatus());
		assertEquals("Q1", result.getQueryId());
	}

	@Test
	public void ackReplyGivesAnAckBean() throws Exception {
		Service service = new Service(Capture.SERVICE);
		// A hand-built ACK with an AE code for control id C9 and an error id in the sixth MSA
		// field.
		String ack = "MSH|^~\\&|REG|TX|APP|FAC|20100101||ACK|A1|P|2.3.1\rMSA|AE|C9|Unknown patient|||101\r";
		List beans = service.createResponses(new InputStreamReader(new ByteArrayInputStream(ack.getBytes())), "VXQ",
				Capture.properties(), false);
		AckDataBean bean = (AckDataBean) beans.get(0);
		assertEquals("AE", bean.getAcknowledgmentCode());
		assertEquals("C9", bean.getMessageControlId());
		assertEquals("101", bean.getErrorId());
	}
}
