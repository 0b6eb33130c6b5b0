/*
 * Round-trips the VXU patient built by patient(), which other test classes reuse, through the test
 * service and checks chosen segments by id and occurrence. assertSamePatient compares the bean the
 * handler received, and its full flag adds the fields the IMMTRAC variant drops. Other tests cover
 * encoding the same bean twice with sparse properties and merge filling only empty values. They
 * also cover ZSP and ZSV, which are written only when the external application type matches the
 * string found in UpdateTranslator's source.
 */
package org.rensatia.hl7.immunizations.translators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

public class UpdateTranslatorTest {

	/**
	 * Two next-of-kin and two vaccinations, each with route IM and dose 1, with one observation
	 * result under the first vaccination only.
	 */
	public static PatientDataBean patient() {
		PatientDataBean p = new PatientDataBean();
		p.setNameLast("Doe");
		p.setNameFirst("Jane");
		p.setBirthDate("25/12/2009");
		p.setGender("F");
		p.setAddressStreet1("1 Main St");
		p.setAddressCity("Austin");
		p.setAddressState("TX");
		p.setAddressZip("78701-1234");
		p.setPhone("(512)555-1234");
		p.setComment("first visit");
		String[][] kin = { { "Doe", "John", "FTH" }, { "Roe", "Mary", "MTH" } };
		for (int i = 0; i < kin.length; i++) {
			NextOfKinDataBean k = p.addNextOfKin();
			k.setNameLast(kin[i][0]);
			k.setNameFirst(kin[i][1]);
			k.setRelationship(kin[i][2]);
		}
		String[][] shots = { { "08", "HepB", "01/02/2010", "LOT1" }, { "20", "DTaP", "01/04/2010", "LOT2" } };
		for (int i = 0; i < shots.length; i++) {
			VaccinationDataBean v = p.addVaccination();
			v.setVaccineCodeCVX(shots[i][0]);
			v.setVaccineName(shots[i][1]);
			v.setVaccinationDate(shots[i][2]);
			v.setVaccineLotNumber(shots[i][3]);
			v.setRoute("IM");
			v.setDose("1");
		}
		ObservationResultDataBean obs = ((VaccinationDataBean) p.getVaccinationIterator().next()).addObservationResult();
		obs.setIdentifier("30945-0");
		obs.setValue("contraindication");
		return p;
	}

	/** The application type the translators test for before writing ZSP and ZSV, read from them. */
	static String applicationType() throws Exception {
		String source = new String(Files.readAllBytes(Paths.get(
				"src/main/java/org/rensatia/hl7/immunizations/translators/UpdateTranslator.java")), "UTF-8");
		// The regular expression finds the first quoted literal compared against
		// messageProperties.getExternalApplicationType in the source, so the test follows whatever
		// value the translator checks and fails if no such comparison exists.
		Matcher m = Pattern.compile("\"([^\"]+)\"\\.equals\\(messageProperties\\.getExternalApplicationType").matcher(source);
		assertTrue(m.find());
		return m.group(1);
	}

	/**
	 * Returns the nth line that starts with the id and a bar, counting from 1, or null when there
	 * are fewer; with n of 2 and two NK1 lines it returns the second, and an n of 0 or less never
	 * matches.
	 */
	static String segment(String text, String id, int n) {
		String[] lines = text.split("\r");
		for (int i = 0; i < lines.length; i++) {
			// Because && short-circuits, n is counted down only on matching lines.
			if (lines[i].startsWith(id + "|") && --n == 0) {
				return lines[i];
			}
		}
		return null;
	}

	static void assertSamePatient(PatientDataBean expected, PatientDataBean actual, boolean full) {
		assertEquals("Doe", actual.getNameLast());
		assertEquals("Jane", actual.getNameFirst());
		assertEquals(expected.getBirthDate(), actual.getBirthDate());
		assertEquals("F", actual.getGender());
		assertEquals("Austin", actual.getAddressCity());
		assertEquals("78701-1234", actual.getAddressZip());
		assertEquals("(512)555-1234", actual.getPhone());
		Iterator kin = actual.getNextOfKinIterator();
		assertEquals("FTH", ((NextOfKinDataBean) kin.next()).getRelationship());
		assertEquals("Mary", ((NextOfKinDataBean) kin.next()).getNameFirst());
		assertFalse(kin.hasNext());
		Iterator shots = actual.getVaccinationIterator();
		VaccinationDataBean first = (VaccinationDataBean) shots.next();
		assertEquals("01/02/2010", first.getVaccinationDate());
		assertEquals("08", first.getVaccineCodeCVX());
		assertEquals("LOT1", first.getVaccineLotNumber());
		assertEquals("DTaP", ((VaccinationDataBean) shots.next()).getVaccineName());
		assertFalse(shots.hasNext());
		// Route and observation result are checked only when full is true; the IMMTRAC test passes
		// false because that transaction writes neither RXR nor OBX.
		if (full) {
			assertEquals("IM", first.getRoute());
			ObservationResultDataBean obs = (ObservationResultDataBean) first.getObservationResultIterator().next();
			assertEquals("30945-0", obs.getIdentifier());
			assertEquals("contraindication", obs.getValue());
		}
	}

