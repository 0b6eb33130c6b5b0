/*
 * Exercises DateTime both ways: it parses HL7 timestamps and day/month/year text, writes them back
 * with a pattern and compares them, and it keeps empty or unreadable text as it is.
 */
package org.rensatia.hl7.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateTimeTest {

	/**
	 * The time part after the bar is dropped when the value has no time, so a date-only value
	 * comes out as 25/12/2009 with no trailing space.
	 */
	static final String SERVICE_FORMAT = "D/M/Y| H:T:S";

	@Test
	public void readsAndWritesHl7AndServiceFormats() {
		DateTime hl7 = new DateTime("20091225143005.123-0600");
		assertTrue(hl7.hasDate());
		assertTrue(hl7.hasTime());
		assertEquals("20091225143005", hl7.toString("YMDHTS"));

		assertEquals("25/12/2009 14:30:05", DateTime.format("20091225143005", SERVICE_FORMAT));
		assertEquals("25/12/2009", DateTime.format("20091225", SERVICE_FORMAT));

		assertEquals("20091225", new DateTime("25/12/2009").toString("YMDHTS"));
		assertEquals("20091225143000", new DateTime("25/12/2009 14:30:00").toString("YMDHTS"));
		assertTrue(new DateTime("24/12/2009").isLessThan(new DateTime("20091225")));
	}

	@Test
	public void emptyAndGarbledValuesHaveNoDateAndAreKept() {
		// format hands back text it cannot read unchanged instead of failing, and a month of 13
		// leaves the value without a date.
		assertEquals("", DateTime.format("", SERVICE_FORMAT));
		assertEquals("next tuesday", DateTime.format("next tuesday", SERVICE_FORMAT));
		DateTime garbled = new DateTime("2009x");
		assertFalse(garbled.hasDate());
		assertFalse(garbled.hasTime());
		assertFalse(new DateTime("20091325").hasDate());
	}
}
