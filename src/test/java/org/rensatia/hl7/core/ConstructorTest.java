/*
 * Tests building VXU requests with a Constructor from the shipped immunization service. Segments
 * are added by id and fields are set by label, from a bean or from a list of beans, and the result
 * is written out with Formater. It also covers grammar order checks, validation against the test
 * service's rules, and the acknowledgement codes returned by the Capture handler.
 */
package org.rensatia.hl7.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.translators.Capture;

public class ConstructorTest {

	static final String SHIPPED = "/org/rensatia/hl7/immunizations/service.xml";

	/**
	 * Makes a next-of-kin bean through a new patient bean's addNextOfKin, then sets its last name
	 * and relationship.
	 */
	static NextOfKinDataBean kin(String last, String relationship) {
		NextOfKinDataBean k = new PatientDataBean().addNextOfKin();
		k.setNameLast(last);
		k.setRelationship(relationship);
		return k;
	}

	@Test
	public void buildsSegmentsFromNamesBeansAndLists() throws Exception {
		Constructor c = new Service(SHIPPED).getRequestConstructor("VXU", null);
		c.addSegment("MSH");
		c.addSegment("PID");
		c.set("Name Last", "Doe");
		c.set("Name First", "Jane");
		c.set("Birth Date", "25/12/2009");
		// After MSH and PID, the grammar offers exactly these six segment ids as the next one.
		assertEquals(Arrays.asList(new String[] { "PD1", "NK1", "PV1", "ZSP", "ORC", "RXA" }), c.getNextPossibleSegmentIds());
		c.addSegment("NK1");
		// A list of two beans fills one NK1 segment with repetitions: each field holds both values
		// joined by "~", giving "1~1|Doe~Roe|FTH~MTH".
		c.setList(Arrays.asList(new NextOfKinDataBean[] { kin("Doe", "FTH"), kin("Roe", "MTH") }));
		assertTrue(c.passesGrammar());
		String text = Formater.createHL7(c.getMessage()).toString();
		assertEquals("MSH|^~\\&|\rPID|||||Doe^Jane||20091225|\rNK1|1~1|Doe~Roe|FTH~MTH|\r", text);

		Constructor b = new Service(SHIPPED).getRequestConstructor("VXU", null);
		b.addSegment("MSH");
		b.addSegment("PID");
		PatientDataBean p = new PatientDataBean();
		p.setNameLast("Doe");
		p.setGender("F");
		b.set(p);
		// Only the values set on the bean appear in the segment, and index 1 of the split is the
		// PID line.
		assertEquals("PID|||||Doe|||F|", Formater.createHL7(b.getMessage()).toString().split("\r")[1]);
	}

	@Test
	public void grammarRejectsSegmentsOutOfOrder() throws Exception {
		Constructor c = new Service(SHIPPED).getRequestConstructor("VXU", null);
		c.addSegment("MSH");
		try {
			// NK1 cannot follow MSH, so addSegment throws Grammar.ValidateException, and the
			// message then fails passesGrammar.
			c.addSegment("NK1");
			fail("NK1 accepted after MSH");
		} catch (Grammar.ValidateException expected) {
		}
		assertFalse(c.passesGrammar());
	}

	@Test
	public void validateReportsTheRulesOfTheSegment() throws Exception {
		Constructor c = new Service("/org/rensatia/hl7/test/service.xml").getRequestConstructor("ZPT", null);
		c.addSegment("MSH");
		Segment pid = new Segment("PID");
		c.addSegment(pid);
		c.set("Name First", "Jane");
		// The expected count of two errors comes from this PID having a first name but no last
		// name, and the sex Q.
		c.set("Sex", "Q");
		c.getMessage();
		Validation val = c.validate(pid);
		assertTrue(val.hasErrors());
		assertEquals(2, val.getErrorCount());
	}

	@Test
	public void handlerAcknowledgesWithItsControlId() throws Exception {
		Service service = new Service(Capture.SERVICE);
		String vxu = "MSH|^~\\&|A|B|C|D|20091225||VXU^V04|C7|P|2.3.1\rPID|||||Doe^Jane\r";
		// MSH-15 is empty in the first message, which gets AA. MSH-15 is "AL" in the second, which
		// gets the commit accept CA, each echoing its own control id.
		assertTrue(Capture.handle(service, vxu).endsWith("\rMSA|AA|C7|received|\r"));
		String commit = "MSH|^~\\&|A|B|C|D|20091225||VXU^V04|C8|P|2.3.1|||AL\rPID|||||Doe^Jane\r";
		assertTrue(Capture.handle(service, commit).endsWith("\rMSA|CA|C8|received|\r"));
	}
}
