/*
 * Converts a patient bean, with its next-of-kin and vaccination children, to and from an HL7
 * message. Outbound, translateToMessage lets the base class start the message, replays a grammar
 * walker over it, and calls dig, which appends PID and PV1 and passes each NK1 and RXA group to
 * dig_1 or dig_2. Inbound, translateToObject calls walk, which fills the bean from PID and PV1 and
 * hands NK1 and RXA runs to walk_2 and walk_3. Each direction threads one walker through its
 * helpers, and that walker must advance in step with the segments built or read.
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
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Declares no fields of its own and relies on inherited state: grammar supplies walkers, mMessage
 * holds the per-segment metadata, service is handed to Constructor.setFieldValues, and
 * translateToExternal, translateToInternal and mergeGlobalsBack come from the base class. Outbound
 * and inbound paths share no state beyond these inherited members, so one instance can serve both
 * directions.
 */
public class UpdateImmTracTranslator extends MessageTranslator {

	/**
	 * Prints one fixed line to standard output and returns; it creates no translator and runs none
	 * of the translation code in this class.
	 */
	public static void main(String[] args) {
        System.out.println("Created: 06/01/2010 5:20:47 AM");
	}

	/* Translate the bean to a message
	 */
	public Message translateToMessage (MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException {
		// The base class builds the start of the message from the bean. This call sits outside the
		// try, so an UnableToTranslateException it throws reaches the caller as is, while
		// everything after it is wrapped by the catch below.
		Message message = super.translateToMessage (bean, mp);
		try {
			// first lets dig down to our parent level
			Segment segment = message.getFirstSegment();
			// Without a first segment there is no grammar position to start from. This exception
			// is thrown inside the try, so the caller receives it wrapped a second time by the
			// catch, with the bean's text in the outer message and this one as the cause.
			if (segment == null) {
				throw new Translator.UnableToTranslateException ("Unable to translate, super class did not create message header");
			}
			// The walker starts at the grammar position named by the first segment's id, which is
			// the segment the loop below does not replay.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			// Replays every segment after the first through walker.next, so the walker ends where
			// the base class stopped; without this, dig would place PID and the rest as if they
			// followed the first segment directly. Example: with three segments already present,
			// next is called twice, for the second and third ids, and the loop ends when
			// getNextSegment returns null.
			segment = segment.getNextSegment();
			while (segment != null) {
				walker.next(segment.getId());
				segment = segment.getNextSegment();
			}
			// The parent level read after the replay bounds the loop dig walks. The cast throws
			// ClassCastException for any bean that is not a PatientDataBean, and the catch turns
			// that into UnableToTranslateException like any other failure.
			dig (message, walker, (PatientDataBean) bean, walker.getParentLevel(), mp);
			// The same message object the base class created is returned, now holding the segments
			// dig appended after the existing ones.
			return message;
		} catch (Exception e) {
			// Every exception after the base-class call, grammar ValidateException included, is
			// rethrown as UnableToTranslateException carrying the bean's toString text and the
			// original exception as its cause.
			throw new Translator.UnableToTranslateException ("Unable to translate message bean "+bean, e);
		}
		
	}
	
	/**
	 * Builds the NK1 segment for one next-of-kin bean inside the grammar loop at parentLevel,
	 * using the walker dig passes in so later segments are placed after it. Candidate ids come
	 * from the walker; an NK1 candidate creates, appends and fills a segment, while any other id
	 * is stepped past by asking the walker for the next candidate. The loop ends when the walker
	 * returns null, and the walker is then moved to the end of this loop so dig can carry on from
	 * there.
	 */
	public void dig_1(Message message, Grammar.Walker walker, NextOfKinDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		// Starts true and turns false once an NK1 has been built in this call. It is passed only
		// when skipping a non-NK1 candidate, so the walker can tell a skip before the first built
		// segment from one after it.
		boolean continueToNext = true;
		// First candidate at the top of the loop for parentLevel. A null here means the loop
		// offers nothing, so no segment is added and the method goes straight to advancing the
		// walker to the loop end.
		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		while (nextSegmentId != null) {
			// segmentId and id hold the same string; both are compared by exact, case-sensitive
			// equality with the segment code.
			String segmentId = nextSegmentId;
			String id = segmentId;

			// look for next segment
			if (id.equals("NK1")) {
				// lets create this sucker!
				Segment segment = new Segment(segmentId);
				// The segment is appended before its fields are set, so it already sits in message
				// order when Constructor.setFieldValues fills it further down.
				message.add(segment);

				// Moves the shared walker onto NK1 before looking ahead, so the next candidate and
				// every later step in dig are answered from this segment's grammar position.
				walker.next(segmentId);
				// From here on, a skipped candidate in this call is reported to the walker with
				// false.
				continueToNext = false;

				// lets go digging deeper
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				if (id.equals("NK1")) {
					// We will populate a set of values
					MetaData.SegmentInfo mSegment = mMessage.getSegment("NK1");
					// A fresh copy of the global map for each NK1: the bean values put below stay
					// out of the globals until mergeGlobalsBack, and the next kin bean starts
					// again from the globals rather than from this segment's values.
					Map<String, Object> params = new HashMap<String,Object>(messageProperties.getGlobalHashMap());
					// Resolved once against params before any bean value is added, so the keys
					// looked up below do not depend on the next-of-kin values.
					Map<String,MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
					// Address.City
					MetaData.Value mValue = mValueMap.get("AddressCity");
					// Each block follows one pattern: a key missing from the NK1 metadata skips
					// the getter entirely; a null getter result becomes the two double-quote
					// characters, the HL7 v2 explicit null; a flagged value is passed through
					// translateToExternal; the result is stored under the name getName resolves
					// from params.
					if (mValue != null) {
						String value = (String) bean.getAddressCity();
						// Example: a kin bean with no city set sends the two-character string of
						// double quotes under the resolved city name, not an omitted field,
						// whenever the NK1 metadata defines AddressCity.
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							// Translation is applied after the null substitution, so
							// translateToExternal can receive the two-quote string as its input
							// when the bean value was null.
							value = translateToExternal(mValue, value);
						}
						// getName is handed params itself, so the name can be resolved with the
						// globals and any values stored by earlier blocks already present.
						params.put (mValue.getName(params), value);
					}
					// Address.Country
					mValue = mValueMap.get("AddressCountry");
					// AddressCountry follows the same path; by the time getName runs here, params
					// already holds the city value stored above.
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
					// If getAddressCounty returns null the NK1 still receives the two-quote
					// string, so an unknown county is sent as an explicit null rather than left
					// out.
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
					// AddressState is translated only when its metadata entry says so; otherwise
					// the bean's string is stored exactly as returned.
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
					// Read back by walk_2 through setAddressStreet1, so the NK1 keys match in both
					// directions and appear in the same order there.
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
					// Skipped when the NK1 metadata has no AddressStreet2 key, in which case this
					// bean's second street line contributes nothing to params.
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
					// The zip string passes through unchanged unless translation is flagged; no
					// length or format check happens in this method.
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
					// Email is stored under its resolved name like the address parts; a null
					// address goes out as the two-quote string.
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
					// NameFirst, NameLast, NameMiddle and NameSuffix are four independent blocks.
					// Example: a kin bean with first and last names but no middle name sends both
					// names plus the two-quote string for the middle part, if all three keys
					// exist.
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
					// A null middle name does not suppress the other name parts; each block
					// decides on its own getter result.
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
					// Phone is taken as one string from the bean; any splitting into components
					// would have to happen in setFieldValues.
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
					// SegmentSetId comes from the kin bean like any other property; nothing in
					// dig_1 numbers NK1 segments, so two kin beans without set ids both send the
					// two-quote string.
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
					// The social security number is copied as returned by the getter, subject only
					// to translation when flagged.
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
					// AddressType describes the kin address and is read back by walk_2 into
					// setAddressType.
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
					// Whether Relationship is translated is decided by needsTranslation on its NK1
					// metadata entry, not by anything in this method.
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
					// NextOfKinId is sent under its own key, independent of SegmentSetId above.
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
					// Fax is handled separately from Phone and may resolve to a different name, so
					// both can be sent.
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
					// Last NK1 block; after it, params holds the copied globals plus every
					// next-of-kin value whose key the NK1 metadata defines.
					if (mValue != null) {
						String value = (String) bean.getOrganizationName();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Writes the collected values into the NK1 segment's fields, using the NK1
					// metadata, the message properties and the inherited service; the segment was
					// appended earlier, so it is filled in place.
					Constructor.setFieldValues (segment, params, mMessage, messageProperties, service);
					// mergeGlobalsBack gets this segment's params and the shared global map. Each
					// later segment starts from a new copy of that global map, so any change this
					// call makes is what later segments inherit.
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
			} else {
				// A non-NK1 candidate produces no segment; the walker moves past it and is told,
				// through continueToNext, whether an NK1 was already built in this call.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, continueToNext);
			}
		}
		// now lets advance to the end of this around loop
		walker.advanceToEndOfLoop(parentLevel);

	}

    /**
     * Builds the RXA segment for one vaccination bean with the same steps as dig_1: walk the loop
     * at parentLevel, create, append and fill an RXA when the walker offers one, skip any other
     * id, then advance to the loop end. It takes the walker dig uses, so the RXA lands after
     * whatever dig or an earlier dig_2 call appended.
     */
    public void dig_2(Message hl7Message, Grammar.Walker grammarWalker, VaccinationDataBean vaccinationDataBean, String parentLevel, MessageProperties props)
    throws Grammar.ValidateException
    {

        // Same role as continueToNext in dig_1: true until an RXA is built in this call, then
        // false, and passed only when a non-RXA candidate is skipped.
        boolean lastOptional = true;
        // A null here means the loop offers no candidate, so no RXA is added for this vaccination
        // bean and the walker is only moved to the loop end.
        String nextSegmentName = grammarWalker.getFirstAroundLoop(parentLevel);
        while (nextSegmentName != null)
        {
            String segmentName = nextSegmentName;
            // Exact, case-sensitive match on the segment code; any other candidate takes the else
            // branch at the bottom.
            if (segmentName.equals("RXA"))
            {
                // create segment object
                Segment hl7Segment = new Segment(segmentName);
                // Appended first, then filled, so setFieldValues writes into a segment that
                // already has its place in the message.
                hl7Message.add(hl7Segment);
                // Moves the walker onto RXA before looking ahead, so the next candidate is
                // answered from the RXA position.
                grammarWalker.next(segmentName);
                // From here on, a skip in this call reports false to the walker.
                lastOptional = false;
                // look ahead to the next segment of this group
                nextSegmentName = grammarWalker.getNextDownTheLine(parentLevel);

                // get a map of fields to automap to the RXA segment
                if (segmentName.equals("RXA"))
                {
                    // get meta data segment
                    MetaData.SegmentInfo sid = mMessage.getSegment("RXA");

                    // start the field values from a copy of the globals
                    Map globals = props.getGlobalHashMap();
                    // Raw Map copy of the globals: vaccination values stay local until
                    // mergeGlobalsBack, and the next vaccination bean starts again from the
                    // globals, not from this RXA's values.
                    Map fieldValues = new HashMap(globals);
                    // Resolved once against the copied globals, before any vaccination value is
                    // added, so the set of keys looked up below does not depend on this bean.
                    Map map = sid.getValueSetMap(fieldValues);

                    // mdv and value are reused by all the blocks below; each block reassigns value
                    // from its own getter before using it, so nothing carries over from one field
                    // to the next.
                    MetaData.Value mdv;
                    String value;

                    // Each block: a key missing from the RXA metadata skips the getter; a null
                    // from the bean becomes the two double-quote characters, the HL7 v2 explicit
                    // null; a flagged value is translated; the result is stored under
                    // getName(fieldValues).
                    mdv = (MetaData.Value)map.get("FacilityIdLocal");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityIdLocal();
                        // Example: a vaccination bean with no local facility id sends the
                        // two-character quote string under the resolved name, provided the RXA
                        // metadata defines FacilityIdLocal.
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        // The name is resolved from fieldValues as filled so far; if two keys
                        // resolved to the same name, the later block's value would replace the
                        // earlier one in this HashMap.
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // FacilityIdRemote is independent of the local id above; both can be sent, and
                    // a null remote id still sends the two-quote string.
                    mdv = (MetaData.Value)map.get("FacilityIdRemote");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Physician ids here come from the vaccination bean; dig sends the same keys
                    // for PID and PV1 from the patient bean, so the values can differ.
                    mdv = (MetaData.Value)map.get("PhysicianIdLocal");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianIdLocal();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianIdRemote");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianIdRemote();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // EligibleVFC is read from the vaccination bean here; VaccineEligibleVFC
                    // further down is a separate key with its own getter.
                    mdv = (MetaData.Value)map.get("EligibleVFC");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getEligibleVFC();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Facility address parts for the RXA come from the vaccination bean; the
                    // patient bean has its own facility address sent with PID and PV1.
                    mdv = (MetaData.Value)map.get("FacilityAddressCity");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressCountry");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressCounty");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressState");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // FacilityAddressStreet1 and Street2 are separate blocks, so a null second
                    // line goes out as the two-quote string while the first line keeps its value.
                    mdv = (MetaData.Value)map.get("FacilityAddressStreet1");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressStreet2");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // The zip string is stored as returned unless its metadata entry flags
                    // translation.
                    mdv = (MetaData.Value)map.get("FacilityAddressZip");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityEmail");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityFax");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // FacilityHealthDistrict, HealthDistrict, PhysicianHealthDistrict and
                    // VaccineHealthDistrict are four distinct keys with four getters, each sent
                    // only if the RXA metadata defines it.
                    mdv = (MetaData.Value)map.get("FacilityHealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // FacilityName is copied from the vaccination bean alongside the facility ids
                    // above.
                    mdv = (MetaData.Value)map.get("FacilityName");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityPhone");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // FacilityPhysicalAddress is one string from the bean, separate from the
                    // facility mailing address parts.
                    mdv = (MetaData.Value)map.get("FacilityPhysicalAddress");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("HealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // PhysicianBomexNumber and PhysicianDONumber are two independent keys; either
                    // can be null and sent as the two-quote string while the other carries a
                    // value.
                    mdv = (MetaData.Value)map.get("PhysicianBomexNumber");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianBomexNumber();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianDONumber");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianDONumber();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianEmail");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianEmail();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianFax");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianFax();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianHealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Physician name parts are four separate blocks, matching the four name keys
                    // walk_3 reads back.
                    mdv = (MetaData.Value)map.get("PhysicianNameFirst");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianNameLast");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameLast();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianNameMiddle");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianNameSuffix");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianPhone");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianPhone();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // PhysicianSSN is copied as returned, subject only to translation when
                    // flagged.
                    mdv = (MetaData.Value)map.get("PhysicianSSN");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianSSN();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // PhysicianTypeCode is translated only when needsTranslation is set on its RXA
                    // metadata entry.
                    mdv = (MetaData.Value)map.get("PhysicianTypeCode");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianTypeCode();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Comment here is the vaccination's own comment; dig sends the patient's
                    // comment under the same key from the patient bean.
                    mdv = (MetaData.Value)map.get("Comment");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getComment();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // FacilityIdImmTrac is a third facility id beside the local and remote ids,
                    // with its own key and getter.
                    mdv = (MetaData.Value)map.get("FacilityIdImmTrac");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // ActionCode is read from the vaccination bean; walk_3 reads it back into
                    // setActionCode.
                    mdv = (MetaData.Value)map.get("ActionCode");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getActionCode();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("AnatomicalSite");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getAnatomicalSite();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // DeletionDate is sent as the bean's string; a null becomes the two-quote
                    // string like every other field here.
                    mdv = (MetaData.Value)map.get("DeletionDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getDeletionDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // FormVISGivenDate and VisFormGivenDate further down are different keys with
                    // different getters, so both are looked up and either may be sent.
                    mdv = (MetaData.Value)map.get("FormVISGivenDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFormVISGivenDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // IndurationTB here and TbIndurationResult further down are separate keys and
                    // separate getters.
                    mdv = (MetaData.Value)map.get("IndurationTB");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getIndurationTB();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // PublicationDateVIS1 through VIS4 are four independent blocks; a bean with
                    // only the first set sends three two-quote values for the others whose keys
                    // exist.
                    mdv = (MetaData.Value)map.get("PublicationDateVIS1");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS1();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PublicationDateVIS2");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS2();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PublicationDateVIS3");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS3();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PublicationDateVIS4");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS4();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Route and Site are handled here after PublicationDateVIS4, while walk_3
                    // reads them after AdministeredAmount; the blocks are independent apart from
                    // getName seeing earlier values, so this order matters only through what
                    // getName reads from fieldValues.
                    mdv = (MetaData.Value)map.get("Route");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getRoute();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Site");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getSite();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // VaccinationDate is passed as the bean's string; any format change can come
                    // only from translateToExternal when the metadata flags it.
                    mdv = (MetaData.Value)map.get("VaccinationDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccinationDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // VaccineCodeCPT, VaccineCodeCVX and VaccineCodePCI are three separate keys;
                    // each is sent from its own getter, and an unset one becomes the two-quote
                    // string when its key is present.
                    mdv = (MetaData.Value)map.get("VaccineCodeCPT");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineCodeCPT();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineCodeCVX");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineCodeCVX();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineCodePCI");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineCodePCI();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineEligibleVFC");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineEligibleVFC();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineHealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // The lot number is copied as returned by the bean.
                    mdv = (MetaData.Value)map.get("VaccineLotNumber");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineLotNumber();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // VaccineManufacturer and VaccineManufacturerCode are separate keys, so a name
                    // and a code can both be sent.
                    mdv = (MetaData.Value)map.get("VaccineManufacturer");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineManufacturer();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineManufacturerCode");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineManufacturerCode();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // VaccineName is independent of the vaccine code blocks above.
                    mdv = (MetaData.Value)map.get("VaccineName");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineName();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // InformationSource is translated only when its metadata flags it.
                    mdv = (MetaData.Value)map.get("InformationSource");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getInformationSource();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Indication");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getIndication();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("TbIndurationResult");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getTbIndurationResult();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VisFormGivenDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVisFormGivenDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // ParentalConsent belongs to the vaccination bean; the patient's consent keys
                    // are sent by dig with PID and PV1.
                    mdv = (MetaData.Value)map.get("ParentalConsent");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getParentalConsent();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("InstructionsGiven");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getInstructionsGiven();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // VaccineExpirationDate is sent as the bean's string, like the other date
                    // fields.
                    mdv = (MetaData.Value)map.get("VaccineExpirationDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineExpirationDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // EnteredByIdRemote is read back by walk_3 into setEnteredByIdRemote.
                    mdv = (MetaData.Value)map.get("EnteredByIdRemote");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getEnteredByIdRemote();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccinePubliclySupplied");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccinePubliclySupplied();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("ValidVaccine");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getValidVaccine();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // ProcedureCodeClassification is one of the keys walk_3 reads in the same
                    // order as here.
                    mdv = (MetaData.Value)map.get("ProcedureCodeClassification");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getProcedureCodeClassification();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Dose and AdministeredAmount are separate keys, so both values can be sent
                    // side by side.
                    mdv = (MetaData.Value)map.get("Dose");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getDose();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("AdministeredAmount");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getAdministeredAmount();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Vaccinator and Recorder are two independent keys with their own getters.
                    mdv = (MetaData.Value)map.get("Vaccinator");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccinator();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Recorder");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getRecorder();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Last RXA block; after it, fieldValues holds the copied globals plus every
                    // vaccination value whose key the RXA metadata defines.
                    mdv = (MetaData.Value)map.get("SystemEntryTimestamp");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getSystemEntryTimestamp();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // set all field values of the segment
                    Constructor.setFieldValues(hl7Segment, fieldValues, mMessage, props, service);
                    // Called once per RXA after its fields are set; the next segment built starts
                    // from a new copy of the global map, so any change made here is what that
                    // segment inherits.
                    mergeGlobalsBack(fieldValues, props.getGlobalHashMap());

                }

            }
            else
            {
                // A non-RXA candidate produces no segment; the walker moves past it and is told
                // through lastOptional whether an RXA was already built in this call.
                nextSegmentName = grammarWalker.getNextDownTheLine(segmentName, parentLevel, lastOptional);
            }
        }

        // move walker past group
        grammarWalker.advanceToEndOfLoop(parentLevel);

    }

  /**
   * Walks the loop at parentLevel for one patient: PID and PV1 are built and filled here from the
   * patient bean, while NK1 and RXA hand each child bean to dig_1 or dig_2 at a level found by
   * peeking. Any other id the walker offers is skipped. When the walker runs out of candidates it
   * is moved to the end of this loop.
   */
  public void dig(Message message, Grammar.Walker walker, PatientDataBean dataBean, String parentLevel, MessageProperties props)
  throws Grammar.ValidateException {
    // Holds the id of the candidate being handled; only the copy made at the top of each pass is
    // used.
    String segmentId = null;
    // Starts true and turns false once a PID or PV1 is built or a child group produced segments;
    // it is passed only when a candidate is skipped, just as continueToNext is in dig_1.
    boolean rotating = true;
    // First candidate at the loop top; a null means nothing is added and the walker is only moved
    // to the loop end.
    String nextSegment = walker.getFirstAroundLoop(parentLevel);
    while (nextSegment != null) {
      segmentId = nextSegment;
      
      // PID and PV1 share creation and walker steps; only the metadata and the branch below
      // differ.
      if (segmentId.equals("PID") || segmentId.equals("PV1")){
        Segment s = new Segment(segmentId);
        // Appended before it is filled, so setFieldValues writes into a segment already placed
        // after the header segments.
        message.add(s);
        // Moves the walker onto the new segment before asking for the next candidate.
        walker.next(segmentId);

        // The next candidate is fetched before filling, so the field values below cannot change
        // where the walker goes.
        nextSegment = walker.getNextDownTheLine(parentLevel);
        rotating = false;
        // PID branch. A key missing from the PID metadata skips its getter; a null becomes the two
        // double-quote characters, the HL7 v2 explicit null; flagged values go through
        // translateToExternal; each result is stored under getName(params).
        if (segmentId.equals("PID")) {
          MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
          // Fresh copy of the globals for PID; values stay local until mergeGlobalsBack, and PV1
          // later makes its own copy.
          Map params = new HashMap(props.getGlobalHashMap());
          // Resolved once against the copied globals before any patient value is added.
          Map mValueMap = mSegment.getValueSetMap(params);
          MetaData.Value mValue;
          
          // The patient's FacilityIdLocal; dig_2 maps the same key for RXA from the vaccination
          // bean, so PID and RXA can carry different facility ids.
          mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
          if (mValue != null){
            String value = dataBean.getFacilityIdLocal();
            // Example: a patient bean with no local facility id puts the two-character quote
            // string into params, so the field goes out as an explicit null rather than being left
            // out.
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              // getName receives params as filled so far; if two keys resolved to the same name,
              // the later block's value would replace the earlier one in this HashMap.
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // A null remote facility id still produces a PID entry, the two-quote string, whenever
          // the PID metadata defines this key.
          mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
          if (mValue != null){
            String value = dataBean.getFacilityIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Physician ids are read from the patient bean here; dig_2 reads the same keys from the
          // vaccination bean for RXA.
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
          if (mValue != null){
            String value = dataBean.getPhysicianIdLocal();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
          if (mValue != null){
            String value = dataBean.getPhysicianIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The three alias parts are independent: a bean with only AliasLast set sends the
          // two-quote string for AliasFirst and AliasMiddle wherever those keys exist.
          mValue = (MetaData.Value)mValueMap.get("AliasFirst");
          if (mValue != null){
            String value = dataBean.getAliasFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasLast");
          if (mValue != null){
            String value = dataBean.getAliasLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
          if (mValue != null){
            String value = dataBean.getAliasMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // BirthOrder is handled as a plain string; no numeric check happens here, so whatever
          // the getter returns is sent or translated.
          mValue = (MetaData.Value)mValueMap.get("BirthOrder");
          if (mValue != null){
            String value = dataBean.getBirthOrder();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // BirthPlace is independent of BirthCountry and BirthState further down; each has its
          // own key.
          mValue = (MetaData.Value)mValueMap.get("BirthPlace");
          if (mValue != null){
            String value = dataBean.getBirthPlace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // SystemEntryUsername is read back by walk into setSystemEntryUsername.
          mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
          if (mValue != null){
            String value = dataBean.getSystemEntryUsername();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Patient address parts use the same keys as the kin address in dig_1 but are looked up
          // in the PID metadata and read from the patient bean.
          mValue = (MetaData.Value)mValueMap.get("AddressCity");
          if (mValue != null){
            String value = dataBean.getAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCountry");
          if (mValue != null){
            String value = dataBean.getAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCounty");
          if (mValue != null){
            String value = dataBean.getAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressState");
          if (mValue != null){
            String value = dataBean.getAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
          if (mValue != null){
            String value = dataBean.getAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
          if (mValue != null){
            String value = dataBean.getAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The zip string is passed through unchanged unless its metadata flags translation.
          mValue = (MetaData.Value)mValueMap.get("AddressZip");
          if (mValue != null){
            String value = dataBean.getAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthCountry");
          if (mValue != null){
            String value = dataBean.getBirthCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // BirthDate is sent as the bean's string; any date reformatting can only come from
          // translateToExternal when the metadata flags it.
          mValue = (MetaData.Value)mValueMap.get("BirthDate");
          if (mValue != null){
            String value = dataBean.getBirthDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // BirthFileNumber has its own key, separate from the patient id blocks further down.
          mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
          if (mValue != null){
            String value = dataBean.getBirthFileNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthState");
          if (mValue != null){
            String value = dataBean.getBirthState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // BlockRecall is translated only when its PID metadata entry says so.
          mValue = (MetaData.Value)mValueMap.get("BlockRecall");
          if (mValue != null){
            String value = dataBean.getBlockRecall();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // EligibleVFC here comes from the patient bean; EligibleVFCEffectiveDate further down is
          // a separate key.
          mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
          if (mValue != null){
            String value = dataBean.getEligibleVFC();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Email");
          if (mValue != null){
            String value = dataBean.getEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Ethnicity reaches PID as returned by the getter unless needsTranslation is set, in
          // which case translateToExternal supplies the outgoing value.
          mValue = (MetaData.Value)mValueMap.get("Ethnicity");
          if (mValue != null){
            String value = dataBean.getEthnicity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Facility address keys are read from the patient bean here; dig_2 reads the same keys
          // from the vaccination bean for RXA.
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
          if (mValue != null){
            String value = dataBean.getFacilityAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
          if (mValue != null){
            String value = dataBean.getFacilityAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
          if (mValue != null){
            String value = dataBean.getFacilityEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityFax");
          if (mValue != null){
            String value = dataBean.getFacilityFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
          if (mValue != null){
            String value = dataBean.getFacilityHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // FacilityName for the patient, independent of the facility name sent with each RXA.
          mValue = (MetaData.Value)mValueMap.get("FacilityName");
          if (mValue != null){
            String value = dataBean.getFacilityName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
          if (mValue != null){
            String value = dataBean.getFacilityPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
          if (mValue != null){
            String value = dataBean.getFacilityPhysicalAddress();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Gender is translated only when its metadata entry is flagged; otherwise the bean's
          // string is sent as is.
          mValue = (MetaData.Value)mValueMap.get("Gender");
          if (mValue != null){
            String value = dataBean.getGender();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // HealthDistrict is distinct from the facility and physician health district keys; each
          // is sent only if PID metadata defines it.
          mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
          if (mValue != null){
            String value = dataBean.getHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // InactiveCode is read back by walk into setInactiveCode.
          mValue = (MetaData.Value)mValueMap.get("InactiveCode");
          if (mValue != null){
            String value = dataBean.getInactiveCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // ManagedCarePlanDate, ManagedCarePlanId and ManagedCarePlanName are three separate
          // blocks; a plan id without a date sends the two-quote string for the date where its key
          // exists.
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // MedicaidNumber is copied as returned by the bean.
          mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
          if (mValue != null){
            String value = dataBean.getMedicaidNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // MedicalRecordNumber is another patient identifier with its own key.
          mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
          if (mValue != null){
            String value = dataBean.getMedicalRecordNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // MotherMaidenName is a single string, not split into name parts here.
          mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
          if (mValue != null){
            String value = dataBean.getMotherMaidenName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Patient name parts; dig_1 uses the same four name keys for NK1, but reads them from
          // the kin bean.
          mValue = (MetaData.Value)mValueMap.get("NameFirst");
          if (mValue != null){
            String value = dataBean.getNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameLast");
          if (mValue != null){
            String value = dataBean.getNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameMiddle");
          if (mValue != null){
            String value = dataBean.getNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameSuffix");
          if (mValue != null){
            String value = dataBean.getNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Several patient identifiers are sent side by side, each with its own block and key:
          // PatientExternalId, PatientId, PatientInternalId, PatientMpiId, StateRegistryId and
          // PatientImmtracId.
          mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
          if (mValue != null){
            String value = dataBean.getPatientExternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientId");
          if (mValue != null){
            String value = dataBean.getPatientId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Phone is taken as one string; any splitting into components would have to happen in
          // setFieldValues.
          mValue = (MetaData.Value)mValueMap.get("Phone");
          if (mValue != null){
            String value = dataBean.getPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Only a first street line of the physical address has a key in this list; the mailing
          // address parts come from the Address keys above.
          mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
          if (mValue != null){
            String value = dataBean.getPhysicalAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
          if (mValue != null){
            String value = dataBean.getPhysicianBomexNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
          if (mValue != null){
            String value = dataBean.getPhysicianDONumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
          if (mValue != null){
            String value = dataBean.getPhysicianEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
          if (mValue != null){
            String value = dataBean.getPhysicianFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
          if (mValue != null){
            String value = dataBean.getPhysicianHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PhysicianInternalId appears in the patient list but not in dig_2's RXA list.
          mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
          if (mValue != null){
            String value = dataBean.getPhysicianInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Physician name parts from the patient bean, four independent blocks.
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
          if (mValue != null){
            String value = dataBean.getPhysicianNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
          if (mValue != null){
            String value = dataBean.getPhysicianNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
          if (mValue != null){
            String value = dataBean.getPhysicianNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
          if (mValue != null){
            String value = dataBean.getPhysicianNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
          if (mValue != null){
            String value = dataBean.getPhysicianPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
          if (mValue != null){
            String value = dataBean.getPhysicianSSN();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
          if (mValue != null){
            String value = dataBean.getPhysicianTypeCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PrimaryLanguage is translated only when flagged in its metadata.
          mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
          if (mValue != null){
            String value = dataBean.getPrimaryLanguage();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // ProgramList is sent as one string from the bean, with no splitting here.
          mValue = (MetaData.Value)mValueMap.get("ProgramList");
          if (mValue != null){
            String value = dataBean.getProgramList();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Race and Race2 through Race5 are five separate keys; each unset one becomes its own
          // two-quote entry when its key is present.
          mValue = (MetaData.Value)mValueMap.get("Race");
          if (mValue != null){
            String value = dataBean.getRace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
          if (mValue != null){
            String value = dataBean.getSchoolDistrictCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // SegmentSetId is taken from the bean like any other field; this method assigns no set
          // id to PID itself.
          mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
          if (mValue != null){
            String value = dataBean.getSegmentSetId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The social security number is copied as returned, subject only to translation when
          // flagged.
          mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
          if (mValue != null){
            String value = dataBean.getSocialSecurityNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
          if (mValue != null){
            String value = dataBean.getStateRegistryId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // ImmunizationRegistryStatus is translated only when its metadata says so.
          mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
          if (mValue != null){
            String value = dataBean.getImmunizationRegistryStatus();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Deceased is one string from the bean, sent or translated like the rest.
          mValue = (MetaData.Value)mValueMap.get("Deceased");
          if (mValue != null){
            String value = dataBean.getDeceased();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PublicityCode is read back by walk into setPublicityCode.
          mValue = (MetaData.Value)mValueMap.get("PublicityCode");
          if (mValue != null){
            String value = dataBean.getPublicityCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Comment here is the patient's comment; dig_2 sends the vaccination's comment under the
          // same key for RXA.
          mValue = (MetaData.Value)mValueMap.get("Comment");
          if (mValue != null){
            String value = dataBean.getComment();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
          if (mValue != null){
            String value = dataBean.getPatientInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
          if (mValue != null){
            String value = dataBean.getPatientMpiId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Consent, ConsentSignedDate and ConsentDisaster are three separate keys, so a consent
          // value can be sent without its date.
          mValue = (MetaData.Value)mValueMap.get("Consent");
          if (mValue != null){
            String value = dataBean.getConsent();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // MiscellaneousVariable1 through 8 are eight independent keys; whether each reaches PID
          // depends only on the PID metadata.
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable6();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable7();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable8();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // BirthMultiple is independent of BirthOrder above.
          mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
          if (mValue != null){
            String value = dataBean.getBirthMultiple();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race2");
          if (mValue != null){
            String value = dataBean.getRace2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race3");
          if (mValue != null){
            String value = dataBean.getRace3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race4");
          if (mValue != null){
            String value = dataBean.getRace4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race5");
          if (mValue != null){
            String value = dataBean.getRace5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // EligibleVFCEffectiveDate is sent as the bean's string like the other dates.
          mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
          if (mValue != null){
            String value = dataBean.getEligibleVFCEffectiveDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
          if (mValue != null){
            String value = dataBean.getConsentSignedDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // AddressType describes the patient's address parts above but is sent under its own key.
          mValue = (MetaData.Value)mValueMap.get("AddressType");
          if (mValue != null){
            String value = dataBean.getAddressType();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // FacilityIdImmTrac for the patient, independent of the local and remote facility ids.
          mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
          if (mValue != null){
            String value = dataBean.getFacilityIdImmTrac();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // AffirmationProvider and AffirmationDate are two separate blocks with separate getters.
          mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
          if (mValue != null){
            String value = dataBean.getAffirmationProvider();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
          if (mValue != null){
            String value = dataBean.getAffirmationDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
          if (mValue != null){
            String value = dataBean.getPatientImmtracId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Last PID block; after it params holds the copied globals plus every patient value
          // whose key the PID metadata defines.
          mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
          if (mValue != null){
            String value = dataBean.getConsentDisaster();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Writes the collected values into the PID segment already appended to the message.
          Constructor.setFieldValues(s, params, mMessage, props, service);
          // The global map handed here is the one PV1 copies next, so any change made by this call
          // is what PV1 starts from.
          mergeGlobalsBack(params, props.getGlobalHashMap());
        } else if (segmentId.equals("PV1")) {
          // PV1 is filled from the same PatientDataBean getters, in the same order, as PID; which
          // keys take effect depends only on the PV1 metadata, so a key absent there skips its
          // getter.
          MetaData.SegmentInfo mSegment = mMessage.getSegment("PV1");
          // New copy of the globals, taken after PID's mergeGlobalsBack call, so PV1 sees whatever
          // that call left in the global map.
          Map params = new HashMap(props.getGlobalHashMap());
          // Resolved once against this copy, before any patient value is put for PV1.
          Map mValueMap = mSegment.getValueSetMap(params);
          MetaData.Value mValue;
          
          // If both PID and PV1 metadata define FacilityIdLocal, the same bean value is written
          // into both segments.
          mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
          if (mValue != null){
            String value = dataBean.getFacilityIdLocal();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              // Names are resolved from PV1's own params, so the same key can resolve differently
              // here than it did for PID if getName depends on params.
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
          if (mValue != null){
            String value = dataBean.getFacilityIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Physician ids for PV1 come from the patient bean, the same source PID used.
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
          if (mValue != null){
            String value = dataBean.getPhysicianIdLocal();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
          if (mValue != null){
            String value = dataBean.getPhysicianIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Alias parts are looked up again in PV1 metadata; a key PV1 does not define simply
          // skips its block.
          mValue = (MetaData.Value)mValueMap.get("AliasFirst");
          if (mValue != null){
            String value = dataBean.getAliasFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasLast");
          if (mValue != null){
            String value = dataBean.getAliasLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
          if (mValue != null){
            // A null alias middle name becomes the two-quote string here too, when the PV1
            // metadata defines the key.
            String value = dataBean.getAliasMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthOrder");
          if (mValue != null){
            String value = dataBean.getBirthOrder();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthPlace");
          if (mValue != null){
            String value = dataBean.getBirthPlace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
          if (mValue != null){
            String value = dataBean.getSystemEntryUsername();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Patient address parts are offered to PV1 from the same getters PID used.
          mValue = (MetaData.Value)mValueMap.get("AddressCity");
          if (mValue != null){
            String value = dataBean.getAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCountry");
          if (mValue != null){
            String value = dataBean.getAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCounty");
          if (mValue != null){
            String value = dataBean.getAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressState");
          if (mValue != null){
            String value = dataBean.getAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
          if (mValue != null){
            // Example: with getAddressStreet1 returning a value and getAddressStreet2 null, PV1
            // gets the first line and the two-quote string for the second, if both keys exist.
            String value = dataBean.getAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
          if (mValue != null){
            String value = dataBean.getAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressZip");
          if (mValue != null){
            String value = dataBean.getAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthCountry");
          if (mValue != null){
            String value = dataBean.getBirthCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // BirthDate for PV1 is the same bean string PID received, translated only when PV1's
          // metadata flags it.
          mValue = (MetaData.Value)mValueMap.get("BirthDate");
          if (mValue != null){
            String value = dataBean.getBirthDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
          if (mValue != null){
            String value = dataBean.getBirthFileNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthState");
          if (mValue != null){
            String value = dataBean.getBirthState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BlockRecall");
          if (mValue != null){
            String value = dataBean.getBlockRecall();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // EligibleVFC is checked against PV1 metadata independently of PID.
          mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
          if (mValue != null){
            String value = dataBean.getEligibleVFC();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Email");
          if (mValue != null){
            String value = dataBean.getEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Ethnicity");
          if (mValue != null){
            String value = dataBean.getEthnicity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Facility address parts come from the patient bean for PV1 as well.
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
          if (mValue != null){
            String value = dataBean.getFacilityAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
          if (mValue != null){
            String value = dataBean.getFacilityAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
          if (mValue != null){
            String value = dataBean.getFacilityEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityFax");
          if (mValue != null){
            String value = dataBean.getFacilityFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
          if (mValue != null){
            String value = dataBean.getFacilityHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // FacilityName is sent to PV1 only if its metadata defines the key.
          mValue = (MetaData.Value)mValueMap.get("FacilityName");
          if (mValue != null){
            String value = dataBean.getFacilityName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
          if (mValue != null){
            String value = dataBean.getFacilityPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
          if (mValue != null){
            String value = dataBean.getFacilityPhysicalAddress();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Gender translation is decided by PV1's own metadata entry, which may differ from
          // PID's.
          mValue = (MetaData.Value)mValueMap.get("Gender");
          if (mValue != null){
            String value = dataBean.getGender();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
          if (mValue != null){
            String value = dataBean.getHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("InactiveCode");
          if (mValue != null){
            String value = dataBean.getInactiveCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The three managed care plan keys are looked up again for PV1.
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // MedicaidNumber for PV1 comes from the same getter as for PID.
          mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
          if (mValue != null){
            String value = dataBean.getMedicaidNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
          if (mValue != null){
            String value = dataBean.getMedicalRecordNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
          if (mValue != null){
            String value = dataBean.getMotherMaidenName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Patient name parts offered to PV1; absent keys skip their getters.
          mValue = (MetaData.Value)mValueMap.get("NameFirst");
          if (mValue != null){
            String value = dataBean.getNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameLast");
          if (mValue != null){
            String value = dataBean.getNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameMiddle");
          if (mValue != null){
            String value = dataBean.getNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameSuffix");
          if (mValue != null){
            String value = dataBean.getNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The patient identifiers are offered to PV1 in the same order as to PID.
          mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
          if (mValue != null){
            String value = dataBean.getPatientExternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientId");
          if (mValue != null){
            String value = dataBean.getPatientId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Phone");
          if (mValue != null){
            String value = dataBean.getPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PhysicalAddressStreet1 is the only physical address key here, as in the PID list.
          mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
          if (mValue != null){
            String value = dataBean.getPhysicalAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
          if (mValue != null){
            String value = dataBean.getPhysicianBomexNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
          if (mValue != null){
            String value = dataBean.getPhysicianDONumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
          if (mValue != null){
            String value = dataBean.getPhysicianEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
          if (mValue != null){
            String value = dataBean.getPhysicianFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
          if (mValue != null){
            String value = dataBean.getPhysicianHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PhysicianInternalId is offered to PV1 from the patient bean.
          mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
          if (mValue != null){
            String value = dataBean.getPhysicianInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Physician name parts for PV1, four independent blocks.
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
          if (mValue != null){
            String value = dataBean.getPhysicianNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
          if (mValue != null){
            String value = dataBean.getPhysicianNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
          if (mValue != null){
            String value = dataBean.getPhysicianNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
          if (mValue != null){
            String value = dataBean.getPhysicianNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
          if (mValue != null){
            String value = dataBean.getPhysicianPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PhysicianSSN is copied as returned, subject only to PV1's translation flag.
          mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
          if (mValue != null){
            String value = dataBean.getPhysicianSSN();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
          if (mValue != null){
            String value = dataBean.getPhysicianTypeCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PrimaryLanguage translation for PV1 depends on the PV1 metadata entry.
          mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
          if (mValue != null){
            String value = dataBean.getPrimaryLanguage();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ProgramList");
          if (mValue != null){
            String value = dataBean.getProgramList();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Race is the first of five race keys offered to PV1.
          mValue = (MetaData.Value)mValueMap.get("Race");
          if (mValue != null){
            String value = dataBean.getRace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
          if (mValue != null){
            String value = dataBean.getSchoolDistrictCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // SegmentSetId for PV1 comes from the same bean value PID used; nothing here renumbers
          // it per segment.
          mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
          if (mValue != null){
            String value = dataBean.getSegmentSetId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
          if (mValue != null){
            String value = dataBean.getSocialSecurityNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
          if (mValue != null){
            String value = dataBean.getStateRegistryId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
          if (mValue != null){
            String value = dataBean.getImmunizationRegistryStatus();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Deceased is looked up in PV1 metadata independently of PID.
          mValue = (MetaData.Value)mValueMap.get("Deceased");
          if (mValue != null){
            String value = dataBean.getDeceased();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PublicityCode");
          if (mValue != null){
            String value = dataBean.getPublicityCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The patient's comment is offered to PV1 under the same key used for PID.
          mValue = (MetaData.Value)mValueMap.get("Comment");
          if (mValue != null){
            String value = dataBean.getComment();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
          if (mValue != null){
            String value = dataBean.getPatientInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
          if (mValue != null){
            String value = dataBean.getPatientMpiId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Consent keys are looked up again for PV1.
          mValue = (MetaData.Value)mValueMap.get("Consent");
          if (mValue != null){
            String value = dataBean.getConsent();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The eight miscellaneous keys are offered to PV1 in order, each independent.
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable6();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable7();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable8();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
          if (mValue != null){
            String value = dataBean.getBirthMultiple();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Race2 through Race5 follow as four more independent blocks.
          mValue = (MetaData.Value)mValueMap.get("Race2");
          if (mValue != null){
            String value = dataBean.getRace2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race3");
          if (mValue != null){
            String value = dataBean.getRace3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race4");
          if (mValue != null){
            String value = dataBean.getRace4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race5");
          if (mValue != null){
            String value = dataBean.getRace5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // EligibleVFCEffectiveDate is sent as the bean's string when PV1 defines the key.
          mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
          if (mValue != null){
            String value = dataBean.getEligibleVFCEffectiveDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
          if (mValue != null){
            String value = dataBean.getConsentSignedDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressType");
          if (mValue != null){
            String value = dataBean.getAddressType();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // FacilityIdImmTrac offered to PV1 from the patient bean.
          mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
          if (mValue != null){
            String value = dataBean.getFacilityIdImmTrac();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
          if (mValue != null){
            String value = dataBean.getAffirmationProvider();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
          if (mValue != null){
            String value = dataBean.getAffirmationDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // PatientImmtracId is another identifier PV1 may carry.
          mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
          if (mValue != null){
            String value = dataBean.getPatientImmtracId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Last PV1 block; after it params holds the globals plus every patient value PV1's
          // metadata asked for.
          mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
          if (mValue != null){
            String value = dataBean.getConsentDisaster();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Writes the collected values into the PV1 segment already in the message.
          Constructor.setFieldValues(s, params, mMessage, props, service);
          // Runs after PV1 is filled, so segments built later start from whatever global map this
          // leaves.
          mergeGlobalsBack(params, props.getGlobalHashMap());
        }
        
      } else if (segmentId.equals("NK1")) {
        // peak('NK1') supplies a walker whose parent level is the NK1 loop; dig_1 walks that level
        // with the walker dig itself was given.
        Grammar.Walker nextWalker = walker.peak("NK1");
        String new_parentLevel = nextWalker.getParentLevel();
        // Records whether the patient has any next-of-kin bean at all, which decides how the
        // walker moves on afterwards.
        boolean flag = false;
        // Next-of-kin beans are taken in iterator order, so NK1 segments appear in that order.
        for (Iterator i = dataBean.getNextOfKinIterator(); i.hasNext();) {
          flag = true;
          NextOfKinDataBean childDataBean = (NextOfKinDataBean) i.next();
          // Each call fills its NK1 from one kin bean and shares walker, so every NK1 is placed
          // after the one before it.
          dig_1(message, walker, childDataBean, new_parentLevel, props);
          // Stops once the grammar will not accept another NK1; kin beans left in the iterator are
          // not sent. Example: three kin beans where canGoNext turns false after the second
          // produce two NK1 segments.
          if (walker.canGoNext("NK1") == false) break;
        }
        // With at least one kin bean the walker moves on from parentLevel and rotating turns
        // false; with none, NK1 is skipped like any other unbuilt candidate.
        if (flag) {
          nextSegment = walker.getNextDownTheLine(parentLevel);
          rotating = false;
        }
        else {
          // No kin beans: NK1 is treated as skipped and rotating reports whether anything was
          // built earlier in this loop.
          nextSegment = walker.getNextDownTheLine(segmentId, parentLevel, rotating);
        };
        
      } else if (segmentId.equals("RXA")) {
        // Same structure as the NK1 branch, using peak('RXA') for the vaccination loop level and
        // dig_2 for each vaccination bean.
        Grammar.Walker nextWalker = walker.peak("RXA");
        String new_parentLevel = nextWalker.getParentLevel();
        boolean flag = false;
        // Vaccination beans are taken in iterator order, so RXA segments follow that order.
        for (Iterator i = dataBean.getVaccinationIterator(); i.hasNext();) {
          flag = true;
          VaccinationDataBean childDataBean = (VaccinationDataBean) i.next();
          dig_2(message, walker, childDataBean, new_parentLevel, props);
          // Stops when the grammar refuses another RXA; vaccination beans left in the iterator are
          // not sent.
          if (walker.canGoNext("RXA") == false) break;
        }
        // At least one vaccination bean moves the walker on from parentLevel; none makes RXA a
        // skipped candidate.
        if (flag) {
          nextSegment = walker.getNextDownTheLine(parentLevel);
          rotating = false;
        }
        else {
          nextSegment = walker.getNextDownTheLine(segmentId, parentLevel, rotating);
        };
        
      } else {
        // Ids other than PID, PV1, NK1 and RXA produce nothing; the walker steps past them.
        nextSegment = walker.getNextDownTheLine(segmentId, parentLevel, rotating);
      };
    };
    // Leaves the walker at the end of the loop at parentLevel once no candidate remains.
    walker.advanceToEndOfLoop(parentLevel);
  }

	/**
	 * Reads a message into a new PatientDataBean: the base class reads its part first, then walk
	 * copies PID, PV1, NK1 and RXA values starting from the first segment's grammar position. A
	 * message with no segments makes segment.getId throw inside the try, so it also comes back as
	 * UnableToTranslateException.
	 */
	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException {	
		PatientDataBean bean = new PatientDataBean();		
		// Runs outside the try, so an UnableToTranslateException from the base class reaches the
		// caller unwrapped.
		super.translateToObject(message, bean);			
		Segment segment = message.getFirstSegment();
		try {
			// The walker starts at the first segment's grammar position; walk treats that segment
			// as already reached and does not call next for it.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			// The last segment walk returns is not used here; only the filled bean is returned.
			walk(segment,walker,bean,walker.getParentLevel());			
			return bean;
		}catch (Exception ex) {
			// Any exception from the walk, grammar ValidateException included, is wrapped with the
			// original as cause.
			throw new Translator.UnableToTranslateException( ex );
		}

	}

	// Copies the fields of NK1 segments into a next-of-kin bean while the walker stays below parent_level.
	public Segment walk_2(Segment segment, Grammar.Walker walker, NextOfKinDataBean bean, 
			String parent_level ) throws Grammar.ValidateException{					
		// first_row is the walker's row at the NK1 that starts this run. Later segments join the
		// run only while their peeked row is greater and they are descendants of parent_level.
		// Example: a repeat NK1 that the grammar puts back at the starting row r fails r < r, so
		// the run ends and walk starts a new next-of-kin bean for it.
		int first_row = walker.getRow();
		// The peek pair starts equal to the real segment and walker; walker == peakWalker is how
		// the first pass is recognised, since the walker already stands on this NK1.
		Segment peakSegment = segment;		
		Grammar.Walker peakWalker = walker;		
		// first forces one pass for the starting NK1 regardless of the row test; after that the
		// loop needs a peeked segment, a descendant of parent_level and a row beyond first_row.
		for ( boolean first = true; 
			  peakSegment != null && (first || 
					  				(peakWalker.isDescendent(parent_level) 				  
					  				&& first_row < peakWalker.getRow())); 
			  first = false ) {
			// segment follows the accepted peek, so on exit it is the last segment this run
			// consumed.
			segment = peakSegment;					
			// On later passes peakWalker came from walker.peak, so the real walker is moved onto
			// the accepted segment to stay in step with the segment list.
			if ( walker != peakWalker )
				walker.next(segment.getId());						
			String segmentId = segment.getId();
				
			// Only NK1 fields are copied; other segments inside the run are stepped over but still
			// advance the walker.
			if ( segmentId.equals("NK1" )) {
				/// FOUND A NK1					
				Map map = segment.getParameters();
				// Each read block: the metadata entry is looked up by property key on the segment
				// itself, its resolved name indexes the segment's parameter map, a null value
				// leaves the bean field untouched, and flagged values go through
				// translateToInternal before the setter.
				MetaData.Value mValue = segment.getParameterValueByMethodName("AddressCity");
				if (mValue != null) {					
					// The name is resolved against the parameter map being read. The cast assumes
					// that map holds strings; any other type throws ClassCastException, which
					// translateToObject wraps.
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						// Translation happens only for a non-null value, so a missing field never
						// reaches translateToInternal.
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressCity(value);
					}				
				}						
					  
				// A null country leaves any country already on the bean in place rather than
				// clearing it.
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressCountry(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressCounty(value);
					}				
				}						
					  
				// The two double-quote string is not treated specially on the way in; if a segment
				// holds it, it is translated or stored like any other value.
				mValue = segment.getParameterValueByMethodName("AddressState");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressState(value);
					}				
				}						
					  
				// AddressStreet1 matches the key dig_1 writes, so a value sent out under this key
				// comes back to setAddressStreet1.
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressStreet1(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressStreet2(value);
					}				
				}						
					  
				// The zip value is stored as read, subject only to translateToInternal when
				// flagged.
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressZip(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("Email");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setEmail(value);
					}				
				}						
					  
				// Name parts are read independently; a segment with only a last name sets only
				// setNameLast.
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameFirst(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NameLast");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameLast(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameMiddle(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameSuffix(value);
					}				
				}						
					  
				// Phone is stored as one string; no splitting of components happens here.
				mValue = segment.getParameterValueByMethodName("Phone");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setPhone(value);
					}				
				}						
					  
				// SegmentSetId is read like any field; nothing here checks that set ids are in
				// sequence across NK1 segments.
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setSegmentSetId(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setSocialSecurityNumber(value);
					}				
				}						
					  
				// AddressType is read back into the kin bean under the same key dig_1 sends.
				mValue = segment.getParameterValueByMethodName("AddressType");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressType(value);
					}				
				}						
					  
				// Relationship is translated inbound only when its metadata entry flags it.
				mValue = segment.getParameterValueByMethodName("Relationship");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setRelationship(value);
					}				
				}						
					  
				// NextOfKinId is stored independently of SegmentSetId.
				mValue = segment.getParameterValueByMethodName("NextOfKinId");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNextOfKinId(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("Fax");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setFax(value);
					}				
				}						
					  
				// Last NK1 key; after it every key the segment's metadata defines and the map
				// holds has been copied to the kin bean.
				mValue = segment.getParameterValueByMethodName("OrganizationName");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setOrganizationName(value);
					}				
				}						
					  
			}								
			// Peeks at the following segment: peakWalker says where the grammar would place it,
			// while the real walker is moved there only if the next pass accepts it.
			peakSegment = segment.getNextSegment();
			if ( peakSegment != null ) {
				// A null next segment sets peakWalker to null and the loop test stops on
				// peakSegment first, so peakWalker is not read while null.
				peakWalker = walker.peak(peakSegment.getId() );
			} else 
				peakWalker = null;
			
		}
		
		// Returns the last segment accepted, so walk resumes after the whole run; segments beyond
		// it were only peeked at.
		return segment;
	}

	/*
	 * Steps through a run of segments below parent_level and copies the values
	 * of RXA segments into the bean. Returns the last segment processed.
	 */
	public Segment walk_3(Segment segment, Grammar.Walker walker, VaccinationDataBean vaccinationBean, 
			String parent_level) throws Grammar.ValidateException {
		// Same boundary rule as walk_2: first_row is the walker's row at the starting RXA, and a
		// repeat RXA placed back at that row ends the run so walk can start a new vaccination
		// bean.
		int first_row = walker.getRow();
		
		// The peek pair starts equal to the real pair; walker == peakWalker on the first pass
		// means the walker is already on this RXA.
		Segment peakSegment = segment;		
		Grammar.Walker peakWalker = walker;

		// The loop test here checks only the peeked segment; the grammar checks are done inside
		// the body.
		for(boolean first = true; peakSegment != null; first = false) {
			boolean proceed = true;
			if(!first) {
				// The first pass always proceeds; later passes stop at the first peeked segment
				// that is not a descendant of parent_level or whose row is not beyond first_row.
				if(!peakWalker.isDescendent(parent_level) || first_row >= peakWalker.getRow()) {
					proceed = false;
				}
			}
			if(!proceed) break;

			segment = peakSegment;

			// Moves the real walker onto a segment accepted on a later pass; on the first pass it
			// is already there.
			if(walker != peakWalker) walker.next(segment.getId());
			
			String segmentId = segment.getId();
			
			// Only RXA fields are copied; any other segment in the run just advances the walker.
			if( segmentId.equals("RXA") ) {
				Map map = segment.getParameters();
				MetaData.Value mValue;
				String value;
				// Each read block: the metadata entry is found by property key, its resolved name
				// indexes the segment's parameter map, a null value leaves the bean field as it
				// was, and flagged values pass through translateToInternal.
				mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if(mValue != null) {
					String name = mValue.getName(map);
					// The cast assumes the parameter map holds strings; a non-string value throws
					// ClassCastException, which translateToObject wraps.
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityIdLocal(value);
					}
				}				
				// FacilityIdRemote is read independently of the local id; either may be absent.
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityIdRemote(value);
					}
				}				
				// Physician ids read here go to the vaccination bean, not the patient bean.
				mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianIdLocal(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianIdRemote(value);
					}
				}				
				// EligibleVFC and VaccineEligibleVFC are read into two different setters.
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setEligibleVFC(value);
					}
				}				
				// Facility address parts read from RXA land on the vaccination bean; the patient
				// bean's facility address comes from PID and PV1.
				mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityAddressCity(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityAddressCountry(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityAddressCounty(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityAddressState");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityAddressState(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityAddressStreet1(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityAddressStreet2(value);
					}
				}				
				// The zip value is stored as read unless translation is flagged.
				mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityAddressZip(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityEmail");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityEmail(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityFax");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityFax(value);
					}
				}				
				// The four health district keys map to four separate setters across the facility,
				// vaccination and physician fields.
				mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityHealthDistrict(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityName");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityName(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityPhone");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityPhone(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityPhysicalAddress(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("HealthDistrict");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setHealthDistrict(value);
					}
				}				
				// PhysicianBomexNumber and PhysicianDONumber are read independently.
				mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianBomexNumber(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianDONumber(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianEmail");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianEmail(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianFax");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianFax(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianHealthDistrict(value);
					}
				}				
				// Physician name parts are four independent reads.
				mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianNameFirst(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianNameLast(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianNameMiddle(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianNameSuffix(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianPhone");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianPhone(value);
					}
				}				
				// PhysicianSSN is stored as read, subject only to translation.
				mValue = segment.getParameterValueByMethodName("PhysicianSSN");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianSSN(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPhysicianTypeCode(value);
					}
				}				
				// Comment here fills the vaccination bean's comment, not the patient's.
				mValue = segment.getParameterValueByMethodName("Comment");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setComment(value);
					}
				}				
				// FacilityIdImmTrac is a third facility id with its own setter.
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityIdImmTrac(value);
					}
				}				
				// ActionCode is read back under the key dig_2 writes.
				mValue = segment.getParameterValueByMethodName("ActionCode");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setActionCode(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("AnatomicalSite");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setAnatomicalSite(value);
					}
				}				
				// A missing DeletionDate leaves the bean's existing value untouched.
				mValue = segment.getParameterValueByMethodName("DeletionDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setDeletionDate(value);
					}
				}				
				// FormVISGivenDate and VisFormGivenDate are read into different setters.
				mValue = segment.getParameterValueByMethodName("FormVISGivenDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFormVISGivenDate(value);
					}
				}				
				// IndurationTB and TbIndurationResult are two separate reads.
				mValue = segment.getParameterValueByMethodName("IndurationTB");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setIndurationTB(value);
					}
				}				
				// PublicationDateVIS1 through VIS4 are four independent reads.
				mValue = segment.getParameterValueByMethodName("PublicationDateVIS1");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPublicationDateVIS1(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PublicationDateVIS2");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPublicationDateVIS2(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PublicationDateVIS3");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPublicationDateVIS3(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("PublicationDateVIS4");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setPublicationDateVIS4(value);
					}
				}				
				// VaccinationDate is stored as the segment's string unless translateToInternal
				// changes it.
				mValue = segment.getParameterValueByMethodName("VaccinationDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccinationDate(value);
					}
				}				
				// The three vaccine code keys are read into three setters; any subset may be
				// present.
				mValue = segment.getParameterValueByMethodName("VaccineCodeCPT");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineCodeCPT(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccineCodeCVX");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineCodeCVX(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccineCodePCI");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineCodePCI(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccineEligibleVFC");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineEligibleVFC(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccineHealthDistrict");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineHealthDistrict(value);
					}
				}				
				// VaccineLotNumber is stored exactly as read when no translation is flagged.
				mValue = segment.getParameterValueByMethodName("VaccineLotNumber");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineLotNumber(value);
					}
				}				
				// VaccineManufacturer and VaccineManufacturerCode are separate reads.
				mValue = segment.getParameterValueByMethodName("VaccineManufacturer");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineManufacturer(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccineManufacturerCode");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineManufacturerCode(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccineName");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineName(value);
					}
				}				
				// InformationSource is translated inbound only when flagged.
				mValue = segment.getParameterValueByMethodName("InformationSource");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setInformationSource(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("Indication");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setIndication(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("TbIndurationResult");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setTbIndurationResult(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VisFormGivenDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVisFormGivenDate(value);
					}
				}				
				// ParentalConsent goes to the vaccination bean.
				mValue = segment.getParameterValueByMethodName("ParentalConsent");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setParentalConsent(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("InstructionsGiven");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setInstructionsGiven(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccineExpirationDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineExpirationDate(value);
					}
				}				
				// EnteredByIdRemote is read back under the key dig_2 sends.
				mValue = segment.getParameterValueByMethodName("EnteredByIdRemote");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setEnteredByIdRemote(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("VaccinePubliclySupplied");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccinePubliclySupplied(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("ValidVaccine");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setValidVaccine(value);
					}
				}				
				// ProcedureCodeClassification is stored like any other string field.
				mValue = segment.getParameterValueByMethodName("ProcedureCodeClassification");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setProcedureCodeClassification(value);
					}
				}				
				// Dose and AdministeredAmount are separate reads into separate setters.
				mValue = segment.getParameterValueByMethodName("Dose");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setDose(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("AdministeredAmount");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setAdministeredAmount(value);
					}
				}				
				// Route and Site are read here, after AdministeredAmount, whereas dig_2 writes
				// them earlier; each read is independent, so the different order does not change
				// the result.
				mValue = segment.getParameterValueByMethodName("Route");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setRoute(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("Site");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setSite(value);
					}
				}				
				// Vaccinator and Recorder are read independently.
				mValue = segment.getParameterValueByMethodName("Vaccinator");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccinator(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("Recorder");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setRecorder(value);
					}
				}				
				// Last RXA key; after it every key the segment's metadata defines and the map
				// holds has been copied to the vaccination bean.
				mValue = segment.getParameterValueByMethodName("SystemEntryTimestamp");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setSystemEntryTimestamp(value);
					}
				}
			}

//			Peek at the next segment and where the grammar would place it
			peakSegment = segment.getNextSegment();
			// Peeks at the next segment's grammar position; the real walker moves there only if
			// the next pass accepts it.
			if(peakSegment != null) peakWalker = walker.peak(peakSegment.getId());
			else peakWalker = null;
		}
		// Returns the last RXA-run segment accepted, so walk continues after the whole run.
		return segment;
	}

	/**
	 * Walks the segments of a message, copies patient-level values from PID and PV1
	 * segments into the bean, and hands NK1 and RXA segments to their own walkers.
	 */
	public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level)  throws Grammar.ValidateException{
		// first_row is the walker's row at the first segment; later segments are read only while
		// the grammar places them below parent_level at a greater row.
		int first_row = walker.getRow();
		// The peek pair starts equal to the real segment and walker, marking the first segment as
		// already reached.
		Segment peak = (segment);
		Grammar.Walker peakWalker = (walker);
		// The first segment is always processed; after it, each peeked segment must be a
		// descendant of parent_level with a row beyond first_row. Example: after a PID, a peeked
		// NK1 at a higher row continues the loop, while a segment outside parent_level ends it.
		for(boolean first=true;peak != null&&(first||(peakWalker.isDescendent(parent_level)&&first_row<peakWalker.getRow()));first=false){
			segment = peak;
			// On passes after the first, peakWalker came from walker.peak, so the real walker is
			// moved onto the accepted segment to stay in step.
			if(walker != peakWalker) {
				walker.next(segment.getId());
			}
			String val = segment.getId();
			// PID and PV1 are read with one key list into the same bean, so when both carry a
			// value for a key the later segment wins. Example: if both segments' metadata define
			// Phone, PID's phone is replaced by PV1's.
			if(val.equals("PID") || val.equals("PV1")) {
				Map params = segment.getParameters();
				MetaData.Value mValue;
				// Each read block: the metadata entry is found by property key on the segment, its
				// resolved name indexes the segment's parameter map, a null leaves the bean field
				// as it was, and flagged values pass through translateToInternal.
				mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					// The cast assumes the parameter map holds strings; a non-string value throws
					// ClassCastException, which translateToObject wraps.
					String string = (String)object;
					if(string != null) {
						// Translation runs only for a non-null value, so a field absent from the
						// map never reaches translateToInternal.
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityIdLocal(string);
					}
				}
				// FacilityIdRemote is read independently of the local id above.
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityIdRemote(string);
					}
				}
				// Physician ids here go to the patient bean; RXA physician ids go to the
				// vaccination beans in walk_3.
				mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianIdLocal(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianIdRemote(string);
					}
				}
				// Alias parts are three independent reads; any may be absent.
				mValue = segment.getParameterValueByMethodName("AliasFirst");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAliasFirst(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasLast");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAliasLast(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasMiddle");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAliasMiddle(string);
					}
				}
				// BirthOrder is stored as a string with no numeric check.
				mValue = segment.getParameterValueByMethodName("BirthOrder");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthOrder(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthPlace");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthPlace(string);
					}
				}
				// SystemEntryUsername matches the key dig sends for PID and PV1.
				mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSystemEntryUsername(string);
					}
				}
				// Address parts read from PID or PV1 land on the patient bean; kin addresses come
				// from NK1 in walk_2.
				mValue = segment.getParameterValueByMethodName("AddressCity");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressCity(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressCountry(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressCounty(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressState");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressState(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressStreet1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressStreet2(string);
					}
				}
				// The zip value is stored as read unless translation is flagged.
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressZip(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthCountry");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthCountry(string);
					}
				}
				// BirthDate is stored as the segment's string; any reformatting comes only from
				// translateToInternal.
				mValue = segment.getParameterValueByMethodName("BirthDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthFileNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthFileNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthState");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthState(string);
					}
				}
				// BlockRecall is translated inbound only when its metadata flags it.
				mValue = segment.getParameterValueByMethodName("BlockRecall");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBlockRecall(string);
					}
				}
				// EligibleVFC here fills the patient bean; EligibleVFCEffectiveDate is a separate
				// read further down.
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEligibleVFC(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Email");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEmail(string);
					}
				}
				// Ethnicity is translated inbound only when flagged.
				mValue = segment.getParameterValueByMethodName("Ethnicity");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEthnicity(string);
					}
				}
				// Facility address parts read here fill the patient bean's facility fields.
				mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressCity(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressCountry(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressCounty(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressState");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressState(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressStreet1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressStreet2(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressZip(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityEmail");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityEmail(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityFax");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityFax(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityHealthDistrict(string);
					}
				}
				// FacilityName for the patient bean, independent of the RXA facility names.
				mValue = segment.getParameterValueByMethodName("FacilityName");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityName(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhone");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityPhone(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityPhysicalAddress(string);
					}
				}
				// Gender goes through translateToInternal when flagged, turning the message value
				// back into the bean's form.
				mValue = segment.getParameterValueByMethodName("Gender");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setGender(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("HealthDistrict");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setHealthDistrict(string);
					}
				}
				// InactiveCode matches the key dig writes.
				mValue = segment.getParameterValueByMethodName("InactiveCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setInactiveCode(string);
					}
				}
				// The three managed care plan keys are read independently.
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setManagedCarePlanDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setManagedCarePlanId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setManagedCarePlanName(string);
					}
				}
				// MedicaidNumber is stored exactly as read when no translation is flagged.
				mValue = segment.getParameterValueByMethodName("MedicaidNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMedicaidNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMedicalRecordNumber(string);
					}
				}
				// MotherMaidenName is one string, not split into parts.
				mValue = segment.getParameterValueByMethodName("MotherMaidenName");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMotherMaidenName(string);
					}
				}
				// Patient name parts are four independent reads.
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameFirst(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameLast");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameLast(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameMiddle(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameSuffix(string);
					}
				}
				// The patient identifier keys are read one by one, each into its own setter.
				mValue = segment.getParameterValueByMethodName("PatientExternalId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientExternalId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientId(string);
					}
				}
				// Phone is stored as one string with no splitting.
				mValue = segment.getParameterValueByMethodName("Phone");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhone(string);
					}
				}
				// Only the first physical address street line has a key here.
				mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicalAddressStreet1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianBomexNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianDONumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianEmail");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianEmail(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianFax");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianFax(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianHealthDistrict(string);
					}
				}
				// PhysicianInternalId is read from PID or PV1 into the patient bean.
				mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianInternalId(string);
					}
				}
				// Physician name parts for the patient bean, four independent reads.
				mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameFirst(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameLast(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameMiddle(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameSuffix(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianPhone");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianPhone(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianSSN");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianSSN(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianTypeCode(string);
					}
				}
				// PrimaryLanguage is translated inbound only when flagged.
				mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPrimaryLanguage(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ProgramList");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setProgramList(string);
					}
				}
				// Race and Race2 through Race5 are five independent reads.
				mValue = segment.getParameterValueByMethodName("Race");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSchoolDistrictCode(string);
					}
				}
				// SegmentSetId is read like any field; a PV1 value would replace PID's if both
				// define the key.
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSegmentSetId(string);
					}
				}
				// The social security number is stored as read, subject only to translation.
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSocialSecurityNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("StateRegistryId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setStateRegistryId(string);
					}
				}
				// ImmunizationRegistryStatus is translated inbound only when flagged.
				mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setImmunizationRegistryStatus(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Deceased");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setDeceased(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PublicityCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPublicityCode(string);
					}
				}
				// Comment fills the patient's comment; vaccination comments are read by walk_3.
				mValue = segment.getParameterValueByMethodName("Comment");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setComment(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientInternalId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientInternalId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientMpiId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientMpiId(string);
					}
				}
				// Consent, ConsentSignedDate and ConsentDisaster are three separate reads.
				mValue = segment.getParameterValueByMethodName("Consent");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setConsent(string);
					}
				}
				// The eight miscellaneous keys are independent reads.
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable2(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable3(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable4(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable5(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable6(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable7(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable8(string);
					}
				}
				// BirthMultiple is read independently of BirthOrder.
				mValue = segment.getParameterValueByMethodName("BirthMultiple");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthMultiple(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace2(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race3");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace3(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race4");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace4(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race5");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace5(string);
					}
				}
				// EligibleVFCEffectiveDate is stored as the segment's string.
				mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEligibleVFCEffectiveDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setConsentSignedDate(string);
					}
				}
				// AddressType fills the patient bean under the same key dig sends.
				mValue = segment.getParameterValueByMethodName("AddressType");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressType(string);
					}
				}
				// FacilityIdImmTrac is a third facility id with its own setter.
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityIdImmTrac(string);
					}
				}
				// AffirmationProvider and AffirmationDate are read separately.
				mValue = segment.getParameterValueByMethodName("AffirmationProvider");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAffirmationProvider(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAffirmationDate(string);
					}
				}
				// PatientImmtracId is one more identifier read into its own setter.
				mValue = segment.getParameterValueByMethodName("PatientImmtracId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientImmtracId(string);
					}
				}
				// Last patient key; after it every key this segment's metadata defines and its map
				// holds has been copied to the patient bean.
				mValue = segment.getParameterValueByMethodName("ConsentDisaster");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setConsentDisaster(string);
					}
				}
			}
			// walk_2 takes over at this NK1 with the walker's current repeat level as its boundary
			// and fills the bean addNextOfKin returns. It hands back the last segment of its run,
			// so segment moves past the whole run.
			if(val.equals("NK1")) {
				segment = walk_2(segment,walker,bean.addNextOfKin(),walker.getRepeatLevel() );
			}
			// Same hand-off for RXA: walk_3 fills the bean addVaccination returns and hands back
			// the last segment it consumed.
			if(val.equals("RXA")) {
				segment = walk_3(segment,walker,bean.addVaccination(),walker.getRepeatLevel() );
			}
			// Peeks from the last consumed segment, which after walk_2 or walk_3 is the end of
			// their run, not the NK1 or RXA where it began.
			peak = (segment.getNextSegment());
			if(peak != null) {
				// The peek uses the shared walker, already moved by walk_2 or walk_3, so the
				// grammar position reflects every segment read so far.
				peakWalker = walker.peak(peak.getId());
			} else {
				peakWalker = null;
			}
		}
		// Returns the last segment processed at this level; translateToObject does not use it.
		return segment;
	}
}
