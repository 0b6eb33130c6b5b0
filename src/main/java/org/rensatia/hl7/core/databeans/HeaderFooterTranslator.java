/*
 * Builds the HL7 file and batch envelope segments FHS, BHS, FTS and BTS from a
 * HeaderFooterDataBean, and each serialize method passes its segment to Formater to get the text.
 * The two header builders share one field layout. Before filling it, they copy sending and
 * receiving application and facility values from the message properties into any that are empty on
 * the bean. The footers use only the batch count and the trailer comment.
 */
package org.rensatia.hl7.core.databeans;

import org.rensatia.hl7.core.Formater;
import org.rensatia.hl7.core.Segment;

public class HeaderFooterTranslator
{
	public static String serializeFileHeader(
			HeaderFooterDataBean fileHeader,MessageProperties mp) {
		Segment segment = translateToFileHeaderSegment(fileHeader, mp);
		return Formater.createHeaderFooterSegment(segment).toString();
	}
	public static String serializeBatchHeader(
			HeaderFooterDataBean fileHeader,MessageProperties mp) {
		Segment segment =  translateToBatchHeaderSegment(fileHeader, mp);
		return Formater.createHeaderFooterSegment(segment).toString();
	}
	public static String serializeFileFooter(
			HeaderFooterDataBean fileHeader,MessageProperties mp) {
		Segment segment =  translateToFileFooterSegment(fileHeader, mp);
		return Formater.createHeaderFooterSegment(segment).toString();
	}
	public static String serializeBatchFooter(
			HeaderFooterDataBean fileHeader,MessageProperties mp) {
		Segment segment =  translateToBatchFooterSegment(fileHeader, mp);
		return Formater.createHeaderFooterSegment(segment).toString();
	}
	public static Segment translateToFileHeaderSegment(
			HeaderFooterDataBean fileHeader,MessageProperties mp)
	{
		// FHS differs from BHS only by field 9, the name id.
		Segment segment = new Segment("FHS");
		translateToHeaderSegment(segment, fileHeader, mp);
		segment.addField(9, fileHeader.getNameId());
		return segment;
	}
	public static Segment translateToBatchHeaderSegment(
			HeaderFooterDataBean fileHeader,MessageProperties mp)
	{
		Segment segment = new Segment("BHS");
		translateToHeaderSegment(segment, fileHeader, mp);
		return segment;
	}
	private static void translateToHeaderSegment(
			Segment segment,HeaderFooterDataBean fileHeader,MessageProperties mp)
	{
		// Runs before any field is read so that defaults from mp reach the segment. It writes them
		// into fileHeader itself, so the bean keeps them afterwards.
		transferProperties(fileHeader, mp);
		segment.addField(3, fileHeader.getSendingApplication());
		segment.addField(4, fileHeader.getSendingFacility());
		segment.addField(5, fileHeader.getReceivingApplication());
		segment.addField(6, fileHeader.getReceivingFacility());
		segment.addField(7, fileHeader.getCreationDate());
		segment.addField(10, fileHeader.getHeaderComment());
		segment.addField(11, fileHeader.getControlId());
		segment.addField(12, fileHeader.getReferenceControlId());
	}
	public static Segment translateToFileFooterSegment(
			HeaderFooterDataBean fileHeader,MessageProperties mp)
	{
		// The footer builders never read mp, and FTS and BTS carry the same two fields.
		Segment segment = new Segment("FTS");
		segment.addField(1, fileHeader.getBatchCount());
		segment.addField(2, fileHeader.getTrailerComment());
		return segment;
	}

	public static Segment translateToBatchFooterSegment(
			HeaderFooterDataBean fileHeader,MessageProperties mp)
	{
		Segment segment = new Segment("BTS");
		segment.addField(1, fileHeader.getBatchCount());
		segment.addField(2, fileHeader.getTrailerComment());
		return segment;
	}
	/**
	 * Only empty values are replaced, so a value already set on the bean wins over mp. For
	 * example, a sending application set on the bean stays even when mp names a different one.
	 */
	private static void transferProperties(HeaderFooterDataBean fileHeader, MessageProperties mp)
	{
		if (fileHeader.getSendingApplication().equals("")) 
		{
			fileHeader.setSendingApplication(mp.getSendingApplication());
		}
		if (fileHeader.getReceivingApplication().equals("")) 
		{
			fileHeader.setReceivingApplication(mp.getReceivingApplication());
		}

		if (fileHeader.getSendingFacility().equals("")) 
		{
			fileHeader.setSendingFacility(mp.getSendingFacility());
		}
		if (fileHeader.getReceivingFacility().equals("")) 
		{
			fileHeader.setReceivingFacility(mp.getReceivingFacility());
		}

	}
}
