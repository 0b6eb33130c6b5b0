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
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

public class UpdateImmTracTranslator extends MessageTranslator {

	/**
	 * Only prints a fixed line and translates nothing.
	 */
	public static void main(String[] args) {
        System.out.println("Created: 06/01/2010 5:20:47 AM");
	}

	/* Translate the bean to a message
	 */
	public Message translateToMessage (MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException {
		Message message = super.translateToMessage (bean, mp);
		try {
			// first lets dig down to our parent level
			Segment segment = message.getFirstSegment();
			// The superclass must have produced at least a header segment, since the walker is
			// anchored on it.
			if (segment == null) {
				throw new Translator.UnableToTranslateException ("Unable to translate, super class did not create message header");
			}
			// Replay the segments the superclass already wrote so the walker's position matches
			// the message. Without this, the walker would still be at the header and the segments
			// dug below could be placed out of grammar order.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			segment = segment.getNextSegment();
			while (segment != null) {
				walker.next(segment.getId());
				segment = segment.getNextSegment();
			}
			// A bean that is not a PatientDataBean fails this cast and surfaces as
			// UnableToTranslateException from the catch below.
			dig (message, walker, (PatientDataBean) bean, walker.getParentLevel(), mp);
			return message;
		} catch (Exception e) {
			throw new Translator.UnableToTranslateException ("Unable to translate message bean "+bean, e);
		}
		
	}
	
	/**
	 * Writes the NK1 segment for one next-of-kin bean inside the around loop at parentLevel. The
	 * loop runs until the walker returns no further segment id.
	 */
	public void dig_1(Message message, Grammar.Walker walker, NextOfKinDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		// Stays true until an NK1 has been written. After that it is false, which is what gets
		// passed to the walker for skipped ids.
		boolean continueToNext = true;
		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		while (nextSegmentId != null) {
			String segmentId = nextSegmentId;
			String id = segmentId;

			// look for next segment
			if (id.equals("NK1")) {
				// lets create this sucker!
				Segment segment = new Segment(segmentId);
				message.add(segment);

				// Advance the walker only after the segment has been added, so walker and message
				// stay in step.
				walker.next(segmentId);
				continueToNext = false;

				// lets go digging deeper
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				if (id.equals("NK1")) {
					// We will populate a set of values
					MetaData.SegmentInfo mSegment = mMessage.getSegment("NK1");
					// Work on a copy of the global map so that field values stay local until
					// mergeGlobalsBack at the end of this segment.
					Map<String, Object> params = new HashMap<String,Object>(messageProperties.getGlobalHashMap());
					// Keyed by bean property name. A missing key means the NK1 metadata does not
					// map that property, and it is skipped.
					Map<String,MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
					// Address.City
					MetaData.Value mValue = mValueMap.get("AddressCity");
					if (mValue != null) {
						String value = (String) bean.getAddressCity();
						// A null property becomes the literal two double-quote characters, HL7's
						// explicit null. The field is then sent as cleared rather than left out.
						// The same substitution is repeated in every block below.
						if (value == null) value = "\"\"";
						// Translation runs after the null substitution, so the quoted null marker
						// is also translated when needsTranslation is true.
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						// getName is handed the current params, so a resolved name may depend on
						// values put by earlier blocks. Keep the block order when adding or moving
						// properties.
						params.put (mValue.getName(params), value);
					}
					// Address.Country
					mValue = mValueMap.get("AddressCountry");
					if (mValue != null) {
						String value = (String) bean.getAddressCountry();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Address.County
					mValue = mValueMap.get("AddressCounty");
					if (mValue != null) {
						String value = (String) bean.getAddressCounty();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Address.State
					mValue = mValueMap.get("AddressState");
					if (mValue != null) {
						String value = (String) bean.getAddressState();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Address.Street1
					mValue = mValueMap.get("AddressStreet1");
					if (mValue != null) {
						String value = (String) bean.getAddressStreet1();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Address.Street2
					mValue = mValueMap.get("AddressStreet2");
					if (mValue != null) {
						String value = (String) bean.getAddressStreet2();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Address.Zip
					mValue = mValueMap.get("AddressZip");
					if (mValue != null) {
						String value = (String) bean.getAddressZip();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Email
					mValue = mValueMap.get("Email");
					if (mValue != null) {
						String value = (String) bean.getEmail();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Name.First
					mValue = mValueMap.get("NameFirst");
					if (mValue != null) {
						String value = (String) bean.getNameFirst();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Name.Last
					mValue = mValueMap.get("NameLast");
					if (mValue != null) {
						String value = (String) bean.getNameLast();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Name.Middle
					mValue = mValueMap.get("NameMiddle");
					if (mValue != null) {
						String value = (String) bean.getNameMiddle();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Name.Suffix
					mValue = mValueMap.get("NameSuffix");
					if (mValue != null) {
						String value = (String) bean.getNameSuffix();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Phone
					mValue = mValueMap.get("Phone");
					if (mValue != null) {
						String value = (String) bean.getPhone();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// SegmentSetId
					mValue = mValueMap.get("SegmentSetId");
					if (mValue != null) {
						String value = (String) bean.getSegmentSetId();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// SocialSecurityNumber
					mValue = mValueMap.get("SocialSecurityNumber");
					if (mValue != null) {
						String value = (String) bean.getSocialSecurityNumber();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// AddressType
					mValue = mValueMap.get("AddressType");
					if (mValue != null) {
						String value = (String) bean.getAddressType();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Relationship
					mValue = mValueMap.get("Relationship");
					if (mValue != null) {
						String value = (String) bean.getRelationship();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// NextOfKinId
					mValue = mValueMap.get("NextOfKinId");
					if (mValue != null) {
						String value = (String) bean.getNextOfKinId();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Fax
					mValue = mValueMap.get("Fax");
					if (mValue != null) {
						String value = (String) bean.getFax();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// OrganizationName
					mValue = mValueMap.get("OrganizationName");
					if (mValue != null) {
						String value = (String) bean.getOrganizationName();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Writes all collected params into the new segment's fields. This must happen
					// before the merge so globals reflect what was written.
					Constructor.setFieldValues (segment, params, mMessage, messageProperties, service);
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
			} else {
				// Ids other than NK1 are not written. The walker just moves past them within this
				// loop.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, continueToNext);
			}
		}
		// now lets advance to the end of this around loop
		walker.advanceToEndOfLoop(parentLevel);

	}

}
