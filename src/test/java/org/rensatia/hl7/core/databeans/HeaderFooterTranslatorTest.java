/*
 * Checks that HeaderFooterTranslator writes the FHS and BHS headers and the FTS and BTS trailers
 * from one HeaderFooterDataBean whose sending application and facility are empty, so both come
 * from the MessageProperties instead.
 */
package org.rensatia.hl7.core.databeans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HeaderFooterTranslatorTest {

	@Test
	public void writesHeadersAndTrailersTakingEmptySendersFromProperties() {
		HeaderFooterDataBean bean = new HeaderFooterDataBean();
		bean.setReceivingApplication("REG");
		bean.setReceivingFacility("TX");
		bean.setCreationDate("20091225");
		bean.setHeaderComment("note");
		bean.setControlId("F1");
		bean.setReferenceControlId("F0");
		bean.setNameId("file1");
		bean.setBatchCount("2");
		bean.setTrailerComment("end");
		MessageProperties mp = new MessageProperties();
		mp.setProperty("message.sending.application", "APP");
		mp.setProperty("message.sending.facility", "FAC");

		// Only the FHS carries the name id; the BHS text leaves that field empty, and both
		// trailers put the batch count before the comment.
		assertEquals("FHS|^~\\&|APP|FAC|REG|TX|20091225||file1|note|F1|F0|\r",
				HeaderFooterTranslator.serializeFileHeader(bean, mp));
		assertEquals("BHS|^~\\&|APP|FAC|REG|TX|20091225|||note|F1|F0|\r",
				HeaderFooterTranslator.serializeBatchHeader(bean, mp));
		assertEquals("FTS|2|end|\r", HeaderFooterTranslator.serializeFileFooter(bean, mp));
		assertEquals("BTS|2|end|\r", HeaderFooterTranslator.serializeBatchFooter(bean, mp));
	}
}
