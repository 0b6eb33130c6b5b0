/*
 * Holds an HL7 acknowledgment on top of the common message header. This is the acknowledgment
 * code, error details such as id, text, segment, sequence and field position, and free-form
 * extended text. The constructors build it from an existing bean, from a request whose message is
 * translated back into a bean, or from a validation result, which forces an error code.
 */
package org.rensatia.hl7.core.databeans;

import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.Request;
import org.rensatia.hl7.core.Translator;
import org.rensatia.hl7.core.Validation;

/**
 * The <code>AckDataBean</code> object is a representation of any HL7
 * acknowledgment data bean. The acknowledgment objects allows to create the
 * different exchanged HL7 ACK messages.
 * 
 * 
 */

public class AckDataBean extends MessageDataBean {
	public AckDataBean ()
	{
		
	}
	/**
	 * super builds the header from the source with message type ACK. The code then goes through
	 * the checked setter, so an unrecognized code throws.
	 */
	public AckDataBean(MessageDataBean source,String acknowledgmentCode)
	{
		super(source,"ACK");
		setAcknowledgmentCode(acknowledgmentCode);
	}

	/**
	 * If the request has no message or its translation fails, source stays null and createHeader
	 * receives null. The translation failure is not reported.
	 */
	public AckDataBean(Request request,String acknowledgmentCode)
	{
		MessageDataBean source = null;
		Message msg = request.getMessage();
		if (msg != null)
		{
			try {
				source =messageTranslator.translateToObject(msg);
			} catch (Translator.UnableToTranslateException e) {
			}
		}
		createHeader(source, "ACK");
		setAcknowledgmentCode(acknowledgmentCode);
	}

	/**
	 * Always produces an AE acknowledgment from the first issue of val, so val must hold at least
	 * one error or warning. The code is assigned directly, without the setter's check.
	 */
	public AckDataBean(Request request,Validation val)
	{
		MessageDataBean source = null;
		Message msg = request.getMessage();
		if (msg != null)
		{
			try {
				source =messageTranslator.translateToObject(msg);
			} catch (Translator.UnableToTranslateException e) {
			}
		}
		createHeader(source, "ACK");
		this.acknowledgmentCode = ERROR;
		Validation.Issue issue = val.getIssue();
		this.errorId = issue.getErrorCode();
		this.textMessage = issue.getText();
		// Concatenating with an empty string turns the int position into text, so 3 gives "3".
		this.fieldPosition = "" + issue.getFieldPosition();
		this.segmentId = issue.getSegmentId();
		this.sequence = issue.getSequence();
		
	}
	
	
	public static final String ACCEPT = "AA";

	public static final String ERROR = "AE";

	public static final String REJECT = "AR";

	public static final String ACCEPT_COMMIT = "CA";

	public static final String ERROR_COMMIT = "CE";

	public static final String ERRROR_COMMIT = "CR";

	protected String acknowledgmentCode = "";

	protected String messageControlId = "";
	
	protected String errorId = "";

	protected String errorText = "";

	protected String fieldPosition = "";

	protected String queryControlId = "";

	protected String segmentId = "";

	protected String sequence = "";

	protected String textMessage = "";

	protected String extendedMessage = "";
	
	/**
	 * Used only by the request constructors, to turn the request's message into a bean.
	 */
	private MessageTranslator messageTranslator = new MessageTranslator();


	public String getAcknowledgmentCode() {
		return acknowledgmentCode;
	}

	public String getErrorId() {
		return errorId;
	}

	public String getErrorText() {
		return errorText;
	}

	public String getFieldPosition() {
		return fieldPosition;
	}

	public String getSegmentId() {
		return segmentId;
	}

	public String getSequence() {
		return sequence;
	}

	public String getTextMessage() {
		return textMessage;
	}

	/**
	 * Accepts only AA, AE and AR. Commit codes, empty text and any other value throw
	 * IllegalArgumentException, and a null code throws NullPointerException.
	 */
	public void setAcknowledgmentCode(String acknowledgmentCode) {
		if (!acknowledgmentCode.equals(ERROR) && !acknowledgmentCode.equals(REJECT) && !acknowledgmentCode.equals(ACCEPT))
		{
			throw new IllegalArgumentException("Unrecognized acknowledgment code '" + acknowledgmentCode + "'");
		}
		this.acknowledgmentCode = acknowledgmentCode;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public void setFieldPosition(String fieldPosition) {
		this.fieldPosition = fieldPosition;
	}

	public void setSegmentId(String segmentId) {
		this.segmentId = segmentId;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}
	public String getQueryControlId() {
		return queryControlId;
	}
	public void setQueryControlId(String queryControlId) {
		this.queryControlId = queryControlId;
	}
	/**
	 * The comparison ignores case and also counts CA as positive. The setter cannot set CA, but
	 * AckTranslator writes the field directly, so a bean it fills can carry it.
	 */
	public boolean isPositive()
	{
		return ACCEPT.equalsIgnoreCase(acknowledgmentCode) || ACCEPT_COMMIT.equalsIgnoreCase(acknowledgmentCode);
	}
	public String getExtendedMessage() {
		return extendedMessage;
	}
	public void setExtendedMessage(String extendedMessage) {
		this.extendedMessage = extendedMessage;
	}
	public String getMessageControlId() {
		return messageControlId;
	}
	public void setMessageControlId(String messageControlId) {
		this.messageControlId = messageControlId;
	}
	
}
