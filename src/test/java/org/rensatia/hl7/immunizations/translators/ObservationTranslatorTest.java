/*
 * Round-trips an ORU message for a patient with two observation requests, each holding two
 * results. The encoded text must list each request's ORC, OBR and ZLR followed by its own OBX
 * segments. The bean captured by the handler must hold the same nesting in the same order.
 */
package org.rensatia.hl7.immunizations.translators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationRequestDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

public class ObservationTranslatorTest {

	@Test
	public void oruRoundTrip() throws Exception {
		PatientDataBean p = new PatientDataBean();
		p.setNameLast("Doe");
		p.setNameFirst("Jane");
		p.addNextOfKin().setNameLast("Roe");
		// Values are tagged by request index i and result index j, so T12 is the second result of
		// the first request and a misplaced result shows up as a wrong tag.
		for (int i = 1; i <= 2; i++) {
			ObservationRequestDataBean r = p.addObservationRequest();
			r.setSampleType("BLD" + i);
			r.setSampleDrawDate("0" + i + "/03/2010");
			r.setGuardianNameLast("Roe");
			for (int j = 1; j <= 2; j++) {
				ObservationResultDataBean o = r.addObservationResult();
				o.setIdentifier("T" + i + j);
				o.setValue("V" + i + j);
			}
		}
		Service service = new Service(Capture.SERVICE);
		String text = service.encodeRequest(p, "ORU", Capture.properties());
		assertTrue(text, text.contains("|ORU^R01|"));
		assertEquals(text, "PID|NK1|ORC|OBR|ZLR|OBX|OBX|ORC|OBR|ZLR|OBX|OBX|", ids(text));
		// The second request's draw date, 02/03/2010, is written as 20100302.
		assertTrue(text, text.contains("\rOBR|||||||20100302||||||||BLD2|\r"));
		assertTrue(text, text.contains("\rOBX|||T12||V12|\r"));

		assertTrue(Capture.handle(service, text).contains("\rMSA|AA|"));
		PatientDataBean back = (PatientDataBean) Capture.request;
		assertEquals("Roe", ((NextOfKinDataBean) back.getNextOfKinIterator().next()).getNameLast());
		Iterator requests = back.getObservationRequestIterator();
		for (int i = 1; i <= 2; i++) {
			ObservationRequestDataBean r = (ObservationRequestDataBean) requests.next();
			assertEquals("BLD" + i, r.getSampleType());
			assertEquals("0" + i + "/03/2010", r.getSampleDrawDate());
			assertEquals("Roe", r.getGuardianNameLast());
			Iterator results = r.getObservationResultIterator();
			for (int j = 1; j <= 2; j++) {
				ObservationResultDataBean o = (ObservationResultDataBean) results.next();
				assertEquals("T" + i + j, o.getIdentifier());
				assertEquals("V" + i + j, o.getValue());
			}
			assertFalse(results.hasNext());
		}
		assertFalse(requests.hasNext());
	}

	/** The segment ids after MSH, each followed by '|'. */
	static String ids(String text) {
		StringBuffer sb = new StringBuffer();
		String[] lines = text.split("\r");
		// The loop starts at 1 to skip MSH and takes the first four characters, the three-letter
		// id plus its bar; substring throws on any line shorter than four characters.
		for (int i = 1; i < lines.length; i++) {
			sb.append(lines[i].substring(0, 4));
		}
		return sb.toString();
	}
}
