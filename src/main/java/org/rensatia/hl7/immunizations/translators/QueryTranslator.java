/*
 * Converts between a QueryDataBean and the QRD and QRF segments of an HL7 message, in both
 * directions, using segment metadata that links each bean property name to a field.
 * translateToMessage lets the superclass build the leading segments, replays them on a grammar
 * walker, and then calls dig. dig asks the walker which segment may come next and builds each QRD
 * or QRF it reaches from a copy of the shared global parameter map plus the bean's values.
 * translateToObject runs the reverse path: walk follows the message segment by segment, peeking
 * the walker ahead to find where its level ends, and copies each mapped QRD or QRF field onto a
 * new bean.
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
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.QueryDataBean;

/*
 * Translates between query messages (QRD / QRF segments)
 * and QueryDataBean instances.
 */
public class QueryTranslator extends MessageTranslator
{

	/**
	 * Prints a fixed label to standard output and keeps no state; none of the translation methods
	 * in this class call it.
	 */
	public static void main(String[] args)
	{
		System.out.println("Created: 06/01/2010 5:20:47 AM");
	}

	/**
	 * The bean must be a QueryDataBean; any other type fails at the cast before dig and surfaces
	 * as UnableToTranslateException, like every other error raised inside the try block.
	 */
	public Message translateToMessage(MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException
	{
		// The superclass builds the message and its leading segments from the bean and properties;
		// every segment added below is appended after whatever it produced.
		Message message = super.translateToMessage(bean, mp);

		Segment segment;
		try
		{
			// The first segment is needed to seed the walker, because a message with no segments
			// cannot be placed anywhere in the grammar.
			segment = message.getFirstSegment();
			// This exception is raised inside the try block, so the catch below wraps it again;
			// callers receive it as the cause of an outer UnableToTranslateException that carries
			// the bean's text.
			if (segment == null)
				throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");

			// The walker starts at the grammar position named by the first segment's id and is
			// then shared with dig, which continues from wherever this method leaves it.
			Grammar.Walker walker = this.grammar.getWalker(segment.getId());

			// Move the walker past the segments the super class already created.
			segment = segment.getNextSegment();
			// Each later segment id is fed to next in message order so the walker's position
			// matches the message. For example, with three leading segments the walker is advanced
			// twice, once for the second and once for the third. Without this, dig would ask the
			// grammar what follows the first segment instead of what follows the last one.
			while (segment != null)
			{
				walker.next(segment.getId());
				segment = segment.getNextSegment();
			}

			// dig receives the walker already past the superclass's segments, the parent level of
			// that position, and mp for its global parameter map.
			this.dig(message, walker, (QueryDataBean) bean, walker.getParentLevel(), mp);
		} catch (Exception e)
		{
			// Every failure is reported as one exception type with the original as its cause and
			// the bean's toString in the text. This covers a ClassCastException from the bean
			// cast, grammar validation errors and the missing-header case.
			throw new Translator.UnableToTranslateException("Unable to translate message bean " + bean, e);
		}
		// This is the same Message the superclass returned, extended in place by dig.
		return message;

	}

	/**
	 * Called when a bean 
	 * is being translated 
	 * to a message and
	 * the grammar 
	 * is being walked.
	 * 
	 * Adds the QRD and QRF
	 * segments at this level
	 * and fills them from the bean.
	 * 
	 * @param message 
	 * @param walker
	 * @param bean
	 * @param parent_level
	 * @param messageProperties
	 * @throws Grammar.ValidateException
	 */
	public void dig(Message message, Grammar.Walker walker, QueryDataBean bean, String parent_level, MessageProperties messageProperties) throws Grammar.ValidateException
	{
		// Only the three-argument getNextDownTheLine in the else branch reads this flag. It is
		// true until a QRD or QRF has been added. The QRD and QRF steps use the two-argument form,
		// which takes no flag.
		boolean enter_loop = true;
		// This yields the first segment id the grammar allows at parent_level. When it is null the
		// loop body never runs and only advanceToEndOfLoop executes.
		String next_segment_id = walker.getFirstAroundLoop(parent_level);
		// Each pass handles one candidate id. The loop ends only when the walker returns null,
		// because nothing here limits the number of passes.
		while (next_segment_id != null)
		{
			// The id is copied because next_segment_id is reassigned inside the supported branch
			// before the QRF and QRD tests below still need the current id.
			String segment_id = next_segment_id;

			// See if the segment is supported...

			if (segment_id.equals("QRD") || segment_id.equals("QRF") )
			{
				// A fresh, empty segment is created for each supported id. Its fields are written
				// only at the end of its branch, by Constructor.setFieldValues.
				Segment segment = new Segment(segment_id);
				// The segment is appended before it is filled, so the message order follows the
				// walker order. The filling below changes this same object, which is already in
				// the message.
				message.add(segment);
				// The walker must step onto the segment just added before the next id is
				// requested; otherwise getNextDownTheLine would answer relative to the previous
				// position.
				walker.next(segment_id);

				// Once a segment is added,
				// don't loop back around.

				enter_loop = false;
				// The following id is fetched before filling, through the two-argument form that
				// takes no loop flag. segment_id still holds the id being filled.
				next_segment_id = walker.getNextDownTheLine(parent_level);

				// Fill the segment from the bean's values.
				
				if (segment_id.equals("QRF"))
				{
					// Field metadata for QRF comes from the message definition held in
					// this.mMessage, which is the same object later handed to
					// Constructor.setFieldValues.
					MetaData.SegmentInfo mSegment = this.mMessage.getSegment("QRF");
		
					// params is a separate HashMap, so values put into it stay out of the shared
					// global map until mergeGlobalsBack runs.
					Map params = new HashMap();
					// getGlobalHashMap must not return null, because HashMap.putAll throws
					// NullPointerException when given null.
					params.putAll(messageProperties.getGlobalHashMap());
					// The value-set map is keyed by bean property name, such as PatientNameLast,
					// and is built with params passed in. A key missing from it means this segment
					// maps no field to that property, and its block is skipped.
					Map mValueMap = mSegment.getValueSetMap(params);
		
					// Each block below repeats the same steps. It looks up the property's
					// metadata, reads the bean getter, replaces null with the quote marker,
					// translates when the metadata asks, and stores the result under the resolved
					// field name.
					MetaData.Value mValue = (MetaData.Value) mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						// Bean getters return raw strings. Nothing here checks their format, so
						// any change of form comes only from the metadata's translation.
						String value = ((QueryDataBean) bean).getPatientExternalId();
						// A null property becomes a literal two-character string of double quotes,
						// which HL7 version 2 uses for an explicitly null field. A mapped property
						// therefore always puts a value into params, while an unmapped one puts
						// nothing.
						if (value == null)
							value = "\"\"";
		
						// When translation is on, the quote marker passes through
						// translateToExternal as well, so the translation sees it like any other
						// value.
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						// The field key is resolved against params as it stands: the globals plus
						// the values stored by earlier blocks. If two properties resolve to the
						// same key, the later block replaces the earlier value, so block order
						// decides which one wins.
						params.put(mValue.getName(params), value);
					}
					// Example: if PatientId is mapped without translation and getPatientId returns
					// null, params gains that field key bound to the quote marker. If
					// PatientExternalId above was unmapped, it added nothing.
					mValue = (MetaData.Value) mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientId();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// PatientInternalId is the third of the three independent patient identifier
					// lookups, and each is mapped or skipped on its own.
					mValue = (MetaData.Value) mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientInternalId();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The father's name parts and number are separate lookups. A bean with only
					// FatherNameLast set still writes the quote marker for each other father key
					// that the metadata maps.
					mValue = (MetaData.Value) mValueMap.get("FatherNameFirst");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameFirst();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("FatherNameLast");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameLast();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("FatherNameMiddle");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameMiddle();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("FatherNameSuffix");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameSuffix();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The number is copied as the bean's string; no digit or length check happens
					// here.
					mValue = (MetaData.Value) mValueMap.get("FatherSocialSecurityNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherSocialSecurityNumber();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The mother keys follow the father keys, with MotherNameMaiden as the one
					// extra name part.
					mValue = (MetaData.Value) mValueMap.get("MotherNameFirst");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameFirst();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameLast");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameLast();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameMaiden");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameMaiden();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameMiddle");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameMiddle();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameSuffix");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameSuffix();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherSocialSecurityNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherSocialSecurityNumber();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The birth date is passed as the bean's string without parsing, so its layout
					// can change between bean and segment only through a translating Value.
					mValue = (MetaData.Value) mValueMap.get("PatientBirthDate");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientBirthDate();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientBirthNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientBirthNumber();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientBirthState");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientBirthState();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientMedicaidNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientMedicaidNumber();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The patient name parts come after the parents' entries, so any field-key
					// collision with a parent entry leaves the patient's value in params.
					mValue = (MetaData.Value) mValueMap.get("PatientNameFirst");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameFirst();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameLast");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameLast();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameMiddle");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameMiddle();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameSuffix");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameSuffix();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientSocialSecurityNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientSocialSecurityNumber();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// QuantityLimit is a String, so no numeric range is enforced here; zero or a
					// negative number is written as given, after any translation.
					mValue = (MetaData.Value) mValueMap.get("QuantityLimit");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQuantityLimit();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// WhenDateEnd is handled before WhenDateStart, so if both resolve to one field
					// key, the start value is the one that remains.
					mValue = (MetaData.Value) mValueMap.get("WhenDateEnd");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhenDateEnd();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhenDateStart");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhenDateStart();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The query timestamp comes from the bean, not from a clock; a null stamp is
					// sent as the quote marker rather than the current time.
					mValue = (MetaData.Value) mValueMap.get("QueryDateStamp");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryDateStamp();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("QueryFormatCode");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryFormatCode();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// QueryId is read from the same getter for QRF and QRD, so both segments carry
					// the same text when both map it.
					mValue = (MetaData.Value) mValueMap.get("QueryId");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryId();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("QueryPriority");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryPriority();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The units are stored apart from QuantityLimit. If both are mapped and only
					// one is set, the other is sent as the quote marker.
					mValue = (MetaData.Value) mValueMap.get("QuantityLimitUnits");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQuantityLimitUnits();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The subject filters and the department data code are independent lookups, so
					// any subset of them may be mapped for a given segment.
					mValue = (MetaData.Value) mValueMap.get("WhatSubjectFilter");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhatSubjectFilter();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhereSubjectFilter");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhereSubjectFilter();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhatDepartmentDataCode");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhatDepartmentDataCode();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// This is the last non-address identifier property before the address groups.
					mValue = (MetaData.Value) mValueMap.get("PatientNameIdTypeCode");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameIdTypeCode();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The first address uses six keys, from city through zip. Each is looked up
					// alone, so a partly filled address writes the quote marker for its empty
					// parts.
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1City");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1City();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Country");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Country();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1State");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1State();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Street1");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Street1();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Street2");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Street2();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Zip");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Zip();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// The second address mirrors the first with its own six keys; if the metadata
					// maps none of them, this group adds nothing to params.
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2City");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2City();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Country");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Country();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2State");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2State();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Street1");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Street1();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Street2");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Street2();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Zip");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Zip();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
					// This is the last lookup in the sequence, so its value wins any field-key
					// collision with the properties before it.
					mValue = (MetaData.Value) mValueMap.get("PatientPhoneNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientPhoneNumber();
						if (value == null)
							value = "\"\"";
		
						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);
		
						params.put(mValue.getName(params), value);
					}
		
					// The completed params, globals included, are written into the segment's
					// fields. The merge that follows lets the next segment built in this loop copy
					// the globals as they stand after this one.
					Constructor.setFieldValues(segment, params, this.mMessage, messageProperties, this.service);
					// Set that back up to where it belongs.
					this.mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
				else if (segment_id.equals("QRD"))
				{
					// The QRD branch repeats the QRF steps with QRD metadata and the same bean
					// getters, so a property mapped in both segments is written twice from one
					// bean value.
					MetaData.SegmentInfo mSegment = this.mMessage.getSegment("QRD");

					// A new copy is taken from the global map, so QRD never sees params entries
					// left from another segment except what mergeGlobalsBack has carried into the
					// globals.
					Map params = new HashMap();
					params.putAll(messageProperties.getGlobalHashMap());
					Map mValueMap = mSegment.getValueSetMap(params);

					// This is the same lookup as for QRF but against QRD metadata; a property may
					// map to a field in one segment and be skipped in the other.
					MetaData.Value mValue = (MetaData.Value) mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientExternalId();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientId();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientInternalId();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					// As in QRF, each father key that is mapped gets either the bean's value or
					// the quote marker.
					mValue = (MetaData.Value) mValueMap.get("FatherNameFirst");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameFirst();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("FatherNameLast");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameLast();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("FatherNameMiddle");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameMiddle();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("FatherNameSuffix");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherNameSuffix();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("FatherSocialSecurityNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getFatherSocialSecurityNumber();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameFirst");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameFirst();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameLast");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameLast();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameMaiden");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameMaiden();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameMiddle");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameMiddle();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherNameSuffix");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherNameSuffix();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("MotherSocialSecurityNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getMotherSocialSecurityNumber();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					// The QRD birth date is handled exactly like the QRF one: a string taken as it
					// is, changed only by translation.
					mValue = (MetaData.Value) mValueMap.get("PatientBirthDate");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientBirthDate();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientBirthNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientBirthNumber();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientBirthState");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientBirthState();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientMedicaidNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientMedicaidNumber();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameFirst");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameFirst();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameLast");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameLast();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameMiddle");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameMiddle();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameSuffix");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameSuffix();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientSocialSecurityNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientSocialSecurityNumber();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("QuantityLimit");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQuantityLimit();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhenDateEnd");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhenDateEnd();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhenDateStart");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhenDateStart();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					// A null timestamp becomes the quote marker here too, independent of what QRF
					// received.
					mValue = (MetaData.Value) mValueMap.get("QueryDateStamp");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryDateStamp();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("QueryFormatCode");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryFormatCode();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					// The same QueryId text goes into QRD as into QRF, after the translation
					// defined by QRD's own Value.
					mValue = (MetaData.Value) mValueMap.get("QueryId");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryId();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("QueryPriority");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQueryPriority();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("QuantityLimitUnits");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getQuantityLimitUnits();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhatSubjectFilter");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhatSubjectFilter();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhereSubjectFilter");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhereSubjectFilter();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("WhatDepartmentDataCode");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getWhatDepartmentDataCode();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientNameIdTypeCode");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientNameIdTypeCode();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					// The QRD address keys are resolved against QRD metadata and may name
					// different fields from QRF's.
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1City");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1City();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Country");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Country();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1State");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1State();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Street1");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Street1();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Street2");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Street2();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress1Zip");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress1Zip();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2City");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2City();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Country");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Country();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2State");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2State();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Street1");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Street1();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Street2");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Street2();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get("PatientAddress2Zip");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientAddress2Zip();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}
					// As in QRF, the phone number is last, so it wins any field-key collision in
					// QRD's params.
					mValue = (MetaData.Value) mValueMap.get("PatientPhoneNumber");
					if (mValue != null)
					{
						String value = ((QueryDataBean) bean).getPatientPhoneNumber();
						if (value == null)
							value = "\"\"";

						if (mValue.needsTranslation())
							value = this.translateToExternal(mValue, value);

						params.put(mValue.getName(params), value);
					}

					// These are the same write and merge as for QRF; whichever segment is built
					// second starts from the globals as merged by the first.
					Constructor.setFieldValues(segment, params, this.mMessage, messageProperties, this.service);
					// Set that back up to where it belongs.
					this.mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
			}
			else
			{
				// Unsupported ids are not added to the message. The walker is asked for the id
				// after this one, and enter_loop tells it whether it may still go around a loop.
				// Example: an id other than QRD or QRF offered first moves on to the next
				// candidate with enter_loop still true, since nothing has been added yet.
				next_segment_id = walker.getNextDownTheLine(segment_id, parent_level, enter_loop);
			}
		}
		// This leaves the walker at the end of the parent_level loop, so the caller's walker is
		// past this level whether or not any segment was added.
		walker.advanceToEndOfLoop(parent_level);
	}

	/**
	 * Translate a 'message' instance
	 * into a 'mdb' instance.
	 * 
	 * This is the inverse of the
	 * translateToMessage method.
	 * 
	 */
	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException
	{
		// A fresh bean is created on each call, so no values carry over between messages.
		QueryDataBean bean = new QueryDataBean();
		// The superclass fills the bean from the message first. walk then sets query fields on top
		// and overwrites any property that both of them set.
		super.translateToObject(message, bean);
		
		// Walk the incoming 'message' populating
		// the new 'bean' instance. 
		
		Segment segment = message.getFirstSegment();

		try
		{
			// A message with no segments arrives here with a null segment and throws
			// NullPointerException on getId, which the catch wraps like any other failure.
			Grammar.Walker walker = this.grammar.getWalker(segment.getId());
			// walk returns the last segment it read, but only the bean is needed here, so that
			// result is dropped.
			this.walk(segment, walker, (QueryDataBean) bean, walker.getParentLevel());
			return bean;
		} catch (Exception e)
		{
			// Unlike translateToMessage, this wrapper carries no text of its own, only the cause.
			throw new Translator.UnableToTranslateException(e);
		}
	}
	/**
	 * This walk method is invoked when a
	 * 'message' is being translated into
	 * a 'bean' instance.  
	 * 
	 * Populates the bean from the QRD
	 * and QRF segments at this level
	 * and returns the last segment read.
	 * 
	 */
	public Segment walk(Segment segment, Grammar.Walker walker, QueryDataBean bean, String parent_level) throws Grammar.ValidateException
	{
		// peak is the next segment to examine and peakWalker the walker state for it. Both run one
		// step ahead of segment and walker until a segment passes the tests.
		Segment peak;
		Grammar.Walker peakWalker;

		// first lets the starting segment skip the level tests, because walker already sits on it.
		boolean first = true;
		peak = segment;

		peakWalker = walker;

		// first_row records where the walk started. A later peek whose row is not past it stops
		// the walk. Example: starting at row 4, a peek at row 6 continues, while a peek at row 4
		// or row 2 ends the walk.
		int first_row = walker.getRow();

		// The loop also ends when the message runs out of segments, in which case segment is the
		// last one in the message.
		while (peak != null)
		{
			// After the first segment, stop once the walker leaves this level.
			if (!first)
			{
				// A peeked segment outside parent_level belongs to an enclosing level; it is left
				// unread for the caller, and walker is not moved onto it.
				if (!peakWalker.isDescendent(parent_level))
					break;

				// The >= test means that a peek landing on the starting row itself also ends the
				// walk, not only one that lands before it.
				if (first_row >= peakWalker.getRow())
					break;
			}

			// first is cleared before anything is read, so every later pass runs the two level
			// tests.
			first = false;
			segment = peak;

			// On the first pass walker and peakWalker are the same object, so walker is not
			// advanced onto the segment it already holds. On later passes the accepted segment is
			// committed to walker with next.
			if (walker != peakWalker)
				walker.next(segment.getId());

			String segment_id = segment.getId();

			// Only QRD and QRF are read; any other segment inside the level moves the walker
			// forward and is otherwise ignored.
			if (segment_id.equals("QRD") || segment_id.equals("QRF"))
			{
				// map holds the segment's field values, and each block looks a value up by the
				// field name its metadata resolves against this map.
				Map map = segment.getParameters();

				MetaData.Value mValue;
				String value;

				// The metadata is found by bean property name; null means this segment type maps
				// no field to that property, and the bean keeps its current value.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientExternalId");
				if (mValue != null)
				{
					// The cast assumes string parameter values; any other type throws
					// ClassCastException, which translateToObject wraps.
					value = (String) map.get(mValue.getName(map));
					// An absent field leaves the bean unchanged. A field holding the two-quote
					// marker is not null, so it is stored as received, after any translation,
					// rather than turned back into null.
					if (value != null)
					{
						// Translation happens before the setter, so the bean always holds the form
						// produced by translateToInternal for translated fields.
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientExternalId(value);
					}
				}
				// When both QRD and QRF carry this property, the segment later in the message
				// overwrites the earlier value on the bean; the same holds for every property
				// below.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientId");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientId(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientInternalId");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientInternalId(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("FatherNameFirst");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setFatherNameFirst(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("FatherNameLast");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setFatherNameLast(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("FatherNameMiddle");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setFatherNameMiddle(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("FatherNameSuffix");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setFatherNameSuffix(value);
					}
				}
				// The number is stored as the segment's string; no format check happens on the way
				// in.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("FatherSocialSecurityNumber");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setFatherSocialSecurityNumber(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("MotherNameFirst");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setMotherNameFirst(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("MotherNameLast");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setMotherNameLast(value);
					}
				}
				// The maiden name has no father counterpart and is read the same way as the other
				// mother keys.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("MotherNameMaiden");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setMotherNameMaiden(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("MotherNameMiddle");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setMotherNameMiddle(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("MotherNameSuffix");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setMotherNameSuffix(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("MotherSocialSecurityNumber");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setMotherSocialSecurityNumber(value);
					}
				}
				// The birth date is stored as the string received, with no date parsing here.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientBirthDate");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientBirthDate(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientBirthNumber");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientBirthNumber(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientBirthState");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientBirthState(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientMedicaidNumber");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientMedicaidNumber(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientNameFirst");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientNameFirst(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientNameLast");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientNameLast(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientNameMiddle");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientNameMiddle(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientNameSuffix");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientNameSuffix(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientSocialSecurityNumber");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientSocialSecurityNumber(value);
					}
				}
				// The limit stays a string on the bean, with no numeric conversion or range check.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("QuantityLimit");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setQuantityLimit(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("WhenDateEnd");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setWhenDateEnd(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("WhenDateStart");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setWhenDateStart(value);
					}
				}
				// The timestamp string is copied as it is, apart from any translation.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("QueryDateStamp");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setQueryDateStamp(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("QueryFormatCode");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setQueryFormatCode(value);
					}
				}
				// QueryId is read from both QRD and QRF, and the later segment's value is the one
				// kept.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("QueryId");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setQueryId(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("QueryPriority");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setQueryPriority(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("QuantityLimitUnits");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setQuantityLimitUnits(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("WhatSubjectFilter");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setWhatSubjectFilter(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("WhereSubjectFilter");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setWhereSubjectFilter(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("WhatDepartmentDataCode");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setWhatDepartmentDataCode(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientNameIdTypeCode");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientNameIdTypeCode(value);
					}
				}
				// The six first-address keys are read independently, so a segment that maps only
				// some of them sets only those parts.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress1City");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress1City(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress1Country");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress1Country(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress1State");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress1State(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress1Street1");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress1Street1(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress1Street2");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress1Street2(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress1Zip");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress1Zip(value);
					}
				}
				// The second-address keys follow the same per-key rule, with their own metadata
				// lookups.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress2City");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress2City(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress2Country");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress2Country(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress2State");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress2State(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress2Street1");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress2Street1(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress2Street2");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress2Street2(value);
					}
				}
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientAddress2Zip");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientAddress2Zip(value);
					}
				}
				// This is the last property read from the segment before moving to the next one.
				mValue = (MetaData.Value) segment.getParameterValueByMethodName("PatientPhoneNumber");
				if (mValue != null)
				{
					value = (String) map.get(mValue.getName(map));
					if (value != null)
					{
						if (mValue.needsTranslation())
							value = this.translateToInternal(mValue, value);
						bean.setPatientPhoneNumber(value);
					}
				}
			}
			// Next segment.
			peak = segment.getNextSegment();
			// walker is moved with next only after the tests at the top of the loop pass, so the
			// result of peak is what those tests examine; a null next segment ends the loop.
			if (peak != null)
				peakWalker = walker.peak(peak.getId());
			else
				peakWalker = null;
		}
		// This returns the last accepted segment, not the one that stopped the walk, so a caller
		// can continue from its getNextSegment; with a single segment it is the segment passed in.
		return segment;
	}
}
