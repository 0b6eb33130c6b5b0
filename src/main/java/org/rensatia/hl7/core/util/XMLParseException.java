package org.rensatia.hl7.core.util;

/**
 * Raised when an XML resource (service, meta-data, segment, code table, data type or translator
 * description) cannot be parsed.
 */
@SuppressWarnings({ "serial" })
public class XMLParseException extends Exception {

	public XMLParseException(String message) {
		super(message);
	}

	public XMLParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
