/*
 * Converts between a QueryResultDataBean and the QAK segment of an acknowledgement message, in
 * both directions, on top of the header handling inherited from AckTranslator. Going out,
 * translateToMessage lets the superclass build the leading segments and replays their ids through
 * a grammar walker so it stands after them. It then hands off to dig, which appends QAK segments
 * and fills them from the bean's getters through the segment metadata. Coming in,
 * translateToObject lets the superclass fill the header part of a fresh bean, then walk steps
 * through the segments under the walker's parent level and copies each QAK parameter into the
 * bean's setters. Both directions pass a value through translateToExternal or translateToInternal
 * when its metadata says it needs translation, and both wrap failures in
 * Translator.UnableToTranslateException.
 */
package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.Translator;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;

/**
 * Declares no fields of its own; the grammar, mMessage and service it reads are inherited, so the
 * metadata that decides which QAK fields exist, and under what names, is set up outside this
 * class.
 */
public class QueryAckTranslator extends AckTranslator { 

	/**
	 * Only prints a fixed line of text to standard output; it creates no translator and runs none
	 * of the conversion code below.
	 */
	public static void main(String argv[]) {
		System.out.println("Created: 06/01/2010 5:20:47 AM");
	}


	/**
	 * Builds the outgoing message in two stages: the superclass call creates the header segments
	 * from the bean and properties, then this method appends the QAK part. The bean must be a
	 * QueryResultDataBean because dig is called with a cast; any other bean type raises
	 * ClassCastException, which the catch below turns into UnableToTranslateException like every
	 * other failure.
	 */
	public Message translateToMessage(MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException {
		Message message = super.translateToMessage(bean,mp);
		try { 
			// A null first segment means the superclass produced nothing, so there is no segment
			// id from which a walker could be started.
			Segment segment = message.getFirstSegment();
			// The walker starts on the grammar node of the first segment and is moved forward once
			// for each segment after it, so after the loop it sits where the grammar expects
			// whatever follows the superclass's segments. For example, with two header segments
			// the walker is created on the first id and next is called once, with the second id.
			// dig relies on this position to find where QAK belongs.
			if (segment != null) { Grammar.Walker walker = grammar.getWalker(segment.getId());
			segment = segment.getNextSegment();
			while(segment != null) {
				walker.next(segment.getId());
				segment = segment.getNextSegment();
			}
			// getParentLevel is read only after the replay loop, so dig works inside the level the
			// walker reached at the last existing segment, and its new segments are added to the
			// end of the same message.
			dig(message, walker, (QueryResultDataBean)bean, walker.getParentLevel(), mp);
			return (message);
			} else {
				// This exception is thrown inside the try, so the catch below wraps it again;
				// callers see it as the cause of an outer exception that carries the generic
				// message.
				throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");
			}
		} catch (Exception e) {
			// Catching Exception means grammar validation errors, the bean cast and runtime errors
			// from the helpers all reach callers as this one checked type, with the bean's text
			// form in the message.
			throw new Translator.UnableToTranslateException("Unable to translate message bean " + bean,e);
		}
	}


	/**
	 * Appends segments for the part of the grammar under parentLevel, driven by the walker rather
	 * than by the bean: the walker offers each next segment id, only QAK is built, and any other
	 * offered id is stepped over. The loop ends when the walker returns null, and
	 * advanceToEndOfLoop then moves it past the rest of that loop. The walker is changed in place,
	 * so the caller sees its final position.
	 */
	public void dig(Message message, Grammar.Walker walker, QueryResultDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {

		Segment segment = null;
		// Stays true until a QAK segment has been added; it is passed to the three-argument
		// getNextDownTheLine for skipped ids, so the walker is told whether anything has been
		// produced yet in this loop.
		boolean firstGet = true;
		// The first id comes from the loop around parentLevel; a null here means nothing is
		// offered, the while body never runs and only advanceToEndOfLoop takes effect.
		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);

		while (nextSegmentId != null) {
			String segmentId = nextSegmentId;
			// If the walker offers QAK more than once, each segment is filled from the same bean,
			// so all of them carry the same values.
			if (segmentId.equals("QAK")) {

				// The segment is added to the message and the walker is moved past QAK before any
				// field is set, so the blocks below only fill a segment the grammar has already
				// placed.
				segment = new Segment(segmentId);
				message.add(segment);
				walker.next(segmentId);
				firstGet = false;
				// After a built segment the two-argument form is used, without the segment id or
				// firstGet flag that the call for skipped ids passes.
				nextSegmentId = walker.getNextDownTheLine(parentLevel);

				if (segmentId.equals("QAK")) {
					// The field layout of QAK comes from the inherited mMessage metadata; mSegment
					// is used without a null check on the next line, so that metadata must define
					// QAK.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("QAK");
					// The working map starts as a copy of the global map, so values written by the
					// blocks below leave the globals alone until mergeGlobalsBack runs. Names and
					// value sets are resolved against this map, which is why it is passed to
					// getValueSetMap and to every getName call.
					Map map = new HashMap<>(messageProperties.getGlobalHashMap());
					// Keyed by bean property name; a property absent from this map is skipped, so
					// which of the following fields reach the segment is decided by the metadata,
					// not by the bean.
					Map mValueMap = mSegment.getValueSetMap(map);
					
	                // Each block takes the same steps: look up the property, read the bean value,
	                // replace null with a string of two double-quote characters so the map never
	                // receives null, translate to the external form if the metadata asks, and
	                // store the result under the resolved name. For example, a null external id
	                // with no translation is stored as that two-character text under the value's
	                // resolved name.
	                MetaData.Value mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
	                if(mValue!=null){
	                    String val = bean.getPatientExternalId();
	                    if(val==null)val="\"\"";
	                	// Substitution comes before translation, so when the bean field is null,
	                	// translateToExternal is called with the two-quote text, never with null.
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    // getName is given the working map, so the key is resolved against its
	                    // contents at this moment, including entries put by earlier blocks; the
	                    // fixed order of the blocks is also the order in which these entries are
	                    // added.
	                    map.put(mValue.getName(map),val);
	                }
	                // Each identifier has its own block and its own metadata key, so a segment can
	                // carry any subset of the external, plain and internal ids depending on which
	                // keys the metadata lists.
	                mValue = (MetaData.Value)mValueMap.get("PatientId");
	                if(mValue!=null){
	                    String val = bean.getPatientId();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
	                if(mValue!=null){
	                    String val = bean.getPatientInternalId();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The query response status is copied like the identifiers above it; nothing
	                // here checks its value, so whatever the bean holds, after any translation,
	                // goes to the segment.
	                mValue = (MetaData.Value)mValueMap.get("QueryResponseStatus");
	                if(mValue!=null){
	                    String val = bean.getQueryResponseStatus();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The father blocks, like the mother blocks after them, are independent of
	                // each other: each depends only on its own metadata entry and bean getter, so
	                // one missing key skips just that field.
	                mValue = (MetaData.Value)mValueMap.get("FatherNameFirst");
	                if(mValue!=null){
	                    String val = bean.getFatherNameFirst();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("FatherNameLast");
	                if(mValue!=null){
	                    String val = bean.getFatherNameLast();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("FatherNameMiddle");
	                if(mValue!=null){
	                    String val = bean.getFatherNameMiddle();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("FatherNameSuffix");
	                if(mValue!=null){
	                    String val = bean.getFatherNameSuffix();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // Identification numbers go through the same path as names: the bean's string,
	                // or the two-quote text when it is null, passed to translateToExternal only if
	                // needsTranslation is true.
	                mValue = (MetaData.Value)mValueMap.get("FatherSocialSecurityNumber");
	                if(mValue!=null){
	                    String val = bean.getFatherSocialSecurityNumber();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("MotherNameFirst");
	                if(mValue!=null){
	                    String val = bean.getMotherNameFirst();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("MotherNameLast");
	                if(mValue!=null){
	                    String val = bean.getMotherNameLast();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The maiden name has its own key, separate from the mother's last name, so
	                // the two can map to different fields or be filled independently.
	                mValue = (MetaData.Value)mValueMap.get("MotherNameMaiden");
	                if(mValue!=null){
	                    String val = bean.getMotherNameMaiden();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("MotherNameMiddle");
	                if(mValue!=null){
	                    String val = bean.getMotherNameMiddle();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("MotherNameSuffix");
	                if(mValue!=null){
	                    String val = bean.getMotherNameSuffix();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("MotherSocialSecurityNumber");
	                if(mValue!=null){
	                    String val = bean.getMotherSocialSecurityNumber();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The birth date is a String taken from the bean and passes through unchanged
	                // unless needsTranslation is true; this method does no date formatting of its
	                // own.
	                mValue = (MetaData.Value)mValueMap.get("PatientBirthDate");
	                if(mValue!=null){
	                    String val = bean.getPatientBirthDate();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientBirthNumber");
	                if(mValue!=null){
	                    String val = bean.getPatientBirthNumber();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientBirthState");
	                if(mValue!=null){
	                    String val = bean.getPatientBirthState();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientMedicaidNumber");
	                if(mValue!=null){
	                    String val = bean.getPatientMedicaidNumber();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The patient name parts are looked up one by one, so a metadata set that
	                // lists only first and last name leaves middle and suffix out of the map
	                // rather than storing them as empty.
	                mValue = (MetaData.Value)mValueMap.get("PatientNameFirst");
	                if(mValue!=null){
	                    String val = bean.getPatientNameFirst();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientNameLast");
	                if(mValue!=null){
	                    String val = bean.getPatientNameLast();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientNameMiddle");
	                if(mValue!=null){
	                    String val = bean.getPatientNameMiddle();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientNameSuffix");
	                if(mValue!=null){
	                    String val = bean.getPatientNameSuffix();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientSocialSecurityNumber");
	                if(mValue!=null){
	                    String val = bean.getPatientSocialSecurityNumber();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // QuantityLimit and QuantityLimitUnits are filled by separate blocks far apart
	                // in this sequence, so either one can end up in the map without the other.
	                mValue = (MetaData.Value)mValueMap.get("QuantityLimit");
	                if(mValue!=null){
	                    String val = bean.getQuantityLimit();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // WhenDateEnd is handled before WhenDateStart, so when the start date's name
	                // is resolved, the end date entry is already in the working map.
	                mValue = (MetaData.Value)mValueMap.get("WhenDateEnd");
	                if(mValue!=null){
	                    String val = bean.getWhenDateEnd();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("WhenDateStart");
	                if(mValue!=null){
	                    String val = bean.getWhenDateStart();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // From here the query description fields are copied: stamp, format code, id,
	                // priority and the subject filters, each under the same null and translation
	                // rules.
	                mValue = (MetaData.Value)mValueMap.get("QueryDateStamp");
	                if(mValue!=null){
	                    String val = bean.getQueryDateStamp();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("QueryFormatCode");
	                if(mValue!=null){
	                    String val = bean.getQueryFormatCode();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("QueryId");
	                if(mValue!=null){
	                    String val = bean.getQueryId();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("QueryPriority");
	                if(mValue!=null){
	                    String val = bean.getQueryPriority();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("QuantityLimitUnits");
	                if(mValue!=null){
	                    String val = bean.getQuantityLimitUnits();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("WhatSubjectFilter");
	                if(mValue!=null){
	                    String val = bean.getWhatSubjectFilter();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("WhereSubjectFilter");
	                if(mValue!=null){
	                    String val = bean.getWhereSubjectFilter();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The department data code and the id type code are plain codes from the bean;
	                // when their metadata marks them for translation, translateToExternal decides
	                // the outgoing code.
	                mValue = (MetaData.Value)mValueMap.get("WhatDepartmentDataCode");
	                if(mValue!=null){
	                    String val = bean.getWhatDepartmentDataCode();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("PatientNameIdTypeCode");
	                if(mValue!=null){
	                    String val = bean.getPatientNameIdTypeCode();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The acknowledgement and error details start here and go into the same QAK
	                // segment as the query fields above, all taken from the one bean.
	                mValue = (MetaData.Value)mValueMap.get("AcknowledgmentCode");
	                if(mValue!=null){
	                    String val = bean.getAcknowledgmentCode();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("ErrorId");
	                if(mValue!=null){
	                    String val = bean.getErrorId();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("ErrorText");
	                if(mValue!=null){
	                    String val = bean.getErrorText();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // Field position, segment id and sequence are bean strings like everything
	                // else; no numeric parsing happens here, so any text the bean holds is passed
	                // along.
	                mValue = (MetaData.Value)mValueMap.get("FieldPosition");
	                if(mValue!=null){
	                    String val = bean.getFieldPosition();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("SegmentId");
	                if(mValue!=null){
	                    String val = bean.getSegmentId();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("Sequence");
	                if(mValue!=null){
	                    String val = bean.getSequence();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("TextMessage");
	                if(mValue!=null){
	                    String val = bean.getTextMessage();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // The control ids are the last values collected; once this block ends, the
	                // working map holds the global entries plus every QAK value the metadata asked
	                // for.
	                mValue = (MetaData.Value)mValueMap.get("QueryControlId");
	                if(mValue!=null){
	                    String val = bean.getQueryControlId();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                mValue = (MetaData.Value)mValueMap.get("ExtendedMessage");
	                if(mValue!=null){
	                    String val = bean.getExtendedMessage();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }
	                // MessageControlId is the final block, so its name is resolved against a map
	                // that already holds all the other QAK entries.
	                mValue = (MetaData.Value)mValueMap.get("MessageControlId");
	                if(mValue!=null){
	                    String val = bean.getMessageControlId();
	                    if(val==null)val="\"\"";
	                	if(mValue.needsTranslation()) { val = translateToExternal(mValue, val); }
	                    map.put(mValue.getName(map),val);
	                }

					// write the collected values into the segment and pass globals back
					Constructor.setFieldValues(segment, map, mMessage, messageProperties, service);
					// Runs only after setFieldValues returns, so if writing the segment throws,
					// the global map keeps the state it had before this QAK was built.
					mergeGlobalsBack(map, messageProperties.getGlobalHashMap());
				}
			}
			else nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, firstGet);
		}
		// Called once after the loop whatever was built, so the walker ends at the close of the
		// parentLevel loop even when QAK was never offered.
		walker.advanceToEndOfLoop(parentLevel);
	}     

	/**
	 * Inbound counterpart of translateToMessage: a new QueryResultDataBean is filled first by the
	 * superclass and then by walk for the QAK fields, and is returned as a MessageDataBean.
	 */
	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException {

		QueryResultDataBean bean = new QueryResultDataBean();
		// This call is outside the try, so anything it throws reaches the caller unwrapped; only
		// the walker setup and walk are wrapped below.
		super.translateToObject(message, bean);


		// A message with no segments makes getId fail on the next line, inside the try, so it
		// surfaces as UnableToTranslateException rather than as a bare NullPointerException.
		Segment segment = message.getFirstSegment();
		try { 
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			// Starting from the first segment lets walk step over the header segments the
			// superclass already read; among them, only QAK ids lead to copied values.
			walk(segment, walker, bean, walker.getParentLevel());
			return (bean);
		} catch (Exception e) {
			throw new Translator.UnableToTranslateException(e);
		}


	}    

	/**
	 * Reads forward from segment while the grammar says segments still belong under parent_level,
	 * copying QAK parameters into the bean, and returns the last segment it handled. The first
	 * segment is always handled. For each later one the walker is peeked rather than moved; the
	 * segment is processed only if the peeked position is a descendant of parent_level and its row
	 * is past first_row, the row the walker had on entry.
	 */
	public Segment walk(Segment segment, Grammar.Walker walker, QueryResultDataBean bean, String parent_level) throws Grammar.ValidateException {
		// The entry row is the lower bound: with first_row 3, a next segment peeked at row 5 under
		// parent_level is handled, while one peeked at row 3 or below, or outside parent_level,
		// ends the loop.
		int first_row = walker.getRow();

		Segment peakSegment = segment;
		Grammar.Walker peakWalker = walker;

		boolean firstGet = true;
		// peakSegment is tested first, and peakWalker is null only when peakSegment is, so
		// isDescendent is never called on a null walker. firstGet lets the starting segment
		// through without any grammar check.
		while ((peakSegment != null) && ((firstGet) || (peakWalker.isDescendent(parent_level) && (first_row < peakWalker.getRow())))) {
			firstGet = false;
			segment = peakSegment;
			// On the first pass peakWalker is the walker itself and already stands on this
			// segment, so next is skipped; later, walker is moved with next only for a segment
			// whose peeked state passed the loop test.
			if (walker != peakWalker) {
				walker.next(segment.getId());
			}

			String segmentId = segment.getId(); 

			if (segmentId.equals("QAK")) {
				// getParameters holds the parsed fields of this segment; each block looks up the
				// metadata value by property name and reads the map under the name getName
				// resolves from it.
				Map map = segment.getParameters();
                // Only non-null entries reach the bean, so a field missing from the segment leaves
                // the bean property as it was, including anything the superclass call set.
                // Translation runs after the null check, so translateToInternal never receives
                // null.
                MetaData.Value mValue = segment.getParameterValueByMethodName("PatientExternalId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientExternalId(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientId(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientInternalId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientInternalId(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("QueryResponseStatus");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQueryResponseStatus(val);
                    }
                }
                // The father and mother blocks read the same names dig writes, so with the same
                // metadata a value written out under a resolved name is read back under that name.
                mValue = segment.getParameterValueByMethodName("FatherNameFirst");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setFatherNameFirst(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FatherNameLast");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setFatherNameLast(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FatherNameMiddle");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setFatherNameMiddle(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FatherNameSuffix");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setFatherNameSuffix(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FatherSocialSecurityNumber");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setFatherSocialSecurityNumber(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("MotherNameFirst");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setMotherNameFirst(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("MotherNameLast");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setMotherNameLast(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("MotherNameMaiden");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setMotherNameMaiden(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("MotherNameMiddle");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setMotherNameMiddle(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("MotherNameSuffix");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setMotherNameSuffix(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("MotherSocialSecurityNumber");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setMotherSocialSecurityNumber(val);
                    }
                }
                // The birth date arrives as the string found in the segment and is only changed if
                // its metadata calls for translateToInternal.
                mValue = segment.getParameterValueByMethodName("PatientBirthDate");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientBirthDate(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientBirthNumber");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientBirthNumber(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientBirthState");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientBirthState(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientMedicaidNumber");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientMedicaidNumber(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientNameFirst");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientNameFirst(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientNameLast");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientNameLast(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientNameMiddle");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientNameMiddle(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientNameSuffix");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientNameSuffix(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientSocialSecurityNumber");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientSocialSecurityNumber(val);
                    }
                }
                // As on the way out, the quantity limit and its units are read independently, so a
                // segment that carries only one of them sets only that property.
                mValue = segment.getParameterValueByMethodName("QuantityLimit");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQuantityLimit(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("WhenDateEnd");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setWhenDateEnd(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("WhenDateStart");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setWhenDateStart(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("QueryDateStamp");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQueryDateStamp(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("QueryFormatCode");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQueryFormatCode(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("QueryId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQueryId(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("QueryPriority");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQueryPriority(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("QuantityLimitUnits");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQuantityLimitUnits(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("WhatSubjectFilter");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setWhatSubjectFilter(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("WhereSubjectFilter");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setWhereSubjectFilter(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("WhatDepartmentDataCode");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setWhatDepartmentDataCode(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("PatientNameIdTypeCode");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setPatientNameIdTypeCode(val);
                    }
                }
                // The acknowledgement and error blocks fill the same bean as the query fields, so
                // after walk the bean holds both what was asked and how it was answered, for
                // whichever fields the segment carried.
                mValue = segment.getParameterValueByMethodName("AcknowledgmentCode");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setAcknowledgmentCode(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("ErrorId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setErrorId(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("ErrorText");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setErrorText(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FieldPosition");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setFieldPosition(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SegmentId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setSegmentId(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("Sequence");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setSequence(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("TextMessage");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setTextMessage(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("QueryControlId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setQueryControlId(val);
                    }
                }
                mValue = segment.getParameterValueByMethodName("ExtendedMessage");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setExtendedMessage(val);
                    }
                }
                // If several QAK segments fall within the level, each one overwrites the
                // properties it carries, so the last QAK processed wins for every field it has.
                mValue = segment.getParameterValueByMethodName("MessageControlId");
                if(mValue!=null){
                    String val = (String)map.get(mValue.getName(map));
                    if(val!=null) {
                    	if(mValue.needsTranslation()) { val = translateToInternal(mValue, val); }
                        bean.setMessageControlId(val);
                    }
                }
			}

			// The next segment is peeked at the end of the pass, so the test at the top decides
			// whether it belongs to this level before any of its fields are read.
			peakSegment = segment.getNextSegment();
			if (peakSegment != null) {
				peakWalker  = walker.peak(peakSegment.getId());
			} else {
				// Setting peakWalker to null along with peakSegment ends the loop at the next
				// test.
				peakWalker = null;
			}
		}     
		// The returned segment is the last one handled, not the first one outside the level; a
		// caller continues from its getNextSegment.
		return segment;
	}

}
