package org.rensatia.hl7.core.util;

/**
 * A telephone number split into area code and local number. Ten digits give an area code and a
 * seven digit number, seven digits a number alone; other text is kept as given.
 */
public class PhoneNumber {

	private String text;
	private String areaCode = "";
	private String number = "";

	public PhoneNumber(String text) {
		this.text = text == null ? "" : text;
		String digits = this.text.replaceAll("[^0-9]", "");
		if (digits.length() == 11 && digits.startsWith("1")) {
			digits = digits.substring(1);
		}
		if (digits.length() == 10) {
			areaCode = digits.substring(0, 3);
			number = digits.substring(3);
		} else if (digits.length() == 7) {
			number = digits;
		}
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getNumber() {
		return number;
	}

	/**
	 * "HL7" gives the HL7 text form, (512)555-1234; any other format, or a number that could not
	 * be split, gives the text as given.
	 */
	public String toString(String format) {
		if ("HL7".equals(format) && number.length() == 7) {
			String local = number.substring(0, 3) + "-" + number.substring(3);
			return areaCode.length() > 0 ? "(" + areaCode + ")" + local : local;
		}
		return text;
	}

	public String toString() {
		return text;
	}
}
