package org.rensatia.hl7.core.util;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date with an optional time of day. It reads HL7 timestamps, YYYY[MM[DD[HH[MM[SS[.S]]]]]] with
 * an optional +/-ZZZZ offset that is ignored, and day-first text such as "25/12/2009" or
 * "25/12/2009 14:30:00", the service's own date format. Text that is neither has no date and no
 * time.
 * <p>
 * Format letters: Y year (4 digits), M month, D day, H hour (00-23), T minute, S second, each 2
 * digits. Date letters print nothing when there is no date and time letters nothing when there is
 * no time. '|' prints nothing and ends the output when there is no time. Every other character
 * prints as written.
 */
public class DateTime {

	private static final Pattern HL7 = Pattern
			.compile("(\\d{4})(\\d{2})?(\\d{2})?(\\d{2})?(\\d{2})?(\\d{2})?(\\.\\d+)?([+-]\\d{4})?");
	private static final Pattern DAY_FIRST = Pattern
			.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})(\\s+(\\d{1,2}):(\\d{2})(:(\\d{2}))?)?");

	private boolean date = false;
	private boolean time = false;
	private int year, month, day, hour, minute, second;

	/**
	 * Now.
	 */
	public DateTime() {
		Calendar c = Calendar.getInstance();
		setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	public DateTime(String value) {
		String s = value == null ? "" : value.trim();
		Matcher m = HL7.matcher(s);
		if (m.matches()) {
			setDate(toInt(m.group(1), 0), toInt(m.group(2), 1), toInt(m.group(3), 1));
			if (m.group(4) != null) {
				setTime(toInt(m.group(4), 0), toInt(m.group(5), 0), toInt(m.group(6), 0));
			}
			return;
		}
		m = DAY_FIRST.matcher(s);
		if (m.matches()) {
			setDate(toInt(m.group(3), 0), toInt(m.group(2), 0), toInt(m.group(1), 0));
			if (m.group(4) != null) {
				setTime(toInt(m.group(5), 0), toInt(m.group(6), 0), toInt(m.group(8), 0));
			}
		}
	}

	private static int toInt(String s, int dflt) {
		return s == null ? dflt : Integer.parseInt(s);
	}

	private void setDate(int y, int m, int d) {
		if (m >= 1 && m <= 12 && d >= 1 && d <= 31) {
			year = y;
			month = m;
			day = d;
			date = true;
		}
	}

	private void setTime(int h, int t, int s) {
		if (h <= 23 && t <= 59 && s <= 59) {
			hour = h;
			minute = t;
			second = s;
			time = true;
		}
	}

	public boolean hasDate() {
		return date;
	}

	public boolean hasTime() {
		return time;
	}

	/**
	 * Formats value; text that cannot be read comes back unchanged, null as "".
	 */
	public static String format(String value, String format) {
		if (value == null) {
			return "";
		}
		DateTime dt = new DateTime(value);
		if (!dt.hasDate() && !dt.hasTime()) {
			return value;
		}
		return dt.toString(format);
	}

	public String toString(String format) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			switch (c) {
			case 'Y':
				if (date) sb.append(pad(year, 4));
				break;
			case 'M':
				if (date) sb.append(pad(month, 2));
				break;
			case 'D':
				if (date) sb.append(pad(day, 2));
				break;
			case 'H':
				if (time) sb.append(pad(hour, 2));
				break;
			case 'T':
				if (time) sb.append(pad(minute, 2));
				break;
			case 'S':
				if (time) sb.append(pad(second, 2));
				break;
			case '|':
				if (!time) return sb.toString();
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String pad(int n, int width) {
		String s = "" + n;
		while (s.length() < width) {
			s = "0" + s;
		}
		return s;
	}

	public String toString() {
		return toString("D/M/Y| H:T:S");
	}

	// Orders by date, then time; a missing part counts as zero.
	private long key() {
		return ((((year * 100L + month) * 100L + day) * 100L + hour) * 100L + minute) * 100L + second;
	}

	public boolean isLessThan(DateTime dt) {
		return key() < dt.key();
	}

	public boolean isGreaterThan(DateTime dt) {
		return key() > dt.key();
	}

	public boolean isLessThanOrEquals(DateTime dt) {
		return key() <= dt.key();
	}

	public boolean isGreaterThanOrEquals(DateTime dt) {
		return key() >= dt.key();
	}
}
