package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Builds the patient part of an update message from a PatientDataBean by walking the grammar. PID,
 * PV1 and PD1 are filled here from the bean. ZSP is filled too, but only for one application type.
 * NK1 and ORC/RXA groups go to dig_1 and dig_2, once per child bean. Every other segment id is
 * stepped over without adding anything.
 */
public class UpdateTranslator extends MessageTranslator
{
	/**
	 * Walks the segments the grammar allows under parentLevel, starting with the first one around
	 * the loop. It stops when the walker returns no next id, then moves the walker to the end of
	 * the loop. Segments are added to message in the order the walker yields them. A
	 * Grammar.ValidateException from any call propagates to the caller. Segments already added
	 * stay in message, and that can include one whose fields were never set, because message.add
	 * runs before the fields are filled.
	 */
	public void dig(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException
	{
		// Stays true until this level has written something: a filled PID, PV1, PD1 or ZSP, or at
		// least one next-of-kin or vaccination child. It is passed only to the three-argument
		// getNextDownTheLine, the call used when an id is stepped over.
		boolean mayLoop = true;
		// A null here means the loop body never runs, and only advanceToEndOfLoop is applied.
		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		// Every branch assigns nextSegmentId before the next pass. The loop ends only when the
		// walker returns null.
		while (nextSegmentId != null)
		{
			String segmentId = nextSegmentId;
			// ZSP is handled only when the external application type equals "STC-IWeb". Because
			// the constant is on the left, a null type gives false instead of throwing. Any other
			// ZSP falls to the last else and is stepped over like an unknown id. The inner branch
			// for ZSP repeats this test, and the two must stay in step. If this test let a ZSP
			// through that the inner one rejected, the segment would be added to the message with
			// no fields set.
			if (segmentId.equals("PID") 
				|| segmentId.equals("PV1") 
				|| segmentId.equals("PD1")
				|| (segmentId.equals("ZSP") && "STC-IWeb".equals(messageProperties.getExternalApplicationType()))
				)
			{
				// The segment is created empty and added to the message at once. Its fields are
				// set later on this same object, after the walker has already moved on.
				Segment segment = new Segment(segmentId);
				message.add(segment);
				// The walker consumes segmentId first. The id for the next pass is then fixed
				// here, before any field of this segment is filled.
				walker.next(segmentId);
				// Something has now been written at this level, so later ids that are stepped over
				// are passed mayLoop false.
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				// PID: every patient-level bean property is offered. Only those whose key is in
				// the PID metadata value map are placed into params; the rest never reach the
				// segment.
				if (segmentId.equals("PID"))
				{
					// Must return the PID metadata. A null result would throw at the
					// getValueSetMap call below.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
					// This is a working copy of the global map. The HashMap copy constructor
					// throws NullPointerException if getGlobalHashMap returns null. Bean values
					// are written into this copy, not into the global map. Because the copy starts
					// with every global entry, a field name equal to a global name replaces that
					// global only inside this copy.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					// The value map is resolved against params while it still holds only the
					// globals, before any bean value is added.
					Map mValueMap = mSegment.getValueSetMap(params);
					// Every block that follows has the same shape. It looks up a key in mValueMap
					// and skips the bean property when the key is absent. Otherwise it reads the
					// property, replaces null with the HL7 null marker, translates when the
					// metadata asks, and stores the result under the name the metadata gives. The
					// key strings must match the metadata keys exactly, because a key with no
					// entry gets null from get and its field is skipped without notice.
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					// A missing entry means this segment's metadata has no FacilityIdLocal value.
					// The bean property is then not read, and nothing is written for it, not even
					// the null marker.
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						// A missing bean value is not left out. It becomes a string of two double
						// quotes, which in HL7 v2 marks a field as explicitly null. As a result,
						// an update carries every mapped field whether or not the bean has it set.
						if (value == null)
						{
							value = "\"\"";
						}
						// Translation also runs on the null marker when the value is flagged.
						// translateToExternal therefore receives two double quotes, never null,
						// for an absent property.
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						// The key comes from getName(params), which sees every entry the earlier
						// blocks have already added. Reordering the blocks could change the key a
						// later value is stored under. If two values resolve to the same name, the
						// later block's value replaces the earlier one in params.
						params.put(mValue.getName(params), value);
					}
					// Remote and local ids are separate keys, so the metadata may map either one,
					// both, or neither.
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// AliasFirst, AliasLast and AliasMiddle are looked up one by one. A segment
					// whose metadata maps only some of them gets only those, and the rest are not
					// sent even as null markers.
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// The patient address parts from AddressCity to AddressZip are independent
					// keys. Each part is skipped or sent on its own, depending on the metadata.
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Facility properties are offered to the patient segments as well. They reach
					// a segment only when its metadata names them.
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Physician properties follow the same rule as the facility ones. The segment
					// metadata alone decides whether any of them is written here.
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// The set id is taken from the bean like any other property, and nothing in
					// this method numbers segments. A null set id is therefore sent as the null
					// marker whenever the metadata maps it.
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// MiscellaneousVariable1 to MiscellaneousVariable8 are eight separate keys,
					// each skipped independently when the metadata does not name it.
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Race2 to Race5 are separate from Race, with their own keys and bean
					// properties. Filling Race does not fill any of them.
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// The whole params map is passed, not only the keys added above. That covers
					// the globals plus every mapped bean value for this segment.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Runs after the segment is filled. Later branches take a fresh copy of
					// getGlobalHashMap, so whatever this call leaves there is what they start
					// from.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("PV1"))
				{
					// PV1 offers the same bean properties as PID, in the same order. Which of them
					// reach PV1 depends only on the PV1 metadata. A property added to one branch
					// is not picked up by the others.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("PV1");
					// This is a fresh copy of the globals. Values put into params for another
					// segment are visible here only through what mergeGlobalsBack left in the
					// global map.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					Map mValueMap = mSegment.getValueSetMap(params);
					// The blocks below follow the same look-up, null-marker, translate and store
					// steps as in PID. The same order rule holds, because getName sees the entries
					// already added.
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Fills PV1 from its own params copy, which holds the globals plus the
					// PV1-mapped values.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Passes the PV1 params back in the same way as for PID, after the segment is
					// filled.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("ZSP") && "STC-IWeb".equals(messageProperties.getExternalApplicationType()))
				{
					// This branch is reached only when the outer test has already accepted ZSP for
					// this application type, so its own type check always holds here. It offers
					// the same property list and order as PID, resolved against the ZSP metadata.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("ZSP");
					// A fresh copy of the globals, like in the other branches. Each segment's
					// params start from the global map as it stands now.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					Map mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Fills ZSP from its params copy, including the globals as well as the mapped
					// values.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Passes the ZSP params back after the segment is filled, matching the other
					// branches.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("PD1"))
				{
					// PD1 is tested last in this chain, but the order of these tests has no
					// effect, because each id matches only one of them. It offers the same
					// property list and order as PID, resolved against the PD1 metadata.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("PD1");
					// A fresh copy of the globals, independent of the params used for the segments
					// before it.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					Map mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Fills PD1 from its params copy, which holds the globals plus the PD1-mapped
					// values.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Passes the PD1 params back after the segment is filled, as in the other
					// branches.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
			}
			else if (segmentId.equals("NK1"))
			{
				// The peeked walker is used only to read the parent level of the NK1 group. The
				// walker that actually moves is the one passed to dig_1.
				Grammar.Walker peakWalker = walker.peak("NK1");
				String new_parentLevel = peakWalker.getParentLevel();
				// Records whether the bean had at least one next-of-kin. If it had none, NK1 is
				// stepped over like an unhandled id.
				boolean taken = false;
				// dig_1 is called once per next-of-kin bean, in iterator order. An element that is
				// not a NextOfKinDataBean throws ClassCastException at the cast.
				Iterator it = bean.getNextOfKinIterator();
				while (it.hasNext())
				{
					NextOfKinDataBean childBean  = (NextOfKinDataBean)it.next();
					taken = true;
					dig_1(message, walker, childBean, new_parentLevel, messageProperties);
					// Stops as soon as the grammar allows no further NK1. Any next-of-kin beans
					// still left in the iterator are not written.
					if (!walker.canGoNext("NK1")) break;
				}
				// No child was written, so NK1 is stepped over using the current mayLoop. The
				// continue skips the mayLoop reset and the one-argument lookup below, which apply
				// only after something was written.
				if (!taken)
				{
					nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
					continue;
				}
				// At least one NK1 group was written, so this level now has content.
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
			}
			else if (segmentId.equals("ORC") || segmentId.equals("RXA"))
			{
				// Both ORC and RXA are peeked, whichever of the two ids was actually seen, and the
				// group is dug at one level chosen from the two.
				Grammar.Walker orcWalker = walker.peak("ORC");
				String new_parentLevel = orcWalker.getParentLevel();
				Grammar.Walker rxaWalker = walker.peak("RXA");
				String rxaParentLevel = rxaWalker.getParentLevel();
				// use the shallower of the two parent levels
				if (rxaParentLevel.length() < new_parentLevel.length())
				{
					// The levels are compared by string length alone. When the lengths are equal,
					// the ORC level is kept. For example, a 3-character RXA level replaces a
					// 5-character ORC level.
					new_parentLevel = rxaParentLevel;
				}
				// Records whether the bean had at least one vaccination. If it had none, this ORC
				// or RXA id is stepped over like an unhandled one.
				boolean taken = false;
				// dig_2 is called once per vaccination bean, in iterator order. An element that is
				// not a VaccinationDataBean throws ClassCastException at the cast.
				Iterator it = bean.getVaccinationIterator();
				while (it.hasNext())
				{
					VaccinationDataBean childBean  = (VaccinationDataBean)it.next();
					taken = true;
					dig_2(message, walker, childBean, new_parentLevel, messageProperties);
					// Goes on while either ORC or RXA may still follow. It stops only when neither
					// can, and any vaccination beans still left are not written.
					if (!walker.canGoNext("ORC") && !walker.canGoNext("RXA")) break;
				}
				// No vaccination was written, so the id is stepped over with the current mayLoop.
				// The continue skips the reset below, as in the NK1 branch.
				if (!taken)
				{
					nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
					continue;
				}
				// At least one vaccination group was written, so this level now has content.
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
			}
			else
			{
				// Any other id adds no segment and leaves mayLoop as it is. That includes ZSP for
				// any other application type. The walker simply steps past it.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
			}
		}
		// Runs once the walker has no further id, leaving the walker at the end of the loop for
		// the caller.
		walker.advanceToEndOfLoop(parentLevel);
	}
}
