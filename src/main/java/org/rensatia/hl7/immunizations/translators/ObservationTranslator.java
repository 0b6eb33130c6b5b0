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
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Builds an outgoing message from a data bean. The superclass writes the header segments, and the
 * NK1 and OBX segments are filled field by field from the segment metadata in mMessage.
 */
public class ObservationTranslator extends MessageTranslator {

	/**
	 * Any failure after the superclass call, including a bean that is not a PatientDataBean, is
	 * rethrown as UnableToTranslateException with the bean in the message text.
	 */
	public Message translateToMessage(MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException {
		Message message = super.translateToMessage(bean, mp);

		try {
			Segment segment = message.getFirstSegment();
			// Without a first segment the walker has no starting point in the grammar, so
			// translation stops here.
			if (segment == null) {
				throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");
			}
			Grammar.Walker walker = grammar.getWalker(segment.getId());

			// Move the walker past the segments the super class already created
			for (segment = segment.getNextSegment(); segment != null; segment = segment.getNextSegment()) {
				walker.next(segment.getId());
			}

			// The cast fails for any bean that is not a PatientDataBean. That failure is caught
			// and wrapped below.
			dig(message, walker, (PatientDataBean) bean, walker.getParentLevel(), mp);
		} catch (Exception e) {
			throw new Translator.UnableToTranslateException("Unable to translate message bean " + bean, e);
		}
		return message;
	}

	/**
	 * Appends NK1 segments for one next-of-kin bean. It walks the grammar loop under parentLevel
	 * and fills each NK1 from the bean's getters. Other segment ids in the loop are passed over
	 * without output.
	 */
	public void dig_1(Message message, Grammar.Walker walker, NextOfKinDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		String segmentId;
		// Set to false once an NK1 has been written. It is then passed to getNextDownTheLine for
		// every segment that gets passed over.
		boolean mayLoop = true;
		Segment segment;

		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		while (nextSegmentId != null) {
			segmentId = nextSegmentId;
			if (segmentId.equals("NK1")) {
				segment = new Segment(segmentId);
				message.add(segment);
				// The walker is advanced before the next id is computed, so the lookup starts
				// after the segment just added.
				walker.next(segmentId);
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				MetaData.SegmentInfo mSegment = mMessage.getSegment("NK1");
				MetaData.Value mValue = null;
				String value = null;
				// This is a copy of the globals, so field values written here stay local until
				// mergeGlobalsBack. The value set map is resolved against these globals.
				Map<String, String> params = new HashMap(messageProperties.getGlobalHashMap());
				Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
				// Fields are filled only when the NK1 metadata defines them. A getter whose field
				// is missing from the map is never called.
				mValue = (mValueMap.get("AddressCity"));
				if (mValue != null) {
					value = bean.getAddressCity();
					if (value == null) {
						// A null bean value is sent as two double-quote characters, the HL7 v2
						// explicit-null form, and is not left out. This happens before
						// translation, so the marker also goes through translateToExternal.
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					// The key comes from the metadata and params, not from the bean property name.
					// If two fields resolve to the same name, the block that runs later wins, so
					// the order of these blocks matters.
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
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
				// The segment fields are built from params before the merge, so they see this
				// segment's values as well as the globals.
				Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				// nextSegmentId was already computed after the walker moved. The lookup at the
				// bottom of the loop is only for segments that are not written.
				continue;
			}
			nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
		}
		// This leaves the walker at the end of the loop, so the caller can go on from the right
		// grammar position.
		walker.advanceToEndOfLoop(parentLevel);
	}

	/**
	 * Same pattern as dig_1, but for OBX segments filled from an ObservationResultDataBean.
	 */
	public void dig_2_1(Message message, Grammar.Walker walker, ObservationResultDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		String segmentId;
		boolean mayLoop = true;
		Segment segment;

		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		while (nextSegmentId != null) {
			segmentId = nextSegmentId;
			if (segmentId.equals("OBX")) {
				segment = new Segment(segmentId);
				message.add(segment);
				walker.next(segmentId);
				// This turns false after the first OBX is written and changes how passed-over
				// segments are looked up.
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				MetaData.SegmentInfo mSegment = mMessage.getSegment("OBX");
				MetaData.Value mValue = null;
				String value = null;
				// Field values go into a copy of the globals and only reach the shared map through
				// mergeGlobalsBack.
				Map<String, String> params = new HashMap(messageProperties.getGlobalHashMap());
				Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
				mValue = (mValueMap.get("Value"));
				if (mValue != null) {
					value = bean.getValue();
					if (value == null) {
						// Missing observation values become the two-double-quote null, which is
						// then translated like any other value.
						value = "\"\"";
					}

					if (mValue.needsTranslation()) {
						String x = translateToExternal(mValue, value);
						value = x;
					}
					// The value is stored under the name resolved from the metadata. A later field
					// that resolves to the same name overwrites this one.
					String nameCode = mValue.getName(params);
					params.put(nameCode, value);
				}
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
				// The segment is built before the merge, so this OBX's own values are included.
				Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				continue;
			}
			// Only reached for segment ids other than OBX. The id is skipped with no segment
			// written.
			nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
		}
		// This leaves the walker past the loop for the caller.
		walker.advanceToEndOfLoop(parentLevel);
	}

	public static void main(String[] args) {
		System.out.println("Created: 06/01/2010 5:20:47 AM");
	}
}