	@Test
	public void vxuRoundTrip() throws Exception {
		Service service = new Service(Capture.SERVICE);
		PatientDataBean patient = patient();
		String text = service.encodeRequest(patient, "VXU", Capture.properties());

		// The sending application field carries the APP property with an STC component added.
		assertTrue(text, text.startsWith("MSH|^~\\&|APP^STC|FAC|REG|TX|"));
		assertTrue(text, text.contains("|VXU^V04|"));
		// The birth date 25/12/2009 is written as 20091225, and the address parts share one field,
		// separated by carets.
		assertEquals("PID|||||Doe^Jane||20091225|F|||1 Main St^^Austin^TX^78701-1234||(512)555-1234|", segment(text, "PID", 1));
		assertEquals("NK1|2|Roe^Mary|MTH|", segment(text, "NK1", 2));
		assertEquals("RXA|||20100201||08^HepB||||||||||LOT1|", segment(text, "RXA", 1));
		// A second RXR exists because one is written for each vaccination.
		assertEquals("RXR|IM|", segment(text, "RXR", 2));
		assertEquals("OBX|||30945-0||contraindication|", segment(text, "OBX", 1));
		// Without an application type, no ZSP is written.
		assertEquals(null, segment(text, "ZSP", 1));

		assertTrue(Capture.handle(service, text).contains("\rMSA|AA|"));
		assertSamePatient(patient, (PatientDataBean) Capture.request, true);
	}

	@Test
	public void beanWithOnlyTheReadmePropertiesEncodesTwice() throws Exception {
		Service service = new Service(Capture.SERVICE);
		PatientDataBean patient = patient();
		MessageProperties props = new MessageProperties();
		props.setProperty("message.sending.application", "CLINIC");
		props.setProperty("message.receiving.application", "REGISTRY");
		// Only the two application properties are set, so both facility fields in MSH come out
		// empty; encoding the same bean a second time must give an identical PID.
		String first = service.encodeRequest(patient, "VXU", props);
		String second = service.encodeRequest(patient, "VXU", props);
		assertTrue(second, second.startsWith("MSH|^~\\&|CLINIC^STC||REGISTRY||"));
		assertEquals(segment(first, "PID", 1), segment(second, "PID", 1));
	}

	@Test
	public void mergeKeepsTheUpdatesValuesAndFillsOnlyItsEmptyOnes() {
		PatientDataBean update = new PatientDataBean();
		VaccinationDataBean shot = update.addVaccination();
		shot.setVaccineCodeCVX("08");
		shot.setVaccinationDate("01/02/2010");
		shot.setVaccineLotNumber("LOT9");
		// update has one vaccination with only code, date and lot; after merging with a full
		// patient, LOT9 is kept and the empty vaccine name is filled with HepB.
		update.merge(patient());
		assertEquals("LOT9", shot.getVaccineLotNumber());
		assertEquals("HepB", shot.getVaccineName());
	}

	@Test
	public void applicationTypeAddsTheZSegments() throws Exception {
		Service service = new Service(Capture.SERVICE);
		MessageProperties mp = Capture.properties();
		mp.setExternalApplicationType(applicationType());
		String text = service.encodeRequest(patient(), "VXU", mp);
		// ZSP carries the patient comment, and ZSV, written per vaccination, ends with the dose.
		assertTrue(segment(text, "ZSP", 1), segment(text, "ZSP", 1).contains("|first visit|"));
		assertTrue(segment(text, "ZSV", 2), segment(text, "ZSV", 2).endsWith("|1|"));

		Capture.handle(service, text);
		PatientDataBean back = (PatientDataBean) Capture.request;
		assertEquals("first visit", back.getComment());
		assertEquals("1", ((VaccinationDataBean) back.getVaccinationIterator().next()).getDose());
	}

	@Test
	public void immTracRoundTrip() throws Exception {
		Service service = new Service(Capture.SERVICE);
		PatientDataBean patient = patient();
		// The IMMTRAC transaction writes no RXR or OBX, and its second RXA holds the DTaP date
		// 01/04/2010 as 20100401.
		String text = service.encodeRequest(patient, "VXU-IMMTRAC", Capture.properties());
		assertEquals(null, segment(text, "RXR", 1));
		assertEquals(null, segment(text, "OBX", 1));
		assertTrue(segment(text, "RXA", 2).startsWith("RXA|||20100401||20^DTaP|"));

		// The sending application field is changed to IMMTRAC before the text is handled, and the
		// handler must still accept it with AA.
		assertTrue(Capture.handle(service, text.replace("|APP^STC|", "|IMMTRAC|")).contains("\rMSA|AA|"));
		assertSamePatient(patient, (PatientDataBean) Capture.request, false);
	}
}
