package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar.ValidateException;
import org.rensatia.hl7.core.Grammar.Walker;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData.SegmentInfo;
import org.rensatia.hl7.core.MetaData.Value;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Writes the segments of one vaccination group from a VaccinationDataBean: RXA, RXR, ZSV (only for
 * the STC-IWeb application type) and the OBX children of the group. The message grammar, through
 * the Walker, decides which segment is tried next.
 */
public class UpdateTranslator extends MessageTranslator {

	/**
	 * Digs into the {@link VaccinationDataBean} for values to insert into the HL7 Message
	 * @param message INOUT. The {@link org.rensatia.hl7.core.Segment}s for this
	 *         {@link org.rensatia.hl7.core.Message} will be appended to the end of this
	 *         {@link Message}
	 * @param walker INOUT. Tracks the current position in the message grammar.
	 * @param bean IN. The {@link VaccinationDataBean} which holds the data to be inserted into
	 *         the HL7 {@link org.rensatia.hl7.core.Message}
	 * @param parentLevel IN. See {@link Walker}.
	 * @param messageProperties IN. Configuration data.
	 * @throws ValidateException
	 */
	public void dig_2(Message message, Walker walker, VaccinationDataBean bean, String parentLevel, MessageProperties messageProperties)
			throws ValidateException {
		// mayLoop stays true only until this call writes its first segment. It is read only on the
		// skip path, by the three-argument getNextDownTheLine, so the walker can tell whether
		// anything has been written in this group yet. Every branch that writes a segment must
		// clear it to keep that meaning.
		boolean mayLoop = true;
		// The loop has no update clause. Every branch must assign nextSegmentId, or the same
		// segment id would be handled again forever. The loop ends only when the walker returns
		// null.
		for (String nextSegmentId = walker.getFirstAroundLoop(parentLevel); nextSegmentId != null;) {
			String segmentId = nextSegmentId;
			// && binds tighter than ||, so this reads as RXA, or RXR, or (ZSV and the STC-IWeb
			// type). A ZSV for any other application type falls through to the final else and is
			// skipped. The constant is the receiver of equals, so a null application type gives
			// false, not an exception.
			if (segmentId.equals("RXA") || segmentId.equals("RXR") || segmentId.equals("ZSV") && "STC-IWeb".equals(messageProperties.getExternalApplicationType())) {
				{
					// The segment is appended and the walker moved before any field is filled;
					// setFieldValues fills this same object at the end of the branch. If anything
					// below throws, the segment stays in the message without its fields and the
					// walker stays advanced.
					Segment segment = new Segment(segmentId);
					// Appended at the end, so segments appear in the message in the order the
					// walker visits them.
					message.add(segment);
					walker.next(segmentId);
					// From here on, a skipped segment is reported to the walker with mayLoop
					// false.
					mayLoop = false;
					// This is read right after walker.next, so the next id comes from the position
					// past this segment and does not depend on the field values set below. The
					// one-argument form is used after a segment is written; the skip path uses the
					// form that takes the segment id and mayLoop.
					nextSegmentId = walker.getNextDownTheLine(parentLevel);
					// The three branches below read the same list of bean properties. Each
					// segment's metadata decides which keys exist, and a key missing from its map
					// is skipped. A new bean property has to be added to all three lists to reach
					// every segment that defines it.
					if (segmentId.equals("RXA")) {
						// metadata describing this segment
					SegmentInfo mSegment = mMessage.getSegment("RXA");
					// Values for this segment go into the copy, not the shared global map. The
					// globals change only through mergeGlobalsBack at the end of the branch. Each
					// segment gets a fresh copy, so values put here are not in the params of a
					// later segment unless mergeGlobalsBack carries them into the globals.
					Map params = new HashMap(messageProperties.getGlobalHashMap()); // create a new instance of the global HashMap
					
					// get the value definitions for this segment's fields
					Map mValueMap = mSegment.getValueSetMap(params);
					// mValue and value are reassigned at the top of every block before use, so
					// nothing carries over from one block to the next.
					Value mValue;
					String value;
					
					// Every block follows the same rule. If the key has no Value, the field is
					// left alone. A null bean value becomes a string of two double-quote
					// characters, which HL7 v2 reads as an explicit null rather than an absent
					// field. Translation runs after that substitution. The result is stored under
					// the Value's resolved name, not under the map key.
					mValue = (Value) mValueMap.get("FacilityIdLocal");
					if (mValue != null) {
						value = bean.getFacilityIdLocal();
						if (value == null) {
							// Example: getFacilityIdLocal() returns null and the Value needs no
							// translation. params then gets a two-character string of two quote
							// marks, not null, so the field is written as an explicit null instead
							// of being omitted.
							value = "\"\"";
						}
						// needsTranslation belongs to each Value in this segment's map. The same
						// bean property can therefore be translated for one segment and passed
						// unchanged for another. The placeholder from the null case is also handed
						// to translateToExternal when translation is on.
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						// getName is given the map that is being filled. Keep the block order when
						// editing, because the name is resolved against the entries the blocks
						// above have already put. Two Values that resolve to the same name
						// overwrite each other, and the later block wins.
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdRemote");
					if (mValue != null) {
						value = bean.getFacilityIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdLocal");
					if (mValue != null) {
						value = bean.getPhysicianIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdRemote");
					if (mValue != null) {
						value = bean.getPhysicianIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EligibleVFC");
					if (mValue != null) {
						value = bean.getEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCity");
					if (mValue != null) {
						value = bean.getFacilityAddressCity();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCountry");
					if (mValue != null) {
						value = bean.getFacilityAddressCountry();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCounty");
					if (mValue != null) {
						value = bean.getFacilityAddressCounty();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressState");
					if (mValue != null) {
						value = bean.getFacilityAddressState();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet1");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet2");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressZip");
					if (mValue != null) {
						value = bean.getFacilityAddressZip();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityEmail");
					if (mValue != null) {
						value = bean.getFacilityEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityFax");
					if (mValue != null) {
						value = bean.getFacilityFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityHealthDistrict");
					if (mValue != null) {
						value = bean.getFacilityHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityName");
					if (mValue != null) {
						value = bean.getFacilityName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhone");
					if (mValue != null) {
						value = bean.getFacilityPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null) {
						value = bean.getFacilityPhysicalAddress();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("HealthDistrict");
					if (mValue != null) {
						value = bean.getHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianBomexNumber");
					if (mValue != null) {
						value = bean.getPhysicianBomexNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianDONumber");
					if (mValue != null) {
						value = bean.getPhysicianDONumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianEmail");
					if (mValue != null) {
						value = bean.getPhysicianEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianFax");
					if (mValue != null) {
						value = bean.getPhysicianFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null) {
						value = bean.getPhysicianHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameFirst");
					if (mValue != null) {
						value = bean.getPhysicianNameFirst();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameLast");
					if (mValue != null) {
						value = bean.getPhysicianNameLast();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameMiddle");
					if (mValue != null) {
						value = bean.getPhysicianNameMiddle();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameSuffix");
					if (mValue != null) {
						value = bean.getPhysicianNameSuffix();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianPhone");
					if (mValue != null) {
						value = bean.getPhysicianPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianSSN");
					if (mValue != null) {
						value = bean.getPhysicianSSN();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianTypeCode");
					if (mValue != null) {
						value = bean.getPhysicianTypeCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Comment");
					if (mValue != null) {
						value = bean.getComment();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdImmTrac");
					if (mValue != null) {
						value = bean.getFacilityIdImmTrac();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ActionCode");
					if (mValue != null) {
						value = bean.getActionCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AnatomicalSite");
					if (mValue != null) {
						value = bean.getAnatomicalSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("DeletionDate");
					if (mValue != null) {
						value = bean.getDeletionDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// FormVISGivenDate is a separate key with its own getter from VisFormGivenDate
					// further down. If both Values resolve to one parameter name, the later
					// VisFormGivenDate value is the one kept.
					mValue = (Value) mValueMap.get("FormVISGivenDate");
					if (mValue != null) {
						value = bean.getFormVISGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// IndurationTB and TbIndurationResult further down are separate keys and
					// getters. If both resolve to one name, TbIndurationResult overwrites this
					// value.
					mValue = (Value) mValueMap.get("IndurationTB");
					if (mValue != null) {
						value = bean.getIndurationTB();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// Each of the four VIS publication dates is looked up on its own. A segment
					// whose metadata defines only some of them gets only those. A missing bean
					// value becomes the null placeholder for that date alone.
					mValue = (Value) mValueMap.get("PublicationDateVIS1");
					if (mValue != null) {
						value = bean.getPublicationDateVIS1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS2");
					if (mValue != null) {
						value = bean.getPublicationDateVIS2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS3");
					if (mValue != null) {
						value = bean.getPublicationDateVIS3();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS4");
					if (mValue != null) {
						value = bean.getPublicationDateVIS4();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Route");
					if (mValue != null) {
						value = bean.getRoute();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Site");
					if (mValue != null) {
						value = bean.getSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinationDate");
					if (mValue != null) {
						value = bean.getVaccinationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCPT");
					if (mValue != null) {
						value = bean.getVaccineCodeCPT();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCVX");
					if (mValue != null) {
						value = bean.getVaccineCodeCVX();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodePCI");
					if (mValue != null) {
						value = bean.getVaccineCodePCI();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// EligibleVFC (read above) and this key are separate entries with separate
					// getters. If both Values resolve to the same parameter name, this later value
					// is the one kept.
					mValue = (Value) mValueMap.get("VaccineEligibleVFC");
					if (mValue != null) {
						value = bean.getVaccineEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineHealthDistrict");
					if (mValue != null) {
						value = bean.getVaccineHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineLotNumber");
					if (mValue != null) {
						value = bean.getVaccineLotNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturer");
					if (mValue != null) {
						value = bean.getVaccineManufacturer();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturerCode");
					if (mValue != null) {
						value = bean.getVaccineManufacturerCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineName");
					if (mValue != null) {
						value = bean.getVaccineName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InformationSource");
					if (mValue != null) {
						value = bean.getInformationSource();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Indication");
					if (mValue != null) {
						value = bean.getIndication();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("TbIndurationResult");
					if (mValue != null) {
						value = bean.getTbIndurationResult();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VisFormGivenDate");
					if (mValue != null) {
						value = bean.getVisFormGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ParentalConsent");
					if (mValue != null) {
						value = bean.getParentalConsent();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InstructionsGiven");
					if (mValue != null) {
						value = bean.getInstructionsGiven();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineExpirationDate");
					if (mValue != null) {
						value = bean.getVaccineExpirationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EnteredByIdRemote");
					if (mValue != null) {
						value = bean.getEnteredByIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinePubliclySupplied");
					if (mValue != null) {
						value = bean.getVaccinePubliclySupplied();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ValidVaccine");
					if (mValue != null) {
						value = bean.getValidVaccine();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ProcedureCodeClassification");
					if (mValue != null) {
						value = bean.getProcedureCodeClassification();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Dose");
					if (mValue != null) {
						value = bean.getDose();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AdministeredAmount");
					if (mValue != null) {
						value = bean.getAdministeredAmount();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Vaccinator");
					if (mValue != null) {
						value = bean.getVaccinator();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Recorder");
					if (mValue != null) {
						value = bean.getRecorder();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("SystemEntryTimestamp");
					if (mValue != null) {
						value = bean.getSystemEntryTimestamp();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// set the collected values on the segment and copy the globals back
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Copies params back into the shared global map after the segment is filled.
					// Which keys are carried over is decided by mergeGlobalsBack. The copy made
					// for the next segment starts from the globals as this call leaves them.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} else if (segmentId.equals("ZSV") && "STC-IWeb".equals(messageProperties.getExternalApplicationType())) {
						// metadata describing this segment
					SegmentInfo mSegment = mMessage.getSegment("ZSV");
					// Same copy rule as the RXA branch: values go into this copy, and the globals
					// change only through mergeGlobalsBack below. The copy already holds whatever
					// earlier segments merged back.
					Map params = new HashMap(messageProperties.getGlobalHashMap()); // create a new instance of the global HashMap
					
					// get the value definitions for this segment's fields
					Map mValueMap = mSegment.getValueSetMap(params);
					Value mValue;
					String value;
					
					// Same block rule as the RXA branch. A missing key skips the field, a null
					// value becomes the two-quote null, translation comes after that substitution,
					// and the value is stored under the resolved name.
					mValue = (Value) mValueMap.get("FacilityIdLocal");
					if (mValue != null) {
						value = bean.getFacilityIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdRemote");
					if (mValue != null) {
						value = bean.getFacilityIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdLocal");
					if (mValue != null) {
						value = bean.getPhysicianIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdRemote");
					if (mValue != null) {
						value = bean.getPhysicianIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EligibleVFC");
					if (mValue != null) {
						value = bean.getEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCity");
					if (mValue != null) {
						value = bean.getFacilityAddressCity();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCountry");
					if (mValue != null) {
						value = bean.getFacilityAddressCountry();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCounty");
					if (mValue != null) {
						value = bean.getFacilityAddressCounty();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressState");
					if (mValue != null) {
						value = bean.getFacilityAddressState();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet1");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet2");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressZip");
					if (mValue != null) {
						value = bean.getFacilityAddressZip();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityEmail");
					if (mValue != null) {
						value = bean.getFacilityEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityFax");
					if (mValue != null) {
						value = bean.getFacilityFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityHealthDistrict");
					if (mValue != null) {
						value = bean.getFacilityHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityName");
					if (mValue != null) {
						value = bean.getFacilityName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhone");
					if (mValue != null) {
						value = bean.getFacilityPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null) {
						value = bean.getFacilityPhysicalAddress();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("HealthDistrict");
					if (mValue != null) {
						value = bean.getHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianBomexNumber");
					if (mValue != null) {
						value = bean.getPhysicianBomexNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianDONumber");
					if (mValue != null) {
						value = bean.getPhysicianDONumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							// Each block here reads the same bean property as in the RXA branch,
							// but through this segment's own Value. Its name and translation
							// setting come from the ZSV metadata.
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianEmail");
					if (mValue != null) {
						value = bean.getPhysicianEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianFax");
					if (mValue != null) {
						value = bean.getPhysicianFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null) {
						value = bean.getPhysicianHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameFirst");
					if (mValue != null) {
						value = bean.getPhysicianNameFirst();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameLast");
					if (mValue != null) {
						value = bean.getPhysicianNameLast();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameMiddle");
					if (mValue != null) {
						value = bean.getPhysicianNameMiddle();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameSuffix");
					if (mValue != null) {
						value = bean.getPhysicianNameSuffix();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianPhone");
					if (mValue != null) {
						value = bean.getPhysicianPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianSSN");
					if (mValue != null) {
						value = bean.getPhysicianSSN();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianTypeCode");
					if (mValue != null) {
						value = bean.getPhysicianTypeCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Comment");
					if (mValue != null) {
						value = bean.getComment();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdImmTrac");
					if (mValue != null) {
						value = bean.getFacilityIdImmTrac();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ActionCode");
					if (mValue != null) {
						value = bean.getActionCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AnatomicalSite");
					if (mValue != null) {
						value = bean.getAnatomicalSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("DeletionDate");
					if (mValue != null) {
						value = bean.getDeletionDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FormVISGivenDate");
					if (mValue != null) {
						value = bean.getFormVISGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("IndurationTB");
					if (mValue != null) {
						value = bean.getIndurationTB();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS1");
					if (mValue != null) {
						value = bean.getPublicationDateVIS1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS2");
					if (mValue != null) {
						value = bean.getPublicationDateVIS2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS3");
					if (mValue != null) {
						value = bean.getPublicationDateVIS3();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS4");
					if (mValue != null) {
						value = bean.getPublicationDateVIS4();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Route");
					if (mValue != null) {
						value = bean.getRoute();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Site");
					if (mValue != null) {
						value = bean.getSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinationDate");
					if (mValue != null) {
						value = bean.getVaccinationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCPT");
					if (mValue != null) {
						value = bean.getVaccineCodeCPT();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCVX");
					if (mValue != null) {
						value = bean.getVaccineCodeCVX();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodePCI");
					if (mValue != null) {
						value = bean.getVaccineCodePCI();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineEligibleVFC");
					if (mValue != null) {
						value = bean.getVaccineEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineHealthDistrict");
					if (mValue != null) {
						value = bean.getVaccineHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineLotNumber");
					if (mValue != null) {
						value = bean.getVaccineLotNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturer");
					if (mValue != null) {
						value = bean.getVaccineManufacturer();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturerCode");
					if (mValue != null) {
						value = bean.getVaccineManufacturerCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineName");
					if (mValue != null) {
						value = bean.getVaccineName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InformationSource");
					if (mValue != null) {
						value = bean.getInformationSource();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Indication");
					if (mValue != null) {
						value = bean.getIndication();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("TbIndurationResult");
					if (mValue != null) {
						value = bean.getTbIndurationResult();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VisFormGivenDate");
					if (mValue != null) {
						// As in the RXA branch, VisFormGivenDate comes after FormVISGivenDate. If
						// both resolve to one name, this value wins.
						value = bean.getVisFormGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ParentalConsent");
					if (mValue != null) {
						value = bean.getParentalConsent();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InstructionsGiven");
					if (mValue != null) {
						value = bean.getInstructionsGiven();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineExpirationDate");
					if (mValue != null) {
						value = bean.getVaccineExpirationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EnteredByIdRemote");
					if (mValue != null) {
						value = bean.getEnteredByIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinePubliclySupplied");
					if (mValue != null) {
						value = bean.getVaccinePubliclySupplied();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ValidVaccine");
					if (mValue != null) {
						value = bean.getValidVaccine();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ProcedureCodeClassification");
					if (mValue != null) {
						value = bean.getProcedureCodeClassification();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Dose");
					if (mValue != null) {
						value = bean.getDose();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AdministeredAmount");
					if (mValue != null) {
						value = bean.getAdministeredAmount();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Vaccinator");
					if (mValue != null) {
						value = bean.getVaccinator();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Recorder");
					if (mValue != null) {
						value = bean.getRecorder();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("SystemEntryTimestamp");
					if (mValue != null) {
						value = bean.getSystemEntryTimestamp();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// set the collected values on the segment and copy the globals back
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Merge after the ZSV segment is filled. A later RXR or RXA copy starts from
					// the globals as changed here.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} else if (segmentId.equals("RXR")) {
						// metadata describing this segment
					SegmentInfo mSegment = mMessage.getSegment("RXR");
					// Fresh copy of the globals for RXR. Values put by the RXA or ZSV branches are
					// present only if mergeGlobalsBack carried them into the globals.
					Map params = new HashMap(messageProperties.getGlobalHashMap()); // create a new instance of the global HashMap
					
					// get the value definitions for this segment's fields
					Map mValueMap = mSegment.getValueSetMap(params);
					Value mValue;
					String value;
					
					// Same block rule as the RXA branch: a missing key means no field, a null
					// value becomes the two-quote null, and translation happens after
					// substitution.
					mValue = (Value) mValueMap.get("FacilityIdLocal");
					if (mValue != null) {
						value = bean.getFacilityIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdRemote");
					if (mValue != null) {
						value = bean.getFacilityIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdLocal");
					if (mValue != null) {
						value = bean.getPhysicianIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdRemote");
					if (mValue != null) {
						value = bean.getPhysicianIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EligibleVFC");
					if (mValue != null) {
						value = bean.getEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCity");
					if (mValue != null) {
						value = bean.getFacilityAddressCity();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCountry");
					if (mValue != null) {
						value = bean.getFacilityAddressCountry();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCounty");
					if (mValue != null) {
						value = bean.getFacilityAddressCounty();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressState");
					if (mValue != null) {
						value = bean.getFacilityAddressState();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet1");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet2");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressZip");
					if (mValue != null) {
						value = bean.getFacilityAddressZip();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityEmail");
					if (mValue != null) {
						value = bean.getFacilityEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityFax");
					if (mValue != null) {
						value = bean.getFacilityFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityHealthDistrict");
					if (mValue != null) {
						value = bean.getFacilityHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityName");
					if (mValue != null) {
						value = bean.getFacilityName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhone");
					if (mValue != null) {
						value = bean.getFacilityPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null) {
						value = bean.getFacilityPhysicalAddress();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("HealthDistrict");
					if (mValue != null) {
						value = bean.getHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianBomexNumber");
					if (mValue != null) {
						value = bean.getPhysicianBomexNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianDONumber");
					if (mValue != null) {
						value = bean.getPhysicianDONumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianEmail");
					if (mValue != null) {
						value = bean.getPhysicianEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianFax");
					if (mValue != null) {
						value = bean.getPhysicianFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null) {
						value = bean.getPhysicianHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameFirst");
					if (mValue != null) {
						value = bean.getPhysicianNameFirst();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameLast");
					if (mValue != null) {
						value = bean.getPhysicianNameLast();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameMiddle");
					if (mValue != null) {
						value = bean.getPhysicianNameMiddle();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameSuffix");
					if (mValue != null) {
						value = bean.getPhysicianNameSuffix();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianPhone");
					if (mValue != null) {
						value = bean.getPhysicianPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianSSN");
					if (mValue != null) {
						value = bean.getPhysicianSSN();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianTypeCode");
					if (mValue != null) {
						value = bean.getPhysicianTypeCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Comment");
					if (mValue != null) {
						value = bean.getComment();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdImmTrac");
					if (mValue != null) {
						value = bean.getFacilityIdImmTrac();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ActionCode");
					if (mValue != null) {
						value = bean.getActionCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AnatomicalSite");
					if (mValue != null) {
						value = bean.getAnatomicalSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("DeletionDate");
					if (mValue != null) {
						value = bean.getDeletionDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FormVISGivenDate");
					if (mValue != null) {
						value = bean.getFormVISGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("IndurationTB");
					if (mValue != null) {
						value = bean.getIndurationTB();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS1");
					if (mValue != null) {
						value = bean.getPublicationDateVIS1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS2");
					if (mValue != null) {
						value = bean.getPublicationDateVIS2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS3");
					if (mValue != null) {
						value = bean.getPublicationDateVIS3();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS4");
					if (mValue != null) {
						value = bean.getPublicationDateVIS4();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Route");
					if (mValue != null) {
						value = bean.getRoute();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Site");
					if (mValue != null) {
						value = bean.getSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinationDate");
					if (mValue != null) {
						value = bean.getVaccinationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCPT");
					if (mValue != null) {
						value = bean.getVaccineCodeCPT();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCVX");
					if (mValue != null) {
						value = bean.getVaccineCodeCVX();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodePCI");
					if (mValue != null) {
						value = bean.getVaccineCodePCI();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// EligibleVFC and this key remain separate entries here too. If they resolve
					// to one name, the later VaccineEligibleVFC value is kept.
					mValue = (Value) mValueMap.get("VaccineEligibleVFC");
					if (mValue != null) {
						value = bean.getVaccineEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineHealthDistrict");
					if (mValue != null) {
						value = bean.getVaccineHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineLotNumber");
					if (mValue != null) {
						value = bean.getVaccineLotNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturer");
					if (mValue != null) {
						value = bean.getVaccineManufacturer();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturerCode");
					if (mValue != null) {
						value = bean.getVaccineManufacturerCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineName");
					if (mValue != null) {
						value = bean.getVaccineName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InformationSource");
					if (mValue != null) {
						value = bean.getInformationSource();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Indication");
					if (mValue != null) {
						value = bean.getIndication();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("TbIndurationResult");
					if (mValue != null) {
						value = bean.getTbIndurationResult();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VisFormGivenDate");
					if (mValue != null) {
						value = bean.getVisFormGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ParentalConsent");
					if (mValue != null) {
						value = bean.getParentalConsent();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InstructionsGiven");
					if (mValue != null) {
						value = bean.getInstructionsGiven();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineExpirationDate");
					if (mValue != null) {
						value = bean.getVaccineExpirationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EnteredByIdRemote");
					if (mValue != null) {
						value = bean.getEnteredByIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinePubliclySupplied");
					if (mValue != null) {
						value = bean.getVaccinePubliclySupplied();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ValidVaccine");
					if (mValue != null) {
						value = bean.getValidVaccine();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ProcedureCodeClassification");
					if (mValue != null) {
						value = bean.getProcedureCodeClassification();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Dose");
					if (mValue != null) {
						value = bean.getDose();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AdministeredAmount");
					if (mValue != null) {
						value = bean.getAdministeredAmount();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Vaccinator");
					if (mValue != null) {
						value = bean.getVaccinator();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Recorder");
					if (mValue != null) {
						value = bean.getRecorder();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("SystemEntryTimestamp");
					if (mValue != null) {
						value = bean.getSystemEntryTimestamp();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// set the collected values on the segment and copy the globals back
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Merge after RXR is filled, so the next copy taken in this loop starts from
					// the updated globals.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					}
				}
			} else if (segmentId.equals("OBX")) {
				// peak is called with OBX while the current id is OBX. The level it reports
				// becomes the parent level passed to dig_2_1 for each observation, while this loop
				// keeps using parentLevel for the group itself.
				Walker peakWalker = walker.peak("OBX");
				String new_parentLevel = peakWalker.getParentLevel();
				// Records only whether the iterator gave at least one observation, not how many
				// OBX segments were written.
				boolean taken = false;
				// The iterator must yield only ObservationResultDataBean objects; anything else
				// fails the cast on the next line. Beans are handed to dig_2_1 in iteration order.
				for (Iterator it = bean.getObservationResultIterator(); it.hasNext();) {
					ObservationResultDataBean childBean = (ObservationResultDataBean) it.next();
					// Set before the child call, so a single observation is enough to take the
					// written-segment path below.
					taken = true;
					// The same walker object goes to dig_2_1, so canGoNext below reads whatever
					// position the child left it at.
					dig_2_1(message, walker, childBean, new_parentLevel, messageProperties);
					// Checked after each child, so the first observation is always handed over.
					// Once the grammar allows no further OBX, the remaining beans are dropped
					// without any error.
					if (! walker.canGoNext("OBX")) {
						break;
					}
				}
				// If at least one observation was handed over, the walk continues from the
				// walker's current position, as after a written segment, and mayLoop becomes
				// false. If there were none, OBX is skipped like any unmatched id, using the
				// current mayLoop.
				if (taken) {
					nextSegmentId = walker.getNextDownTheLine(parentLevel);
					mayLoop = false;
				} else {
					nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
				}
			} else {
				// Any id not handled above is skipped, including ZSV for other application types.
				// The walker gets the id, the level and mayLoop so it can choose the next
				// candidate.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
			}
		}
		// Runs once the walker returns null, including when no segment was written at all. The
		// walker is left at the end of this loop level for the caller.
		walker.advanceToEndOfLoop(parentLevel);
	}

}
