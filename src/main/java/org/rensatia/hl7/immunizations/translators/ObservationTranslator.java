/*
 * Converts a patient bean and its next-of-kin and observation beans to and from a chain of HL7
 * segments, steered by a Grammar walker. Outbound, translateToMessage keeps the superclass's
 * opening segments. dig then writes PID and hands each NK1 and OBR/ORC group to dig_1 and dig_2,
 * and dig_2 hands OBX to dig_2_1. Each writer fills a copy of the global map, builds the segment
 * and then merges the globals back. Inbound, walk reads PID and hands groups to walk_2 and walk_3,
 * which hands OBX to walk_3_4; each walk returns the last segment it consumed so its caller
 * resumes after it.
 */
package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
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
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationRequestDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Subclass of MessageTranslator. grammar, mMessage, service, translateToExternal,
 * translateToInternal and mergeGlobalsBack are not declared in this class, so they come from the
 * superclass chain. Every method that receives a Grammar.Walker leaves it moved forward, and the
 * caller keeps using the same object afterwards. The order of calls on a walker therefore decides
 * where each segment lands or which segments a method consumes.
 */
public class ObservationTranslator extends MessageTranslator {

	/**
	 * Builds an outbound message for a PatientDataBean. The superclass creates the message and its
	 * leading segments, the walker is replayed over them so it stands where the next segment
	 * belongs, and dig appends the patient's segments. Anything thrown after the superclass call
	 * is rethrown as UnableToTranslateException with the bean in the text, including a
	 * ClassCastException when the bean is not a PatientDataBean.
	 */
	public Message translateToMessage(MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException {
		// This call is outside the try, so an UnableToTranslateException from the superclass
		// reaches the caller as it is rather than wrapped.
		Message message = super.translateToMessage(bean, mp);

		try {
			Segment segment = message.getFirstSegment();
			// A message with no first segment leaves nothing to position the walker on. The
			// exception thrown for it is caught by the handler below and becomes the cause of a
			// second one.
			if (segment == null) {
				throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");
			}
			// getWalker starts from the grammar entry for the first segment's id, so the first
			// segment is not replayed; the loop below starts at its successor.
			Grammar.Walker walker = grammar.getWalker(segment.getId());

			// Move the walker past the segments the super class already created
			for (segment = segment.getNextSegment(); segment != null; segment = segment.getNextSegment()) {
				// Replaying the ids in message order matters. For leading segments A then B, the
				// walker visits A's position and then B's, and ends where the first patient
				// segment should follow.
				walker.next(segment.getId());
			}

			// The cast ties this translator to PatientDataBean input. dig appends to the same
			// message object that is returned below, so nothing has to be copied back.
			dig(message, walker, (PatientDataBean) bean, walker.getParentLevel(), mp);
		} catch (Exception e) {
			// Exception is caught broadly. Grammar.ValidateException from the walker, runtime
			// errors from bean getters and the null-header exception above all leave this method
			// as UnableToTranslateException.
			throw new Translator.UnableToTranslateException("Unable to translate message bean " + bean, e);
		}
		return message;
	}

	/**
	 * Writes the NK1 segment for one next-of-kin bean at parentLevel. The walker offers ids one at
	 * a time: NK1 is appended and filled from the bean, and any other id is skipped. When the
	 * walker runs out of ids at this level it is moved to the end of the loop, and because the
	 * walker is shared, dig sees that final position when this returns.
	 */
	public void dig_1(Message message, Grammar.Walker walker, NextOfKinDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		String segmentId;
		// mayLoop stays true until this call writes a segment and is false after that. It reaches
		// the walker only through the three-argument getNextDownTheLine used for skipped ids.
		boolean mayLoop = true;
		Segment segment;

		// getFirstAroundLoop supplies the first candidate id at parentLevel. If it returns null
		// the loop body does not run, and the method only calls advanceToEndOfLoop.
		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		while (nextSegmentId != null) {
			segmentId = nextSegmentId;
			// NK1 is the only id this bean fills. Other ids at the same level are handed back to
			// the walker without anything being written.
			if (segmentId.equals("NK1")) {
				segment = new Segment(segmentId);
				// The segment is added to the message before any field is set, so its place in the
				// chain matches the order in which segments are written, not the order in which
				// their fields are filled.
				message.add(segment);
				// Moving the walker onto NK1 first means the following getNextDownTheLine call
				// answers from NK1's position rather than from the position before it.
				walker.next(segmentId);
				mayLoop = false;
				// The next id is fetched here, ahead of the field work. The continue at the end of
				// this branch keeps the three-argument call at the bottom of the loop from
				// replacing it.
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				// mMessage supplies segment metadata. The NK1 entry lists which bean properties
				// this segment carries and how each one maps to a field name.
				MetaData.SegmentInfo mSegment = mMessage.getSegment("NK1");
				MetaData.Value mValue = null;
				String value = null;
				// params is a copy of the shared global map, so values put for this segment stay
				// out of the globals until mergeGlobalsBack runs at the end of the branch.
				Map<String, String> params = new HashMap(messageProperties.getGlobalHashMap());
				// params is passed in, so which entries come back can depend on the globals in
				// effect. As the lookups below show, the returned map is keyed by bean-property
				// name.
				Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
				// Each property below follows the same steps. A key missing from the metadata
				// skips the property without calling the bean getter, and a null bean value
				// becomes a string of two double quotes, HL7's explicit-null value. If
				// needsTranslation is set the value goes through translateToExternal, and the
				// result is put under the name getName resolves.
				mValue = (mValueMap.get("AddressCity"));
				if (mValue != null) {
					value = bean.getAddressCity();
					// For example, a bean with no city returns null here. The field then gets the
					// two-quote marker, and if translation is on, translateToExternal receives
					// that marker rather than null.
					if (value == null) {
						value = "\"\"";
					}

					// Translation is decided per metadata entry, so one bean string can be mapped
					// for one property and copied unchanged for another.
					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					// getName sees params holding every value put by earlier blocks of this
					// segment. If a name depends on those values, reordering the blocks can change
					// where a property lands.
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// All puts go into one map. If AddressCity and AddressCountry resolved to the same
				// name, the country value would replace the city value written just before it.
				mValue = (mValueMap.get("AddressCountry"));
				if (mValue != null) {
					value = bean.getAddressCountry();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// County is its own key. If the NK1 metadata does not list it, the bean's county
				// is not carried into the segment at all and its getter is not called.
				mValue = (mValueMap.get("AddressCounty"));
				if (mValue != null) {
					value = bean.getAddressCounty();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// An empty string from the bean is not null, so it is written as an empty value
				// rather than the two-quote marker. Only null triggers the marker.
				mValue = (mValueMap.get("AddressState"));
				if (mValue != null) {
					value = bean.getAddressState();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Street lines are separate keys. A bean holding only AddressStreet1 still
				// produces the marker for AddressStreet2 whenever the metadata lists that key.
				mValue = (mValueMap.get("AddressStreet1"));
				if (mValue != null) {
					value = bean.getAddressStreet1();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				mValue = (mValueMap.get("AddressStreet2"));
				if (mValue != null) {
					value = bean.getAddressStreet2();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// The zip goes in as whatever string the bean holds. No length or pattern check
				// happens here, only the optional translateToExternal.
				mValue = (mValueMap.get("AddressZip"));
				if (mValue != null) {
					value = bean.getAddressZip();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Email follows the address keys, but nothing ties them together; each key is
				// looked up, defaulted and translated on its own.
				mValue = (mValueMap.get("Email"));
				if (mValue != null) {
					value = bean.getEmail();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Name parts are passed as separate values. Joining them into one field, if the
				// format calls for it, is left to the names the metadata returns and to
				// Constructor.setFieldValues.
				mValue = (mValueMap.get("NameFirst"));
				if (mValue != null) {
					value = bean.getNameFirst();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				mValue = (mValueMap.get("NameLast"));
				if (mValue != null) {
					value = bean.getNameLast();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// A bean with first and last names but no middle name still sends the two-quote
				// marker for NameMiddle when the metadata lists the key; the field is not left
				// absent.
				mValue = (mValueMap.get("NameMiddle"));
				if (mValue != null) {
					value = bean.getNameMiddle();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				mValue = (mValueMap.get("NameSuffix"));
				if (mValue != null) {
					value = bean.getNameSuffix();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Phone is handed over as one string, and this method does not split it into
				// parts.
				mValue = (mValueMap.get("Phone"));
				if (mValue != null) {
					value = bean.getPhone();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// The set id is read from the bean like any other property. This method keeps no
				// counter, so each NK1 carries whatever id its bean holds, or the marker when it
				// holds none.
				mValue = (mValueMap.get("SegmentSetId"));
				if (mValue != null) {
					value = bean.getSegmentSetId();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				mValue = (mValueMap.get("SocialSecurityNumber"));
				if (mValue != null) {
					value = bean.getSocialSecurityNumber();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// AddressType is written after the other address parts. That order matters only if
				// its resolved name depends on values already in params.
				mValue = (mValueMap.get("AddressType"));
				if (mValue != null) {
					value = bean.getAddressType();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Whether the relationship string is mapped before writing depends only on this
				// entry's needsTranslation flag; otherwise the bean value passes through
				// unchanged.
				mValue = (mValueMap.get("Relationship"));
				if (mValue != null) {
					value = bean.getRelationship();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// The next-of-kin id also comes from the bean. With no id, the field receives the
				// two-quote marker like any other missing property.
				mValue = (mValueMap.get("NextOfKinId"));
				if (mValue != null) {
					value = bean.getNextOfKinId();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Fax follows the same steps as Phone above; the two are separate keys and may
				// resolve to different fields.
				mValue = (mValueMap.get("Fax"));
				if (mValue != null) {
					value = bean.getFax();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// OrganizationName is the last property offered. After this block, params holds
				// the copied globals plus every NK1 property the metadata listed.
				mValue = (mValueMap.get("OrganizationName"));
				if (mValue != null) {
					value = bean.getOrganizationName();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// setFieldValues turns params into the segment's fields using the metadata in
				// mMessage, the message properties and the inherited service. It runs only once
				// every property is in params.
				Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
				// The merge comes after the fields are set, so the next segment's params copy
				// starts from the globals as they stand once this NK1 is finished.
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				// Skips the three-argument call below, so the id fetched right after appending the
				// NK1 is kept.
				continue;
			}
			// Reached only for ids other than NK1. Passing the skipped id and mayLoop lets the
			// walker choose the next candidate at this level.
			nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
		}
		// Leaves the walker at the end of this level, so dig can ask canGoNext about another NK1
		// and then resume its own loop from there.
		walker.advanceToEndOfLoop(parentLevel);
	}

	/**
	 * Writes the OBX segment for one observation-result bean at parentLevel, using the same loop
	 * as dig_1 with OBX as the only id written. dig_2 calls it once per result bean on a shared
	 * walker and stops when the walker reports that no further OBX can follow.
	 */
	public void dig_2_1(Message message, Grammar.Walker walker, ObservationResultDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		String segmentId;
		// As in dig_1, mayLoop turns false once an OBX has been written and only feeds the
		// three-argument getNextDownTheLine.
		boolean mayLoop = true;
		Segment segment;

		// A null first id means no OBX can be placed at this level. Then nothing is written and
		// only advanceToEndOfLoop runs.
		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		while (nextSegmentId != null) {
			segmentId = nextSegmentId;
			if (segmentId.equals("OBX")) {
				segment = new Segment(segmentId);
				// The OBX is appended before its fields are filled, which keeps the chain order
				// equal to the write order.
				message.add(segment);
				walker.next(segmentId);
				mayLoop = false;
				// The next id is taken from the OBX position now, and the continue at the end of
				// the branch keeps it.
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				// The OBX metadata decides which of the result bean's properties are offered and
				// under which field names.
				MetaData.SegmentInfo mSegment = mMessage.getSegment("OBX");
				MetaData.Value mValue = null;
				String value = null;
				// A fresh copy of the globals for each OBX means values put for one result reach
				// the next result's params only through mergeGlobalsBack.
				Map<String, String> params = new HashMap(messageProperties.getGlobalHashMap());
				Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
				// Value and the typed ValueCoded, ValueNumeric and ValueString keys are separate
				// properties. Every one the metadata lists is written, so a bean that fills only
				// one of them sends the two-quote marker for the others.
				mValue = (mValueMap.get("Value"));
				if (mValue != null) {
					value = bean.getValue();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Dates are plain strings here. A change of format can happen only inside
				// translateToExternal, when this entry needs translation.
				mValue = (mValueMap.get("SampleAnalyzedDate"));
				if (mValue != null) {
					value = bean.getSampleAnalyzedDate();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Same steps as in dig_1: a missing key skips the getter, null becomes the marker,
				// translation is optional, and the name is resolved against params.
				mValue = (mValueMap.get("AbnormalFlag"));
				if (mValue != null) {
					value = bean.getAbnormalFlag();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Identifier, IdentifierText and IdentifierTable come from three getters. If the
				// metadata lists only some of them, the bean data behind the others does not reach
				// the segment.
				mValue = (mValueMap.get("Identifier"));
				if (mValue != null) {
					value = bean.getIdentifier();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// The reference range is a single string property; no lower or upper bound is
				// parsed out of it here.
				mValue = (mValueMap.get("ReferenceRange"));
				if (mValue != null) {
					value = bean.getReferenceRange();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Status and ResultStatus are distinct keys with distinct getters. Setting one on
				// the bean leaves the other to become the marker wherever the metadata lists it.
				mValue = (mValueMap.get("Status"));
				if (mValue != null) {
					value = bean.getStatus();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Units are copied as one string and translated only when this entry asks for it.
				mValue = (mValueMap.get("Units"));
				if (mValue != null) {
					value = bean.getUnits();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// IdentifierText is defaulted independently of Identifier, so a result carrying a
				// code but no text sends the marker for the text.
				mValue = (mValueMap.get("IdentifierText"));
				if (mValue != null) {
					value = bean.getIdentifierText();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// ValueCoded, ValueCodedTable and ValueCodedText are three keys, each defaulted
				// independently. A code without its table still writes the marker for the table.
				mValue = (mValueMap.get("ValueCoded"));
				if (mValue != null) {
					value = bean.getValueCoded();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				mValue = (mValueMap.get("ValueCodedTable"));
				if (mValue != null) {
					value = bean.getValueCodedTable();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// The coded text is resolved after the code and its table, so its name can see
				// both in params if the metadata's naming depends on them.
				mValue = (mValueMap.get("ValueCodedText"));
				if (mValue != null) {
					value = bean.getValueCodedText();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// A numeric value is still a string at this point. The bean supplies it already
				// formatted, and this method does no number conversion.
				mValue = (mValueMap.get("ValueNumeric"));
				if (mValue != null) {
					value = bean.getValueNumeric();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// ValueString is another separate typed value; filling it does not clear or skip
				// the other typed keys.
				mValue = (mValueMap.get("ValueString"));
				if (mValue != null) {
					value = bean.getValueString();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// ValueType is written after the value keys. Because getName sees params, a name
				// that depended on the value type would see it only for keys resolved after this
				// block.
				mValue = (mValueMap.get("ValueType"));
				if (mValue != null) {
					value = bean.getValueType();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// IdentifierTable is offered separately from Identifier, and the two are placed in
				// params under their own resolved names.
				mValue = (mValueMap.get("IdentifierTable"));
				if (mValue != null) {
					value = bean.getIdentifierTable();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// ResultStatus is looked up after Status. If both resolved to one field name, this
				// later put would replace the Status value.
				mValue = (mValueMap.get("ResultStatus"));
				if (mValue != null) {
					value = bean.getResultStatus();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// ObservationDate is the last property offered. After it, params holds every OBX
				// property the metadata listed.
				mValue = (mValueMap.get("ObservationDate"));
				if (mValue != null) {
					value = bean.getObservationDate();
					if (value == null) {
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
				// Builds the OBX fields from params once every result property is in place.
				Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
				// Merging after each OBX lets the next OBX, or the next segment dig_2 writes,
				// start from the updated globals.
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				// Keeps the id fetched right after appending the OBX.
				continue;
			}
			// Only ids other than OBX reach this call, which moves the walker on without writing
			// anything.
			nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
		}
		// Ends the OBX level, so dig_2's canGoNext check and its next id are taken from past this
		// group.
		walker.advanceToEndOfLoop(parentLevel);
	}

	/**
	 * Prints a fixed line and returns. It creates no translator and does not touch any message.
	 */
	public static void main(String[] args) {
		System.out.println("Created: 06/01/2010 5:20:47 AM");
	}

    /**
     * Writes the segments for one observation-request bean at parentLevel. OBR, ORC and ZLR are
     * appended and filled from the request bean as the walker offers them. When the walker offers
     * OBX, each result bean is written through dig_2_1, and any other id is skipped. The walker is
     * moved to the end of this level before returning to dig.
     */
    public void dig_2(Message message, Grammar.Walker walker, ObservationRequestDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException
    {

        // mayLoop turns false after the first OBR, ORC, ZLR or OBX group written in this call.
        boolean mayLoop = true;
        String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
        while (nextSegmentId != null)
        {
            String segmentId = nextSegmentId;
            // Which of OBR, ORC and ZLR appear, and in what order, follows the walker, since each
            // is written only when the walker offers its id.
            if (segmentId.equals("OBR") || segmentId.equals("ORC") || segmentId.equals("ZLR"))
            {
                Segment segment = new Segment(segmentId);
                message.add(segment);
                // The walker moves onto the written segment before the next id is requested.
                walker.next(segmentId);
                mayLoop = false;
                // The next id is computed before the fields are filled, and the continue after the
                // three inner branches keeps it.
                nextSegmentId = walker.getNextDownTheLine(parentLevel);
                // The three inner branches differ only in the metadata segment they read. Each
                // offers the same request properties in the same order, so a property listed for
                // more than one of these segments is written into each.
                if (segmentId.equals("ORC"))
                {
                    // ORC metadata decides which request properties reach this segment and under
                    // which field names.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("ORC");
                    // Each segment gets a fresh copy of the globals. Because the Map types here
                    // are raw, each metadata lookup below needs a cast to MetaData.Value.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    // Facility values are read through this request bean's own getters, separately
                    // from the facility values dig reads from the patient bean for PID.
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        // Null handling is compressed onto one line here, but it matches dig_1:
                        // null becomes the two-quote marker before any translation.
                        if (value == null) value = "\"\"";
                        // When the value was null and the entry needs translation,
                        // translateToExternal also runs on the marker.
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        // getName resolves against params before this put, so it sees earlier
                        // properties of this segment but not the current one.
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Address parts are separate keys, and each missing part becomes the marker
                    // independently of the others.
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Street lines in ORC follow the NK1 rule: a missing second line still writes
                    // the marker if the metadata lists it.
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // The health district is copied like the address parts, with translation only
                    // when this ORC entry asks for it.
                    mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // FacilityName is an independent key; a name present without an id still
                    // reaches the segment, and a missing id still gets the marker.
                    mValue = (MetaData.Value)mValueMap.get("FacilityName");
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // FacilityPhysicalAddress is a separate key from the street lines above and is
                    // defaulted on its own.
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // FacilityIdImmTrac is a third facility identifier after FacilityIdLocal and
                    // FacilityIdRemote. All three are separate keys and may resolve to different
                    // fields.
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Guardian values are read from this request bean; the NK1 data written by
                    // dig_1 is not consulted here.
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameFirst");
                    if (mValue != null) {
                        String value = bean.getGuardianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameLast");
                    if (mValue != null) {
                        String value = bean.getGuardianNameLast();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Guardian name parts are defaulted one by one, so a guardian with only first
                    // and last names sends the marker for the middle name and suffix.
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameMiddle");
                    if (mValue != null) {
                        String value = bean.getGuardianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameSuffix");
                    if (mValue != null) {
                        String value = bean.getGuardianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // GuardianRelationship is looked up and translated on its own, independent of
                    // the guardian name parts.
                    mValue = (MetaData.Value)mValueMap.get("GuardianRelationship");
                    if (mValue != null) {
                        String value = bean.getGuardianRelationship();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // The sample values end the list and are the last properties put into the ORC
                    // params.
                    mValue = (MetaData.Value)mValueMap.get("SampleDrawDate");
                    if (mValue != null) {
                        String value = bean.getSampleDrawDate();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // SampleType goes through the optional translateToExternal like the other
                    // keys; with no type set, the marker is written.
                    mValue = (MetaData.Value)mValueMap.get("SampleType");
                    if (mValue != null) {
                        String value = bean.getSampleType();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // ORC fields are built only after every request property is in params.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // Merging back here makes the ORC's global changes visible to the next segment
                    // written for this request, such as an OBR.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
                else if (segmentId.equals("ZLR"))
                {
                    // ZLR repeats the ORC list against ZLR's own metadata, so a property's field
                    // name and translation rule can differ between the two segments.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("ZLR");
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    // Keyed by property name as in the ORC branch; keys absent from the ZLR
                    // metadata skip their getters.
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // A request bean with one street line writes it into ZLR and sends the marker
                    // for the other, if ZLR's metadata lists both.
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // FacilityName in ZLR resolves through ZLR's own entry, so it can land in a
                    // different field than in ORC.
                    mValue = (MetaData.Value)mValueMap.get("FacilityName");
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Guardian name parts are repeated here so that each segment whose metadata
                    // lists them receives its own copy.
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameFirst");
                    if (mValue != null) {
                        String value = bean.getGuardianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameLast");
                    if (mValue != null) {
                        String value = bean.getGuardianNameLast();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameMiddle");
                    if (mValue != null) {
                        String value = bean.getGuardianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameSuffix");
                    if (mValue != null) {
                        String value = bean.getGuardianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianRelationship");
                    if (mValue != null) {
                        String value = bean.getGuardianRelationship();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // A sample draw date listed in both the ORC and the ZLR metadata is written
                    // into both, each time through that entry's own translation setting.
                    mValue = (MetaData.Value)mValueMap.get("SampleDrawDate");
                    if (mValue != null) {
                        String value = bean.getSampleDrawDate();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleType");
                    if (mValue != null) {
                        String value = bean.getSampleType();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Builds the ZLR fields once its params are complete.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // As with ORC, the merge lets later segments of this request start from the
                    // updated globals.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
                else if (segmentId.equals("OBR"))
                {
                    // OBR reads the same request properties as ORC and ZLR, mapped through OBR's
                    // metadata.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("OBR");
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    // Same list in the same order. A property that resolves to a name already put
                    // earlier in this OBR overwrites that earlier value.
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // State values are copied without checking that they agree with the city or
                    // zip; each key stands alone.
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // The facility name is offered to OBR as well, so a request whose OBR metadata
                    // lists it repeats the name already written for ORC or ZLR.
                    mValue = (MetaData.Value)mValueMap.get("FacilityName");
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Guardian first names follow the same null and translation rules here as in
                    // the other two segments.
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameFirst");
                    if (mValue != null) {
                        String value = bean.getGuardianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameLast");
                    if (mValue != null) {
                        String value = bean.getGuardianNameLast();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameMiddle");
                    if (mValue != null) {
                        String value = bean.getGuardianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameSuffix");
                    if (mValue != null) {
                        String value = bean.getGuardianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // GuardianRelationship in OBR is mapped only by OBR's entry; an ORC mapping of
                    // the same key does not carry over.
                    mValue = (MetaData.Value)mValueMap.get("GuardianRelationship");
                    if (mValue != null) {
                        String value = bean.getGuardianRelationship();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleDrawDate");
                    if (mValue != null) {
                        String value = bean.getSampleDrawDate();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleType");
                    if (mValue != null) {
                        String value = bean.getSampleType();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Builds the OBR fields from the completed params.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // Merges before any later OBX is written, so a following dig_2_1 copy starts
                    // from the globals as this OBR left them.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
                // Ends the pass with nextSegmentId already set from the written segment's
                // position.
                continue;
            }
            else if (segmentId.equals("OBX"))
            {
                //dig for sub components
                Grammar.Walker peakWalker = walker.peak("OBX");
                // The peeked walker shows where an OBX would sit without moving the shared walker.
                // Its parent level is the level at which dig_2_1 looks for OBX.
                String new_parentLevel = peakWalker.getParentLevel();
                // taken records whether at least one result bean was written.
                boolean taken = false;
                // Result beans are written in the order the bean's iterator returns them.
                Iterator it = bean.getObservationResultIterator();
                while (it.hasNext()) {
                    ObservationResultDataBean childBean = (ObservationResultDataBean)it.next();
                    taken = true;
                    // Each call uses the shared walker, so the second result starts where the
                    // first result's OBX level ended.
                    dig_2_1(message, walker, childBean, new_parentLevel, messageProperties);
                    // If the grammar allows no further OBX, the loop stops and any remaining
                    // result beans are not written; for example, with three results and room for
                    // two, the third is left out.
                    if (!walker.canGoNext("OBX")) { break; }
                }
                // After at least one result, the walker already sits past the OBX group, so the
                // one-argument call continues from there and mayLoop turns false.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    mayLoop = false;
                } else {
                    // With no result beans, for example an empty iterator, the OBX id is treated
                    // like any unwritten id and skipped.
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                }
                continue;
            }
            else
            {
                //segment not written here; go see if there is another segment at this level to deal with
                nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                // Skipped ids go straight to the next loop test with the id the walker just
                // supplied.
                continue;
            }
        }
        // Leaves the walker at the end of this request's level, so dig can check canGoNext for
        // another OBR or ORC.
        walker.advanceToEndOfLoop(parentLevel);
    }

    /**
     * Writes the patient's segments at parentLevel. PID is filled from the bean's own properties,
     * each next-of-kin bean becomes an NK1 group through dig_1, and each observation request
     * becomes an OBR/ORC group through dig_2. The walker decides the order, and each child dig_
     * leaves it at the end of its group before this loop asks for the next id.
     */
    public void dig(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel,
            MessageProperties messageProperties) throws Grammar.ValidateException {
        // mayLoop turns false after PID or any child group has been written.
        boolean mayLoop = true;
        // A null first id means no patient segment is written here; only advanceToEndOfLoop runs.
        String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
        while (nextSegmentId != null) {
            String segmentId = nextSegmentId;
            // PID is filled from this bean directly. NK1 and OBR/ORC ids are handed to dig_1 and
            // dig_2 once per child bean, and any other id is skipped.
            if (segmentId.equals("PID")) {
                // PATIENT IDENTIFICATION segment of type PID
                Segment segment = new Segment(segmentId);
                // PID is appended before its fields are set, so it follows whatever segments the
                // superclass created.
                message.add(segment);
                walker.next(segmentId);
                mayLoop = false;

                // The next id is taken from the PID position before the fields are filled.
                nextSegmentId = walker.getNextDownTheLine(parentLevel);
                if (segmentId.equals("PID")) {
                    // PID metadata lists which patient properties this segment carries; a property
                    // it does not list is not read from the bean.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
                    // This is a copy of the globals for this PID; values put below reach the
                    // shared map only through mergeGlobalsBack.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    Map mValueMap = mSegment.getValueSetMap(params);
                    // Every property below follows the steps used in dig_1. A key missing from the
                    // metadata is skipped, null becomes the two-quote marker, translateToExternal
                    // runs when needed, and the result is put under the resolved name.
                    MetaData.Value mValue = (MetaData.Value) (mValueMap.get("FacilityIdLocal"));
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityIdRemote"));
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Physician values are read from the patient bean's own getters and written
                    // into PID only if its metadata lists them.
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianIdLocal"));
                    if (mValue != null) {
                        String value = bean.getPhysicianIdLocal();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianIdRemote"));
                    if (mValue != null) {
                        String value = bean.getPhysicianIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Alias name parts are separate keys. A bean with only an alias first name
                    // still sends the marker for the other alias parts that are listed.
                    mValue = (MetaData.Value) (mValueMap.get("AliasFirst"));
                    if (mValue != null) {
                        String value = bean.getAliasFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AliasLast"));
                    if (mValue != null) {
                        String value = bean.getAliasLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AliasMiddle"));
                    if (mValue != null) {
                        String value = bean.getAliasMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // BirthOrder is copied as a string; no numeric check is made here.
                    mValue = (MetaData.Value) (mValueMap.get("BirthOrder"));
                    if (mValue != null) {
                        String value = bean.getBirthOrder();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthPlace"));
                    if (mValue != null) {
                        String value = bean.getBirthPlace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // SystemEntryUsername is read like the other strings, and translation applies
                    // only if its entry asks for it.
                    mValue = (MetaData.Value) (mValueMap.get("SystemEntryUsername"));
                    if (mValue != null) {
                        String value = bean.getSystemEntryUsername();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient address keys share names with the NK1 keys in dig_1, but here
                    // they resolve against PID metadata and so can map to different fields.
                    mValue = (MetaData.Value) (mValueMap.get("AddressCity"));
                    if (mValue != null) {
                        String value = bean.getAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressCountry"));
                    if (mValue != null) {
                        String value = bean.getAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressCounty"));
                    if (mValue != null) {
                        String value = bean.getAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressState"));
                    if (mValue != null) {
                        String value = bean.getAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressStreet1"));
                    if (mValue != null) {
                        String value = bean.getAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressStreet2"));
                    if (mValue != null) {
                        String value = bean.getAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressZip"));
                    if (mValue != null) {
                        String value = bean.getAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Birth location keys are separate from the patient address keys above and are
                    // written independently.
                    mValue = (MetaData.Value) (mValueMap.get("BirthCountry"));
                    if (mValue != null) {
                        String value = bean.getBirthCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The birth date string is taken from the bean as it stands; a format change
                    // can happen only inside translateToExternal.
                    mValue = (MetaData.Value) (mValueMap.get("BirthDate"));
                    if (mValue != null) {
                        String value = bean.getBirthDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthFileNumber"));
                    if (mValue != null) {
                        String value = bean.getBirthFileNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthState"));
                    if (mValue != null) {
                        String value = bean.getBirthState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BlockRecall"));
                    if (mValue != null) {
                        String value = bean.getBlockRecall();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // EligibleVFC and EligibleVFCEffectiveDate are separate keys; one being set
                    // does not imply the other.
                    mValue = (MetaData.Value) (mValueMap.get("EligibleVFC"));
                    if (mValue != null) {
                        String value = bean.getEligibleVFC();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient email is a different key from the facility and physician emails
                    // further down, and each resolves through its own PID entry.
                    mValue = (MetaData.Value) (mValueMap.get("Email"));
                    if (mValue != null) {
                        String value = bean.getEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Ethnicity"));
                    if (mValue != null) {
                        String value = bean.getEthnicity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The facility address keys have the same names dig_2 uses for ORC, ZLR and
                    // OBR, but here they are read from the patient bean and resolved through PID
                    // metadata.
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressCity"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressCountry"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressCounty"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressState"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressStreet1"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressStreet2"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressZip"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityEmail"));
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityFax"));
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityHealthDistrict"));
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityName"));
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityPhone"));
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityPhysicalAddress"));
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Gender is mapped only if this PID entry's needsTranslation is set; otherwise
                    // the bean string is written as it is.
                    mValue = (MetaData.Value) (mValueMap.get("Gender"));
                    if (mValue != null) {
                        String value = bean.getGender();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // HealthDistrict for the patient is separate from FacilityHealthDistrict above
                    // and PhysicianHealthDistrict below.
                    mValue = (MetaData.Value) (mValueMap.get("HealthDistrict"));
                    if (mValue != null) {
                        String value = bean.getHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // A bean that never set InactiveCode returns null, so the field then carries
                    // the two-quote marker rather than being left blank.
                    mValue = (MetaData.Value) (mValueMap.get("InactiveCode"));
                    if (mValue != null) {
                        String value = bean.getInactiveCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The managed care plan is split into date, id and name keys, each defaulted
                    // and translated on its own.
                    mValue = (MetaData.Value) (mValueMap.get("ManagedCarePlanDate"));
                    if (mValue != null) {
                        String value = bean.getManagedCarePlanDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ManagedCarePlanId"));
                    if (mValue != null) {
                        String value = bean.getManagedCarePlanId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ManagedCarePlanName"));
                    if (mValue != null) {
                        String value = bean.getManagedCarePlanName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Medicaid and medical record numbers are distinct keys. Each may resolve to
                    // its own field or to a shared one, in which case the later put wins.
                    mValue = (MetaData.Value) (mValueMap.get("MedicaidNumber"));
                    if (mValue != null) {
                        String value = bean.getMedicaidNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MedicalRecordNumber"));
                    if (mValue != null) {
                        String value = bean.getMedicalRecordNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MotherMaidenName"));
                    if (mValue != null) {
                        String value = bean.getMotherMaidenName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Patient name parts resolve against PID metadata, so the same key names used
                    // in dig_1 can map to different fields here.
                    mValue = (MetaData.Value) (mValueMap.get("NameFirst"));
                    if (mValue != null) {
                        String value = bean.getNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("NameLast"));
                    if (mValue != null) {
                        String value = bean.getNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("NameMiddle"));
                    if (mValue != null) {
                        String value = bean.getNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("NameSuffix"));
                    if (mValue != null) {
                        String value = bean.getNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Several patient identifiers follow: PatientExternalId, PatientId, and later
                    // PatientInternalId, PatientMpiId and PatientImmtracId. Each listed key is
                    // written separately, and if two resolve to the same field name, the one put
                    // later replaces the earlier.
                    mValue = (MetaData.Value) (mValueMap.get("PatientExternalId"));
                    if (mValue != null) {
                        String value = bean.getPatientExternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientId"));
                    if (mValue != null) {
                        String value = bean.getPatientId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient phone is a separate key from the facility and physician phones,
                    // with its own name and translation rule.
                    mValue = (MetaData.Value) (mValueMap.get("Phone"));
                    if (mValue != null) {
                        String value = bean.getPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicalAddressStreet1"));
                    if (mValue != null) {
                        String value = bean.getPhysicalAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Physician identifiers and names for PID come from the patient bean; the ORC,
                    // ZLR and OBR segments in dig_2 do not read them.
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianBomexNumber"));
                    if (mValue != null) {
                        String value = bean.getPhysicianBomexNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianDONumber"));
                    if (mValue != null) {
                        String value = bean.getPhysicianDONumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianEmail"));
                    if (mValue != null) {
                        String value = bean.getPhysicianEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianFax"));
                    if (mValue != null) {
                        String value = bean.getPhysicianFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianHealthDistrict"));
                    if (mValue != null) {
                        String value = bean.getPhysicianHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianInternalId"));
                    if (mValue != null) {
                        String value = bean.getPhysicianInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameFirst"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameLast"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameMiddle"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameSuffix"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianPhone"));
                    if (mValue != null) {
                        String value = bean.getPhysicianPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianSSN"));
                    if (mValue != null) {
                        String value = bean.getPhysicianSSN();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianTypeCode"));
                    if (mValue != null) {
                        String value = bean.getPhysicianTypeCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // PrimaryLanguage is written as the bean holds it, unless this entry asks for
                    // translation.
                    mValue = (MetaData.Value) (mValueMap.get("PrimaryLanguage"));
                    if (mValue != null) {
                        String value = bean.getPrimaryLanguage();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // ProgramList is a single string property; any list structure inside it is
                    // passed through without being split.
                    mValue = (MetaData.Value) (mValueMap.get("ProgramList"));
                    if (mValue != null) {
                        String value = bean.getProgramList();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Race and Race2 to Race5 are separate keys. A bean with only Race set still
                    // sends the marker for every other race key the metadata lists.
                    mValue = (MetaData.Value) (mValueMap.get("Race"));
                    if (mValue != null) {
                        String value = bean.getRace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("SchoolDistrictCode"));
                    if (mValue != null) {
                        String value = bean.getSchoolDistrictCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The PID set id comes from the bean; this method does not number PID segments
                    // itself.
                    mValue = (MetaData.Value) (mValueMap.get("SegmentSetId"));
                    if (mValue != null) {
                        String value = bean.getSegmentSetId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient social security number is a separate key from PhysicianSSN above
                    // and resolves through its own entry.
                    mValue = (MetaData.Value) (mValueMap.get("SocialSecurityNumber"));
                    if (mValue != null) {
                        String value = bean.getSocialSecurityNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // StateRegistryId is one more identifier key, written only when the PID
                    // metadata lists it.
                    mValue = (MetaData.Value) (mValueMap.get("StateRegistryId"));
                    if (mValue != null) {
                        String value = bean.getStateRegistryId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Registry status, the deceased flag and the publicity code are independent
                    // keys, each defaulted and translated on its own.
                    mValue = (MetaData.Value) (mValueMap.get("ImmunizationRegistryStatus"));
                    if (mValue != null) {
                        String value = bean.getImmunizationRegistryStatus();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Deceased"));
                    if (mValue != null) {
                        String value = bean.getDeceased();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PublicityCode"));
                    if (mValue != null) {
                        String value = bean.getPublicityCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Comment is a free-text property. It is copied like the rest and translated
                    // only if its entry asks for it.
                    mValue = (MetaData.Value) (mValueMap.get("Comment"));
                    if (mValue != null) {
                        String value = bean.getComment();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientInternalId"));
                    if (mValue != null) {
                        String value = bean.getPatientInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientMpiId"));
                    if (mValue != null) {
                        String value = bean.getPatientMpiId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Consent, ConsentSignedDate and ConsentDisaster are three keys. One being set
                    // says nothing about the others, and each becomes the marker when it is null.
                    mValue = (MetaData.Value) (mValueMap.get("Consent"));
                    if (mValue != null) {
                        String value = bean.getConsent();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // MiscellaneousVariable1 to MiscellaneousVariable8 map to whatever fields the
                    // PID metadata assigns them. This code passes them through unchanged unless
                    // translation is requested.
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable1"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable2"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable3"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable4"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable5"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable6"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable6();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable7"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable7();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable8"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable8();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // BirthMultiple is separate from BirthOrder above and follows the same rules.
                    mValue = (MetaData.Value) (mValueMap.get("BirthMultiple"));
                    if (mValue != null) {
                        String value = bean.getBirthMultiple();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race2"));
                    if (mValue != null) {
                        String value = bean.getRace2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race3"));
                    if (mValue != null) {
                        String value = bean.getRace3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race4"));
                    if (mValue != null) {
                        String value = bean.getRace4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race5"));
                    if (mValue != null) {
                        String value = bean.getRace5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The VFC effective date is written independently of EligibleVFC, which was
                    // handled earlier.
                    mValue = (MetaData.Value) (mValueMap.get("EligibleVFCEffectiveDate"));
                    if (mValue != null) {
                        String value = bean.getEligibleVFCEffectiveDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ConsentSignedDate"));
                    if (mValue != null) {
                        String value = bean.getConsentSignedDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient AddressType is resolved after every other address key, which
                    // matters only if its name depends on values already in params.
                    mValue = (MetaData.Value) (mValueMap.get("AddressType"));
                    if (mValue != null) {
                        String value = bean.getAddressType();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // FacilityIdImmTrac is the third facility identifier on PID, after
                    // FacilityIdLocal and FacilityIdRemote.
                    mValue = (MetaData.Value) (mValueMap.get("FacilityIdImmTrac"));
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The affirmation provider and the affirmation date are separate keys, each
                    // defaulted to the marker when null.
                    mValue = (MetaData.Value) (mValueMap.get("AffirmationProvider"));
                    if (mValue != null) {
                        String value = bean.getAffirmationProvider();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AffirmationDate"));
                    if (mValue != null) {
                        String value = bean.getAffirmationDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientImmtracId"));
                    if (mValue != null) {
                        String value = bean.getPatientImmtracId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // ConsentDisaster is the last property offered for PID; after it, params is
                    // complete.
                    mValue = (MetaData.Value) (mValueMap.get("ConsentDisaster"));
                    if (mValue != null) {
                        String value = bean.getConsentDisaster();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // PID fields are built from the completed params.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // Merging back here means the globals copied for the first NK1 or OBR/ORC
                    // segment include whatever this PID left in params.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
            } else if (segmentId.equals("NK1")) {
                // The peeked walker gives the level at which dig_1 looks for NK1, without moving
                // the shared walker.
                Grammar.Walker peakWalker = walker.peak("NK1");
                String new_parentLevel = peakWalker.getParentLevel();
                // taken records whether any next-of-kin bean was written.
                boolean taken = false;
                // Next-of-kin beans are written in iterator order, one dig_1 call each.
                Iterator it = bean.getNextOfKinIterator();
                while (it.hasNext()) {
                    NextOfKinDataBean childBean = (NextOfKinDataBean) it.next();
                    taken = true;
                    // dig_1 moves the shared walker through one NK1 level, so the next bean starts
                    // where it stopped.
                    dig_1(message, walker, childBean, new_parentLevel, messageProperties);
                    // If the grammar allows no further NK1, the remaining next-of-kin beans are
                    // not written; with two beans and room for one, only the first appears.
                    if (!walker.canGoNext("NK1")) {
                        break;
                    }
                }
                // After at least one NK1, the walker is past that group, so the one-argument call
                // continues from there and mayLoop turns false.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    mayLoop = false;
                } else {
                    // With no next-of-kin beans, the NK1 id is skipped like any unwritten id.
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                }
            } else if (segmentId.equals("OBR") || segmentId.equals("ORC")) {
                // Either OBR or ORC may be offered first for a request, so both are peeked and the
                // shorter parent-level string is used. For example, levels of length 5 for OBR and
                // 3 for ORC give the ORC level.
                Grammar.Walker peakWalker = walker.peak("OBR");
                String new_parentLevel = peakWalker.getParentLevel();
                peakWalker = walker.peak("ORC");
                String s = peakWalker.getParentLevel();
                // A tie in length keeps the OBR level.
                if (s.length() < new_parentLevel.length()) {
                    new_parentLevel = s;
                }
                boolean taken = false;
                // Requests are written in iterator order, one dig_2 call each.
                Iterator it = bean.getObservationRequestIterator();
                while (it.hasNext()) {
                    ObservationRequestDataBean childBean = (ObservationRequestDataBean) it.next();
                    taken = true;
                    // dig_2 runs the whole request group at the chosen level and leaves the shared
                    // walker at its end.
                    dig_2(message, walker, childBean, new_parentLevel, messageProperties);
                    // The loop stops only when neither an OBR nor an ORC can follow; if either
                    // can, the next request bean is written.
                    if (!walker.canGoNext("OBR") && !walker.canGoNext("ORC")) {
                        break;
                    }
                }
                // After at least one request, the one-argument call continues past the group and
                // mayLoop turns false.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    mayLoop = false;
                } else {
                    // With no request beans, the OBR or ORC id is skipped like any unwritten id.
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                }
            } else {
                // Ids this method does not handle are skipped without writing anything.
                nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
            }
        }
        // Moves the walker to the end of the patient's level once no more ids are offered.
        walker.advanceToEndOfLoop(parentLevel);
    }

  /**
   * Builds a PatientDataBean from a parsed message. The superclass fills the bean first, then walk
   * reads the segment chain from the first segment, using a walker started at that segment's
   * grammar entry. Errors from walk, including Grammar.ValidateException, are rethrown as
   * UnableToTranslateException.
   */
  public MessageDataBean translateToObject(Message message)
      throws Translator.UnableToTranslateException {

    PatientDataBean bean = new PatientDataBean();
    // The superclass runs first, so walk's setters overwrite any property both of them set, except
    // where walk finds no value and leaves the bean alone.
    super.translateToObject(message, bean);

    // This is taken outside the try. For a message with no segments it is null, and the getId call
    // below then throws NullPointerException, which the handler wraps.
    Segment segment = message.getFirstSegment();
    try {
      Grammar.Walker walker = this.grammar.getWalker(segment.getId());
      // walk starts at the walker's parent level; the last segment it returns is not needed here.
      walk(segment, walker, bean, walker.getParentLevel());
      return bean;
    } catch (Exception e) {
      // Unlike translateToMessage, the wrapper here carries only the cause, with no bean text.
      throw new Translator.UnableToTranslateException(e);
    }
    
  }

  /**
   * Fills one next-of-kin bean from the NK1 that starts its group and returns the last segment it
   * consumed. Segments after the first stay in the group while they peek under parent_level at a
   * row after the starting one. walk sets its own next segment from the returned one, so no
   * segment is read twice.
   */
  public Segment walk_2(Segment nk1_segment, Grammar.Walker nk1_walker,
      NextOfKinDataBean bean, String parent_level) throws Grammar.ValidateException {
    // first_row is the grammar row of the starting NK1, and later segments are kept only while
    // they peek at a larger row. For example, with first_row 4, a segment peeking at row 4 again
    // ends the group, because 4 < 4 is false.
    int first_row = nk1_walker.getRow();
    Segment segment = nk1_segment;
    // peak_segment and peak_walker hold the candidate for the next pass; the loop test judges them
    // before they become current.
    Segment peak_segment = nk1_segment;
    Grammar.Walker peak_walker = nk1_walker;
    // first lets the starting segment through without the descendant and row test.
    boolean first = true;

    // loop thru this messages segments
    while (peak_segment != null
        && (first || (peak_walker.isDescendent(parent_level) && first_row < peak_walker
            .getRow()))) {
      first = false;
      segment = peak_segment;
      // On the first pass, peak_walker is the same object as nk1_walker, so the shared walker is
      // not moved again. On later passes it is moved onto each accepted segment.
      if (nk1_walker != peak_walker) {
        nk1_walker.next(segment.getId());
      }
      String segmentId = segment.getId();
      // NK1
      if (segmentId.equals("NK1")) {
        // Reading uses the segment's own parameter map. Each metadata entry resolves its name
        // against that map, and the value found there is copied into the bean.
        Map parameters = segment.getParameters();
        String parameterName = null;
        MetaData.Value parameterValue = null;

        // For each property below, a missing metadata entry skips it and a null value leaves the
        // bean property unchanged. Otherwise translateToInternal runs when needed and the setter
        // receives the result.
        parameterValue = segment.getParameterValueByMethodName("AddressCity");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          // A field holding the two-quote marker is not null, so it reaches the setter as that
          // string unless translateToInternal changes it.
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressCity((String)value);
          }
        }
        // Country is read independently of city; a segment with only one of them sets only that
        // property.
        parameterValue = segment.getParameterValueByMethodName("AddressCountry");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressCountry((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressCounty");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressCounty((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressState");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressState((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressStreet1");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressStreet1((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressStreet2");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressStreet2((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressZip");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressZip((String)value);
          }
        }
        // Email is read from its own entry; an NK1 without it leaves the bean's email as it was.
        parameterValue = segment.getParameterValueByMethodName("Email");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setEmail((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameFirst");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameFirst((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameLast");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameLast((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameMiddle");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameMiddle((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameSuffix");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameSuffix((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Phone");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setPhone((String)value);
          }
        }
        // SegmentSetId is copied from the segment as it stands; no numbering is checked.
        parameterValue = segment.getParameterValueByMethodName("SegmentSetId");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setSegmentSetId((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setSocialSecurityNumber((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressType");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressType((String)value);
          }
        }
        // The relationship is mapped back only when its entry needs translation, which mirrors
        // dig_1's outbound step.
        parameterValue = segment.getParameterValueByMethodName("Relationship");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setRelationship((String)value);
          }
        }
        // NextOfKinId is read from its own entry, so the bean keeps whatever id the segment holds.
        parameterValue = segment.getParameterValueByMethodName("NextOfKinId");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNextOfKinId((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Fax");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setFax((String)value);
          }
        }
        // OrganizationName is the last NK1 property read.
        parameterValue = segment.getParameterValueByMethodName("OrganizationName");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setOrganizationName((String)value);
          }
        }
      }
      // The next segment is taken from the last one processed here.
      peak_segment = segment.getNextSegment();
      // loop thru walkers tree for child elements
      if (peak_segment != null) {
        // The peek is judged by the loop test before the shared walker is moved, so a rejected
        // candidate leaves nk1_walker on the last consumed segment.
        peak_walker = nk1_walker.peak(peak_segment.getId());
      } else {
        // No next segment ends the loop through the null test.
        peak_walker = null;
      }
    }
    // This is the last segment handled; walk continues from its successor.
    return segment;
  }

  /**
   * Fills one observation-result bean from the OBX that starts its group and returns the last
   * segment consumed, using the same peek-and-row loop as walk_2. walk_3 calls it with a new
   * result bean for each OBX it reaches.
   */
  public Segment walk_3_4(Segment obx_segment, Grammar.Walker obx_walker,
      ObservationResultDataBean bean, String parent_level)
      throws Grammar.ValidateException {
    // If a following OBX peeks at the same row as this one, the test first_row < row fails and
    // this result ends, so walk_3 gives the next OBX its own bean.
    int first_row = obx_walker.getRow();
    Segment segment = obx_segment;
    Segment peak_segment = obx_segment;
    Grammar.Walker peak_walker = obx_walker;
    boolean first = true;

    // loop thru this messages segments
    while (peak_segment != null
        && (first || (peak_walker.isDescendent(parent_level) && first_row < peak_walker
            .getRow()))) {
      first = false;
      segment = peak_segment;
      // On the first pass the two walkers are the same object, so the OBX is not stepped onto
      // twice.
      if (obx_walker != peak_walker) {
        obx_walker.next(segment.getId());
      }
      String segmentId = segment.getId();
      // OBX
      if (segmentId.equals("OBX")) {
        // Values come from this segment's parameters, resolved per metadata entry.
        Map parameters = segment.getParameters();
        String parameterName = null;
        MetaData.Value parameterValue = null;

        // Same rules as walk_2: a missing entry or a null value leaves the bean property as it
        // was; otherwise the value is translated when needed and set.
        parameterValue = segment.getParameterValueByMethodName("Value");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValue((String)value);
          }
        }
        // The analysis date is set as the segment's string, changed only by translateToInternal
        // when needed.
        parameterValue = segment.getParameterValueByMethodName("SampleAnalyzedDate");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setSampleAnalyzedDate((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AbnormalFlag");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAbnormalFlag((String)value);
          }
        }
        // Identifier, IdentifierText and IdentifierTable are read from three entries, so a segment
        // can fill any subset of them.
        parameterValue = segment.getParameterValueByMethodName("Identifier");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setIdentifier((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ReferenceRange");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setReferenceRange((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Status");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setStatus((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Units");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setUnits((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("IdentifierText");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setIdentifierText((String)value);
          }
        }
        // Coded value parts are read as separate keys, so a segment holding only the code sets
        // ValueCoded and leaves the table and text properties untouched.
        parameterValue = segment.getParameterValueByMethodName("ValueCoded");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueCoded((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueCodedTable");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueCodedTable((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueCodedText");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueCodedText((String)value);
          }
        }
        // The numeric value stays a string in the bean; no number parsing happens here.
        parameterValue = segment.getParameterValueByMethodName("ValueNumeric");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueNumeric((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueString");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueString((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueType");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueType((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("IdentifierTable");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setIdentifierTable((String)value);
          }
        }
        // ResultStatus and Status are read from their own entries; both may be set from one
        // segment if the metadata lists both.
        parameterValue = segment.getParameterValueByMethodName("ResultStatus");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setResultStatus((String)value);
          }
        }
        // ObservationDate is the last OBX property read.
        parameterValue = segment.getParameterValueByMethodName("ObservationDate");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setObservationDate((String)value);
          }
        }
      }
      // Continues with the segment after the last one handled.
      peak_segment = segment.getNextSegment();
      // loop thru walkers tree for child elements
      if (peak_segment != null) {
        // The peeked walker is only tested here; obx_walker moves at the top of the next pass if
        // the segment is accepted.
        peak_walker = obx_walker.peak(peak_segment.getId());
      } else {
        peak_walker = null;
      }
    }
    // Returned so walk_3 can carry on after this result's segments.
    return segment;
  }

  
  

  /*
   * The walk below fills an ObservationRequestDataBean from a run of segments. It relies on
   * translateToInternal from MessageTranslator for any value its metadata marks as needing
   * translation.
   */
    // Walks the segments of an observation request: values found on ZLR, ORC and OBR segments are
    // copied into the bean (a later segment overwrites what an earlier one set), and each OBX
    // segment is handed to walk_3_4 with a new observation result.
    public Segment walk_3(Segment segment, Grammar.Walker walker, ObservationRequestDataBean bean, String parent_level) throws Grammar.ValidateException {
        // first_row is the row of the segment that started this request. A later segment peeking
        // at that row or an earlier one ends the request; for example, with first_row 6, a new OBR
        // peeking at row 6 is left for walk to start a new request bean.
        int first_row = walker.getRow();
        Segment peakSegment = segment;
        Grammar.Walker peakWalker = walker;
        boolean first = true;
        // The first pass takes the starting segment unconditionally; later passes need the peeked
        // walker under parent_level at a row after first_row.
        while (peakSegment != null && (first || (peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow()))) {
            first = false;
            segment = peakSegment;
            // The shared walker moves only onto accepted segments, and not on the first pass, when
            // it is already on the start.
            if (walker != peakWalker) walker.next(segment.getId());

            String segmentId = segment.getId();
            // The ZLR, ORC and OBR tests are separate ifs checked in that order within one pass,
            // but only one of them can match a given id.
            if (segmentId.equals("ZLR")) {
                // Each segment's own parameter map supplies the values for its metadata entries.
                Map map = segment.getParameters();

                // For each block, a missing entry skips it and a null value leaves the bean
                // property as it was. Otherwise translateToInternal runs when needed and the
                // setter takes the result.
                MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
                if (mValue != null) {
                    // A non-String value stored under this name would fail the cast with
                    // ClassCastException.
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        // The two-quote marker counts as a value, not null, so it reaches the
                        // setter unless translateToInternal maps it.
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdLocal(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdRemote(value);
                    }
                }
                // Address parts are read one entry at a time, so a ZLR carrying only a city sets
                // only the city.
                mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCity(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCountry(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCounty(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressState");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressState(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet1(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet2(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressZip(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityEmail");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityEmail(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityFax");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityFax(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityHealthDistrict(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityName");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityName(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhone");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhone(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhysicalAddress(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdImmTrac(value);
                    }
                }
                // Guardian values read here go into the request bean, not into any next-of-kin
                // bean.
                mValue = segment.getParameterValueByMethodName("GuardianNameFirst");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameFirst(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameLast");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameLast(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameMiddle");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameMiddle(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameSuffix");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameSuffix(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianRelationship");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianRelationship(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleDrawDate");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleDrawDate(value);
                    }
                }
                // SampleType is the last ZLR property read.
                mValue = segment.getParameterValueByMethodName("SampleType");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleType(value);
                    }
                }

            }
            // ORC reads the same properties as ZLR, through ORC's own metadata entries.
            if (segmentId.equals("ORC")) {

                Map map = segment.getParameters();

                // A value found here replaces one that a ZLR earlier in the same pass sequence set
                // for the same property.
                MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdLocal(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdRemote(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCity(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCountry(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCounty(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressState");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressState(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet1(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet2(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressZip(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityEmail");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityEmail(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityFax");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityFax(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityHealthDistrict(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityName");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityName(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhone");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhone(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhysicalAddress(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdImmTrac(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameFirst");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameFirst(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameLast");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameLast(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameMiddle");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameMiddle(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameSuffix");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameSuffix(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianRelationship");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianRelationship(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleDrawDate");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleDrawDate(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleType");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleType(value);
                    }
                }

            }
            // OBR reads the same list again, through OBR's entries.
            if (segmentId.equals("OBR")) {

                Map map = segment.getParameters();

                // Values found in OBR replace those from an ORC or ZLR read earlier for this
                // request.
                MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdLocal(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdRemote(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCity(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCountry(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCounty(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressState");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressState(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet1(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet2(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressZip(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityEmail");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityEmail(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityFax");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityFax(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityHealthDistrict(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityName");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityName(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhone");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhone(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhysicalAddress(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdImmTrac(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameFirst");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameFirst(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameLast");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameLast(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameMiddle");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameMiddle(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameSuffix");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameSuffix(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianRelationship");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianRelationship(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleDrawDate");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleDrawDate(value);
                    }
                }
                // SampleType is the last OBR property read.
                mValue = segment.getParameterValueByMethodName("SampleType");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleType(value);
                    }
                }

            }
            // Each OBX gets a new result bean from addObservationResult and is read by walk_3_4 at
            // the walker's repeat level. The returned segment replaces the current one, so the
            // next peek starts after the result's group.
            if (segmentId.equals("OBX")) segment = walk_3_4(segment, walker, bean.addObservationResult(), walker.getRepeatLevel());
            // Successor of the last segment handled, which may be the end of an OBX group.
            peakSegment = segment.getNextSegment();
            if (peakSegment != null) {
                // Peeked only; the shared walker moves if the next pass accepts the segment.
                peakWalker = walker.peak(peakSegment.getId());
            } else {
                peakWalker = null;
            }
        }
        // Returned to walk, which continues from this segment's successor.
        return segment;
    }

  /*
   * Fills a PatientDataBean from a chain of parsed segments, using the Grammar walker to find where
   * this patient's group of segments ends.
   */
	// Walks a chain of segments, copies patient fields from PID segments into the bean,
	// and hands NK1 and OBR/ORC segments to walk_2 and walk_3.
	public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level) throws Grammar.ValidateException {
		
		// first_row - the data row of the starting segment
		int first_row = walker.getRow();

		// assign the current segment to the peakSegment
		Segment peakSegment = segment;
		
		// assign the current walker to the peakWalker
		Grammar.Walker peakWalker = walker;

		// keep going until the end of the chain (null) or, after the first pass, until the
		// peakSegment no longer descends from the parent level below the starting row
		boolean first = true;
		// For instance, with first_row 2, a segment peeking at row 3 under parent_level is taken
		// into this walk. A segment peeking at row 2 or earlier, or one outside parent_level, ends
		// it.
		while (peakSegment != null
			&& (
				first 
				|| 
				(peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow())
			)
		){	
			first = false;
			
			// assign the peakSegment to the segment
			segment = peakSegment;
			
			// advance the walker only when the peak walker differs from it
			// we do not auto advance if this the first segment in this method
			if (walker != peakWalker){
				walker.next(segment.getId());
			}
			
			// a place to hold descendant segments returned by the walk_xx() methods
			Segment descendantSegment;
			
			// The segment id selects which of the branches below handles the segment; ids matching
			// none of them are only stepped over.
			String segmentId = segment.getId();

 			// Only PID is read into this bean directly, with its properties copied one by one
 			// below.
 			if (segmentId.equals("PID")){
				// The PID's parameter map holds the parsed values, keyed by the names the metadata
				// entries resolve.
				Map map = segment.getParameters();
				
				MetaData.Value mValue;
				String value;
				// A PID value replaces whatever the superclass or an earlier PID left in the bean,
				// and a missing value leaves it. A second PID in the walk therefore overrides only
				// the properties it carries.
				mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					// A field holding the two-quote marker is not null here, so it reaches the
					// setter as that string unless translateToInternal maps it.
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityIdLocal(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityIdRemote(value);
					}
				}
				
				// Physician properties are stored on the patient bean and read from PID.
				mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianIdLocal(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianIdRemote(value);
					}
				}
				
				// Alias parts are read separately, so a PID with only an alias last name sets only
				// that property.
				mValue = segment.getParameterValueByMethodName("AliasFirst");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAliasFirst(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AliasLast");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAliasLast(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AliasMiddle");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAliasMiddle(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("BirthOrder");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBirthOrder(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("BirthPlace");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBirthPlace(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setSystemEntryUsername(value);
					}
				}
				
				// The patient address is read from PID entries; the same key names in walk_2 fill
				// the next-of-kin bean instead.
				mValue = segment.getParameterValueByMethodName("AddressCity");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressCity(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressCountry(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressCounty(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AddressState");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressState(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressStreet1(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressStreet2(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressZip(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("BirthCountry");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBirthCountry(value);
					}
				}
				
				// The birth date is set as the string in the segment, changed only by
				// translateToInternal when its entry needs it.
				mValue = segment.getParameterValueByMethodName("BirthDate");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBirthDate(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("BirthFileNumber");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBirthFileNumber(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("BirthState");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBirthState(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("BlockRecall");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBlockRecall(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setEligibleVFC(value);
					}
				}
				
				// The patient email comes from its own entry, distinct from the facility and
				// physician emails.
				mValue = segment.getParameterValueByMethodName("Email");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setEmail(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("Ethnicity");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setEthnicity(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityAddressCity(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityAddressCountry(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityAddressCounty(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityAddressState");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityAddressState(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityAddressStreet1(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityAddressStreet2(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityAddressZip(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityEmail");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityEmail(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityFax");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityFax(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityHealthDistrict(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityName");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityName(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityPhone");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityPhone(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityPhysicalAddress(value);
					}
				}
				
				// Gender is mapped back only when its entry needs translation.
				mValue = segment.getParameterValueByMethodName("Gender");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setGender(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("HealthDistrict");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setHealthDistrict(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("InactiveCode");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setInactiveCode(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setManagedCarePlanDate(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setManagedCarePlanId(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setManagedCarePlanName(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MedicaidNumber");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMedicaidNumber(value);
					}
				}
				
				// Medical record and Medicaid numbers are read from separate entries and may both
				// be set from one PID.
				mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMedicalRecordNumber(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MotherMaidenName");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMotherMaidenName(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setNameFirst(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("NameLast");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setNameLast(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setNameMiddle(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setNameSuffix(value);
					}
				}
				
				// Patient identifiers are read from separate entries, so one PID can fill several
				// identifier properties at once.
				mValue = segment.getParameterValueByMethodName("PatientExternalId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPatientExternalId(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PatientId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPatientId(value);
					}
				}
				
				// Phone is set as one string, exactly as the segment holds it after any
				// translation.
				mValue = segment.getParameterValueByMethodName("Phone");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhone(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicalAddressStreet1(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianBomexNumber(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianDONumber(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianEmail");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianEmail(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianFax");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianFax(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianHealthDistrict(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianInternalId(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianNameFirst(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianNameLast(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianNameMiddle(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianNameSuffix(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianPhone");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianPhone(value);
					}
				}
				
				// PhysicianSSN and the patient SocialSecurityNumber below are distinct entries and
				// distinct setters.
				mValue = segment.getParameterValueByMethodName("PhysicianSSN");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianSSN(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPhysicianTypeCode(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPrimaryLanguage(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("ProgramList");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setProgramList(value);
					}
				}
				
				// Race and Race2 to Race5 are read independently. A PID with one race value sets
				// only the properties whose entries resolve to a present value.
				mValue = segment.getParameterValueByMethodName("Race");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setRace(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setSchoolDistrictCode(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setSegmentSetId(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setSocialSecurityNumber(value);
					}
				}
				
				// StateRegistryId is read like the other identifiers, from its own entry.
				mValue = segment.getParameterValueByMethodName("StateRegistryId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setStateRegistryId(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setImmunizationRegistryStatus(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("Deceased");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setDeceased(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PublicityCode");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPublicityCode(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("Comment");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setComment(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PatientInternalId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPatientInternalId(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PatientMpiId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPatientMpiId(value);
					}
				}
				
				// The consent properties are read one by one, and each stays untouched when its
				// value is absent.
				mValue = segment.getParameterValueByMethodName("Consent");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setConsent(value);
					}
				}
				
				// The miscellaneous variables are copied through their PID entries with no
				// interpretation here.
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable1(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable2(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable3(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable4(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable5(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable6(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable7(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setMiscellaneousVariable8(value);
					}
				}
				
				// BirthMultiple is read separately from BirthOrder.
				mValue = segment.getParameterValueByMethodName("BirthMultiple");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setBirthMultiple(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("Race2");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setRace2(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("Race3");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setRace3(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("Race4");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setRace4(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("Race5");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setRace5(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setEligibleVFCEffectiveDate(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setConsentSignedDate(value);
					}
				}
				
				// AddressType is read after the address parts, but each property is set
				// independently, so the order has no effect on the bean.
				mValue = segment.getParameterValueByMethodName("AddressType");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAddressType(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setFacilityIdImmTrac(value);
					}
				}
				
				// Affirmation provider and date are independent entries and may be set from one
				// PID.
				mValue = segment.getParameterValueByMethodName("AffirmationProvider");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAffirmationProvider(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("AffirmationDate");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setAffirmationDate(value);
					}
				}
				
				mValue = segment.getParameterValueByMethodName("PatientImmtracId");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setPatientImmtracId(value);
					}
				}
				
				// ConsentDisaster is the last PID property read.
				mValue = segment.getParameterValueByMethodName("ConsentDisaster");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					if (value != null){
						if (mValue.needsTranslation()){
							value = translateToInternal(mValue, value);
						}
						bean.setConsentDisaster(value);
					}
				}
				
				
			}
 			
 			// NK1 is handed to walk_2 with a fresh bean added to the patient, so each NK1 that
 			// reaches this test gets its own bean.
 			if (segmentId.equals("NK1")){
 				// create a new bean and walk the rest of the segments
				descendantSegment = walk_2(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
				// Replacing segment with the last one walk_2 consumed keeps this loop from reading
				// those segments a second time.
				segment = descendantSegment;
			}
 			// Either OBR or ORC starts a request here. A fresh request bean is added, and walk_3
 			// reads the group at the walker's repeat level.
 			if (segmentId.equals("OBR") || segmentId.equals("ORC")){
				// create a new bean and walk the rest of the segments
				descendantSegment = walk_3(segment, walker, bean.addObservationRequest(), walker.getRepeatLevel());
				// As for NK1, the loop resumes after the last segment walk_3 consumed, including
				// any OBX groups.
				segment = descendantSegment;
 			}

			// go to the next segment; the loop condition checks its row number against the
			// starting row of the calling segment
			peakSegment = segment.getNextSegment();

			// if we have a next segment then peak ahead of the walker
			if (peakSegment != null){	
				// The candidate is judged by the loop test before the shared walker moves onto it.
				peakWalker = walker.peak(peakSegment.getId());
			}
			else{
				peakWalker = null;
			}

		}
		
		// Returned to translateToObject, which does not use it.
		return segment;
	}
}
