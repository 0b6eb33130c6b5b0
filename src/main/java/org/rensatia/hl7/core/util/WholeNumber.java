package org.rensatia.hl7.core.util;

import java.math.BigInteger;

/**
 * A whole number read from text. toString gives it in plain form ("007" gives "7"); text that is
 * not a whole number is kept as it was.
 */
public class WholeNumber {

	private String text;

	public WholeNumber(String text) {
		this.text = text == null ? "" : text;
		try {
			this.text = new BigInteger(this.text.trim()).toString();
		} catch (NumberFormatException nfe) {
			// not a whole number, kept as given
		}
	}

	public String toString() {
		return text;
	}
}
