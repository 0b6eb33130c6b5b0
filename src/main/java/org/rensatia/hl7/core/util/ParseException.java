package org.rensatia.hl7.core.util;

import org.rensatia.hl7.core.Message;

/**
 * Raised when HL7 text cannot be parsed. The message names the line where it arose. The input
 * text starts as the text of the message read so far and may be replaced by the parser.
 */
@SuppressWarnings({ "serial" })
public class ParseException extends Exception {

	private String inputText = "";
	private Message parsedMessage;

	public ParseException(String message, Message m, LineCountPushbackReader reader) {
		this(message, m, reader, null);
	}

	public ParseException(String message, Message m, LineCountPushbackReader reader, Throwable cause) {
		super(message + (reader == null ? "" : " (line " + reader.getLineNumber() + ")"), cause);
		parsedMessage = m;
		if (m != null) {
			inputText = m.getOriginalText();
		}
	}

	/**
	 * The message that was being read when the error arose.
	 */
	public Message getParsedMessage() {
		return parsedMessage;
	}

	public String getInputText() {
		return inputText;
	}

	public void setInputText(String inputText) {
		this.inputText = inputText;
	}
}
