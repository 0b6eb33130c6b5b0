/*
 * Adds acknowledgment segments to the common message translation. Writing appends MSA after the
 * header built by the superclass, then ERR for error codes, then one NTE per line of extended
 * text. Reading fills an AckDataBean from MSH, MSA, an ERR that follows it and the run of NTE
 * segments.
 */
package org.rensatia.hl7.core.databeans;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.Translator;

public class AckTranslator extends MessageTranslator
{
	public Message translateToMessage(MessageDataBean mdb, MessageProperties mp)
			throws Translator.UnableToTranslateException {
		Message msg = super.translateToMessage(mdb, mp);
		AckDataBean ack = (AckDataBean) mdb;
		Segment seg = new Segment("MSA");
		msg.add(seg);
		// Any code that is not exactly two characters long, an empty one for example, is replaced
		// with AE on the bean itself before writing.
		if (ack.acknowledgmentCode.length() != 2) {
			ack.acknowledgmentCode = AckDataBean.ERROR;
		}
		boolean hasError = ack.acknowledgmentCode.equals(AckDataBean.ERROR)
				|| ack.acknowledgmentCode.equals(AckDataBean.REJECT);
		seg.addField(1, ack.acknowledgmentCode);
		seg.addField(2, ack.header.responseControlId);
		seg.addField(3, ack.textMessage);
		// Only AE and AR add MSA-6 and an ERR segment. Both carry the error id and error text with
		// the table name HL70357.
		if (hasError) {
			String[] compositeString = new String[] { ack.errorId,
					ack.errorText, "HL70357" };
			seg.addField(6, compositeString);
			seg = new Segment("ERR");
			msg.add(seg);
			compositeString = new String[] { ack.segmentId, ack.sequence,
					ack.fieldPosition, ack.errorId, ack.errorText,
					"HL70357" };
			seg.addField(1, compositeString);
		}
		if (!"".equals(ack.extendedMessage)) {
			// Each line of the extended text becomes its own NTE with the line in field 3, so a
			// two-line text gives two NTE segments.
			BufferedReader in = new BufferedReader(new StringReader(
					ack.extendedMessage));
			try {
				String textLine = null;
				while ((textLine = in.readLine()) != null) {
					seg = new Segment("NTE");
					seg.addField(3, textLine);
					msg.add(seg);
				}
			} catch (IOException ioe) {
				throw new RuntimeException(ioe); // this should never happen,
													// but translate to a
													// RuntimeException just in
													// the case
			}
		}
		return msg;
	}

	public MessageDataBean translateToObject(Message msg)
			throws Translator.UnableToTranslateException {
		return translateToObject(msg, new AckDataBean());
	}

	/**
	 * Reads MSH, then MSA, ERR and NTE, into the given AckDataBean.
	 */
	protected MessageDataBean translateToObject(Message msg, MessageDataBean bean)
			throws Translator.UnableToTranslateException {
		AckDataBean ack = (AckDataBean) bean;
		super.translateToObject(msg, ack);
		// The message must contain an MSA segment, because seg is used here without a null check.
		Segment seg = msg.getFirstSegment("MSA");
		ack.acknowledgmentCode = seg.getValue(1);
		ack.messageControlId = seg.getValue(2);
		ack.textMessage = seg.getValue(3);
		ack.errorId = seg.getValue(6);
		ack.errorText = seg.getFieldValue(6, 2);

		Segment msa = seg;
		seg = seg.getNextSegmentIf("ERR");
		if (seg != null) {
			ack.segmentId = seg.getFieldValue(1, 1);
			ack.sequence = seg.getFieldValue(1, 2);
			ack.fieldPosition = seg.getFieldValue(1, 3);
			// The ERR error id and text are used only when MSA-6 gave an empty id, so the MSA
			// values win when both are present.
			if (ack.errorId.equals("")) {
				ack.errorId = seg.getFieldValue(1, 4);
				ack.errorText = seg.getFieldValue(1, 5);
			}
		}
		// NTE segments are collected from the first one after MSA, so an ERR between them is
		// passed over. Each one adds a trailing newline, so two segments "a" and "b" give "a\nb\n".
		seg = msa.getNextSegment("NTE");
		if (seg != null) {
			StringBuffer sb = new StringBuffer();
			while (seg != null) {
				sb.append(seg.getValue(3));
				sb.append("\n");
				seg = seg.getNextSegmentIf("NTE");
			}
			ack.setExtendedMessage(sb.toString());
		}
		return ack;
	}
}
