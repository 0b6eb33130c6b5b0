/*
 * Checks that an accept acknowledgement's extended message survives a round trip through the
 * shipped service's GENERAL ACK response translator.
 */
package org.rensatia.hl7.core.databeans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.Translator;

public class AckTranslatorTest {

	@Test
	public void acceptWithAnExtendedMessageReadsItsNotesBack() throws Exception {
		AckDataBean ack = new AckDataBean();
		ack.setAcknowledgmentCode(AckDataBean.ACCEPT);
		ack.setExtendedMessage("a\nb");
		Service service = new Service("/org/rensatia/hl7/immunizations/service.xml");
		Translator translator = service.getResponseTranslator("GENERAL", "ACK");
		Message message = translator.translateToMessage(ack, new MessageProperties());
		// "a\nb" comes back as "a\nb\n": each line is read back from its note with a newline after
		// it, including the last.
		assertEquals("a\nb\n", ((AckDataBean) translator.translateToObject(message)).getExtendedMessage());
	}
}
