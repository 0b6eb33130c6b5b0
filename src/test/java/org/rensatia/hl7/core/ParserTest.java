/*
 * Tests that Parser splits text into messages at each MSH, decodes repetitions, components and
 * escapes, and formats back to the same text. It also checks where a parse error points, that a
 * segment with only its name ends at its line break, and Grammar's optional and repeating groups.
 */
package org.rensatia.hl7.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.rensatia.hl7.core.util.ParseException;

public class ParserTest {

	/**
	 * The first PID has a repeating PID-3 and the escape \F\ in its address, and the second
	 * message differs only in time, control id and PID values.
	 */
	static final String TWO_MESSAGES = "MSH|^~\\&|A|B|C|D|20091225||VXU^V04|C1|P|2.3.1\r"
			+ "PID|1||123^^^MR~456^^^SS||Doe^Jane||20090101|F|||1 A\\F\\B St^^Austin^TX\r"
			+ "MSH|^~\\&|A|B|C|D|20091226||VXU^V04|C2|P|2.3.1\r"
			+ "PID|1||789||Roe^Rick\r";

	@Test
	public void parsesTwoMessagesAndFormatsThemBack() throws Exception {
		List messages = new Parser().parse(new StringReader(TWO_MESSAGES));
		assertEquals(2, messages.size());
		Message first = (Message) messages.get(0);
		Segment pid = first.getFirstSegment("PID");
		assertEquals("Doe", pid.getFieldValue(5, 1));
		assertEquals("Jane", pid.getFieldValue(5, 2));
		// The escape \F\ is decoded to the field separator "|".
		assertEquals("1 A|B St", pid.getFieldValue(11, 1));
		// Segments are counted from 1, so get(1) is MSH and value 10 is its control id, C2.
		assertEquals("C2", ((Message) messages.get(1)).get(1).getValue(10));

		StringBuffer text = new StringBuffer();
		for (int i = 0; i < messages.size(); i++) {
			text.append(Formater.createHL7((Message) messages.get(i)));
		}
		// The formatter closes every segment with a field separator.
		assertEquals(TWO_MESSAGES.replace("\r", "|\r"), text.toString());
	}

	@Test
	public void lineThatIsNotASegmentRaisesParseExceptionWithTheTextRead() {
		String header = "MSH|^~\\&|A|B|C|D|20091225||VXU^V04|C1|P|2.3.1\r";
		try {
			new Parser().parse(new StringReader(header + "this is not a segment\r"));
			fail("no ParseException");
		} catch (ParseException pe) {
			assertTrue(pe.getMessage(), pe.getMessage().startsWith("Badly formatted line"));
			assertTrue(pe.getMessage(), pe.getMessage().contains("line 2"));
			assertEquals(header, pe.getInputText());
		}
	}

	@Test
	public void segmentWithOnlyItsNameEndsAtItsLineBreak() throws Exception {
		// PD1 has no separator but still counts as a segment, so the message has three and RXA is
		// the third.
		Message m = (Message) new Parser().parse(new StringReader("MSH|^~\\&|A\rPD1\rRXA|0|1\r")).get(0);
		assertEquals(3, m.getCount());
		assertEquals("RXA", m.get(3).getId());
	}

	@Test
	public void grammarAcceptsOptionalAndRepeatingGroupsAndRejectsWrongOrder() throws Exception {
		// Square brackets mark an optional segment and braces a repeating group. In the first
		// check the second RXA starts a new repetition with ORC left out.
		Grammar grammar = new Grammar("MSH PID [PD1] {[ORC] RXA [RXR]}");
		grammar.check(message("MSH", "PID", "PD1", "RXA", "RXR", "RXA"));
		try {
			grammar.check(message("MSH", "RXA", "PID"));
			fail("MSH RXA PID accepted");
		} catch (Grammar.ValidateException expected) {
		}
		// A segment id that the grammar never names is reported as absent.
		assertFalse(grammar.hasSegment("NK1"));
	}

	/**
	 * Builds a message of empty segments with the given ids, in order.
	 */
	static Message message(String... ids) {
		Message m = new Message();
		for (String id : ids) {
			m.add(new Segment(id));
		}
		return m;
	}
}
