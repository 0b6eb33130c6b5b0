/*
 * Round-trips one patient through DFT and BAR messages. encodeRequest turns the bean into HL7
 * text, and the test checks the segment order and a few fields. Capture.handle then runs the text
 * through the service, and the bean its handler received is compared with the one that was sent.
 */
package org.rensatia.hl7.immunizations.translators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/** DFT (FinancialTranslator) and BAR (FinancialDetailTranslator). */
public class FinancialTranslatorTest {

	/**
	 * Two vaccinations with CPT codes 90741 and 90742, dated 01/02/2010 and 02/02/2010, and one
	 * next-of-kin, so the list segments show one repeat per item.
	 */
	static PatientDataBean patient() {
		PatientDataBean p = new PatientDataBean();
		p.setNameLast("Doe");
		p.setNameFirst("Jane");
		p.setFacilityName("Clinic");
		for (int i = 1; i <= 2; i++) {
			VaccinationDataBean v = p.addVaccination();
			v.setVaccineCodeCPT("9074" + i);
			v.setVaccinationDate("0" + i + "/02/2010");
		}
		NextOfKinDataBean kin = p.addNextOfKin();
		kin.setNameLast("Roe");
		kin.setRelationship("MTH");
		kin.setAddressCity("Austin");
		return p;
	}

	@Test
	public void dftRoundTrip() throws Exception {
		Service service = new Service(Capture.SERVICE);
		String text = service.encodeRequest(patient(), "DFT", Capture.properties());
		assertTrue(text, text.contains("|DFT^P03|"));
		// FT1 appears once per vaccination and GT1 once for the single next-of-kin.
		assertEquals(text, "PID|ZPV|FT1|FT1|GT1|", ObservationTranslatorTest.ids(text));
		// The second FT1 carries its date year first, as 20100202, converted from 02/02/2010.
		assertTrue(text, text.contains("\rFT1||||20100202|||||||||||||||||||||90742|\r"));
		assertTrue(text, text.contains("\rGT1|1||Roe||^^Austin||||||MTH|\r"));

		assertTrue(Capture.handle(service, text).contains("\rMSA|AA|"));
		PatientDataBean back = (PatientDataBean) Capture.request;
		assertEquals("Jane", back.getNameFirst());
		assertEquals("Clinic", back.getFacilityName());
		Iterator shots = back.getVaccinationIterator();
		// Reading the message back turns the date into day/month/year text again.
		assertEquals("01/02/2010", ((VaccinationDataBean) shots.next()).getVaccinationDate());
		assertEquals("90742", ((VaccinationDataBean) shots.next()).getVaccineCodeCPT());
		NextOfKinDataBean kin = (NextOfKinDataBean) back.getNextOfKinIterator().next();
		assertEquals("Roe", kin.getNameLast());
		assertEquals("MTH", kin.getRelationship());
	}

	@Test
	public void barRoundTrip() throws Exception {
		Service service = new Service(Capture.SERVICE);
		String text = service.encodeRequest(patient(), "BAR", Capture.properties());
		assertTrue(text, text.contains("|BAR^P01|"));
		assertEquals(text, "PID|ZPV|GT1|IN1|", ObservationTranslatorTest.ids(text));
		// IN1 takes the next-of-kin's last name, relationship and city.
		assertTrue(text, text.contains("\rIN1|1|||||||||||||||Roe|MTH||^^Austin|\r"));

		assertTrue(Capture.handle(service, text).contains("\rMSA|AA|"));
		PatientDataBean back = (PatientDataBean) Capture.request;
		assertEquals("Clinic", back.getFacilityName());
		// GT1 and IN1 each give the next-of-kin back, so one comes back twice.
		Iterator kin = back.getNextOfKinIterator();
		for (int i = 0; i < 2; i++) {
			NextOfKinDataBean k = (NextOfKinDataBean) kin.next();
			assertEquals("Roe", k.getNameLast());
			assertEquals("Austin", k.getAddressCity());
		}
		// Exactly two next-of-kin beans come back from a patient that was sent with one.
		assertTrue(!kin.hasNext());
	}
}
