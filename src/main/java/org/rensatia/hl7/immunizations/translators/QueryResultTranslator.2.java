package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Translator that writes vaccination data into outgoing messages by following a grammar walker.
 * Field values come from data beans and are mapped through segment metadata before being placed
 * into segments.
 */
public class QueryResultTranslator extends AckTranslator 
{
	/**
	 * Builds the segments of one grammar loop from a single vaccination bean. RXA and RXR each
	 * become one segment filled from the bean's fields. OBX becomes one segment group per
	 * observation result, through dig_1_2_1. Every other segment id is stepped over without adding
	 * anything to the message. The walker is expected to be positioned at the loop named by
	 * parentLevel, and it ends at that loop's end.
	 */
	public void dig_1_2 (Message message, Grammar.Walker walker, VaccinationDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException
	{
		// This flag starts true and becomes false once any RXA or RXR segment has been emitted, or
		// once at least one OBX has been produced. It is passed to getNextDownTheLine only for
		// segments this method skips. Emitting something earlier in the loop therefore changes how
		// later skipped segments are walked.
		boolean mayLoop = true;
		
		// A null result means the loop has no segment to visit. In that case the while loop is
		// skipped and nothing is added to the message.
		String nextSegmentId = walker.getFirstAroundLoop (parentLevel);
		
		// The walk ends only when the walker returns null. Each branch below must assign
		// nextSegmentId, otherwise the loop would keep seeing the same segment.
		while (nextSegmentId != null)
		{
			// segmentId keeps the segment being handled, because nextSegmentId is reassigned in
			// the middle of each branch, before the field values are built.
			String segmentId = nextSegmentId;
			
			if (segmentId.equals("RXA") || segmentId.equals("RXR"))
			{
				Segment segment = new Segment (segmentId);
				
				// The segment is added to the message while still empty. Its fields are written
				// later by Constructor.setFieldValues on this same object, so the order of
				// segments in the message follows the walk, not the order in which fields are
				// completed.
				message.add (segment);
				
				// The walker is moved past this segment before the next one is requested. Without
				// this step, getNextDownTheLine would start from the wrong position.
				walker.next (segmentId);
				// Once a segment has been emitted, later skipped segments in this loop are walked
				// with mayLoop set to false.
				mayLoop = false;
		
				// The next segment is worked out before this segment's fields are filled. The
				// field-filling code below only reads segmentId, never nextSegmentId, so the walk
				// does not depend on the bean's contents.
				nextSegmentId = walker.getNextDownTheLine (parentLevel);
				
				// RXA and RXR are filled from the same list of bean fields. The only difference is
				// the metadata segment used, and that segment decides which of these fields exist
				// and what names they are written under.
				if (segmentId.equals("RXA"))
				{
					MetaData.SegmentInfo mSegment = mMessage.getSegment("RXA");
					// Each segment works on its own copy of the global map. Field values put into
					// params stay local to this segment unless mergeGlobalsBack carries them back
					// afterwards. This also means the next RXA or RXR starts from the globals as
					// merged by the previous one.
					Map<String,String> params = new HashMap<String,String> (messageProperties.getGlobalHashMap());
					// The set of fields is fixed here, from the global values copied into params,
					// before any bean value is added. Values put into params further down do not
					// add or remove entries from this map.
					Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue;
					
					// A null here means the RXA metadata defines no such field for these params.
					// The bean value is then ignored, not written.
					mValue = mValueMap.get ("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						// A missing bean value becomes the two-character string of a pair of
						// double quotes, not null or an empty string. In HL7 v2 that pair marks a
						// field as present but null, so the field is still written to the segment
						// instead of being left out.
						if (value == null) 
							value = "\"\"";
						// Translation runs only when the metadata asks for it. It also receives
						// the double-quote placeholder when the bean value was null, so the
						// translation table decides what a missing value turns into.
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						// The key stored is the name the metadata gives for these params, not the
						// lookup key "FacilityIdLocal". Since params grows with every block, a
						// name computed here can depend on values put by earlier blocks.
						// Reordering the blocks can therefore change which keys are written. If
						// two values resolve to the same name, the later block overwrites the
						// earlier one.
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCity");
					if (mValue != null)
					{
						// Every block from here on follows the same rule: skip the field when the
						// metadata has none, use the double-quote pair for a null bean value, and
						// translate only when the metadata requires it.
						String value = bean.getFacilityAddressCity();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianSSN");
					if (mValue != null)
					{
						// This value is put into params like every other field. It can therefore
						// reach the global map through mergeGlobalsBack if the metadata name it
						// resolves to is one that gets merged.
						String value = bean.getPhysicianSSN();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ActionCode");
					if (mValue != null)
					{
						String value = bean.getActionCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AnatomicalSite");
					if (mValue != null)
					{
						String value = bean.getAnatomicalSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("DeletionDate");
					if (mValue != null)
					{
						String value = bean.getDeletionDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FormVISGivenDate");
					if (mValue != null)
					{
						String value = bean.getFormVISGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("IndurationTB");
					if (mValue != null)
					{
						String value = bean.getIndurationTB();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS1");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS2");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS3");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS3();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS4");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS4();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Route"); 
					if (mValue != null)
					{
						String value = bean.getRoute();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Site"); 
					if (mValue != null)
					{
						String value = bean.getSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccinationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCPT"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCPT();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCVX"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCVX();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodePCI"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodePCI();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineEligibleVFC"); 
					if (mValue != null)
					{
						String value = bean.getVaccineEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineHealthDistrict"); 
					if (mValue != null)
					{
						String value = bean.getVaccineHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineLotNumber"); 
					if (mValue != null)
					{
						String value = bean.getVaccineLotNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturer"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturer();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturerCode"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturerCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineName"); 
					if (mValue != null)
					{
						String value = bean.getVaccineName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InformationSource"); 
					if (mValue != null)
					{
						String value = bean.getInformationSource();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Indication"); 
					if (mValue != null)
					{
						String value = bean.getIndication();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("TbIndurationResult"); 
					if (mValue != null)
					{
						String value = bean.getTbIndurationResult();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VisFormGivenDate"); 
					if (mValue != null)
					{
						String value = bean.getVisFormGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ParentalConsent"); 
					if (mValue != null)
					{
						String value = bean.getParentalConsent();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InstructionsGiven"); 
					if (mValue != null)
					{
						String value = bean.getInstructionsGiven();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineExpirationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccineExpirationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EnteredByIdRemote"); 
					if (mValue != null)
					{
						String value = bean.getEnteredByIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinePubliclySupplied");
					if (mValue != null)
					{
						String value = bean.getVaccinePubliclySupplied();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ValidVaccine");
					if (mValue != null)
					{
						String value = bean.getValidVaccine();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ProcedureCodeClassification");
					if (mValue != null)
					{
						String value = bean.getProcedureCodeClassification();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Dose");
					if (mValue != null)
					{
						String value = bean.getDose();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AdministeredAmount");
					if (mValue != null)
					{
						String value = bean.getAdministeredAmount();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Vaccinator");
					if (mValue != null)
					{
						String value = bean.getVaccinator();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Recorder");
					if (mValue != null)
					{
						String value = bean.getRecorder();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("SystemEntryTimestamp");
					if (mValue != null)
					{
						String value = bean.getSystemEntryTimestamp();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					// Only after every field has been collected are the values written into the
					// segment. It has already been added to the message at this point, so the
					// message entry is filled in place.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					
					// The merge runs once per emitted segment, after its fields are set. A second
					// RXA or RXR in the same loop therefore sees whatever the first one merged
					// into the global map.
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("RXR"))
				{
					// The same bean fields as for RXA are looked up again here, this time against
					// the RXR metadata. Only the keys that this segment defines produce values.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("RXR");
					// This is a fresh copy of the globals, so values collected for an earlier RXA
					// are visible here only if mergeGlobalsBack put them into the global map.
					Map<String,String> params = new HashMap<String,String> (messageProperties.getGlobalHashMap());
					Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue;
					
					mValue = mValueMap.get ("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ActionCode");
					if (mValue != null)
					{
						String value = bean.getActionCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AnatomicalSite");
					if (mValue != null)
					{
						String value = bean.getAnatomicalSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("DeletionDate");
					if (mValue != null)
					{
						String value = bean.getDeletionDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FormVISGivenDate");
					if (mValue != null)
					{
						String value = bean.getFormVISGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("IndurationTB");
					if (mValue != null)
					{
						String value = bean.getIndurationTB();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS1");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS2");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS3");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS3();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS4");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS4();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Route"); 
					if (mValue != null)
					{
						String value = bean.getRoute();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Site"); 
					if (mValue != null)
					{
						String value = bean.getSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccinationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCPT"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCPT();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCVX"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCVX();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodePCI"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodePCI();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineEligibleVFC"); 
					if (mValue != null)
					{
						String value = bean.getVaccineEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineHealthDistrict"); 
					if (mValue != null)
					{
						String value = bean.getVaccineHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineLotNumber"); 
					if (mValue != null)
					{
						String value = bean.getVaccineLotNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturer"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturer();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturerCode"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturerCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineName"); 
					if (mValue != null)
					{
						String value = bean.getVaccineName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InformationSource"); 
					if (mValue != null)
					{
						String value = bean.getInformationSource();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Indication"); 
					if (mValue != null)
					{
						String value = bean.getIndication();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("TbIndurationResult"); 
					if (mValue != null)
					{
						String value = bean.getTbIndurationResult();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VisFormGivenDate"); 
					if (mValue != null)
					{
						String value = bean.getVisFormGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ParentalConsent"); 
					if (mValue != null)
					{
						String value = bean.getParentalConsent();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InstructionsGiven"); 
					if (mValue != null)
					{
						String value = bean.getInstructionsGiven();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineExpirationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccineExpirationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EnteredByIdRemote"); 
					if (mValue != null)
					{
						String value = bean.getEnteredByIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinePubliclySupplied");
					if (mValue != null)
					{
						String value = bean.getVaccinePubliclySupplied();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ValidVaccine");
					if (mValue != null)
					{
						String value = bean.getValidVaccine();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ProcedureCodeClassification");
					if (mValue != null)
					{
						String value = bean.getProcedureCodeClassification();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Dose");
					if (mValue != null)
					{
						String value = bean.getDose();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AdministeredAmount");
					if (mValue != null)
					{
						String value = bean.getAdministeredAmount();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Vaccinator");
					if (mValue != null)
					{
						String value = bean.getVaccinator();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Recorder");
					if (mValue != null)
					{
						String value = bean.getRecorder();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("SystemEntryTimestamp");
					if (mValue != null)
					{
						String value = bean.getSystemEntryTimestamp();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					// The RXR fields are written into the segment that was already added to the
					// message above.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					
					// As with RXA, the local params are offered back to the global map once the
					// segment is complete.
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
			}
			else if (segmentId.equals("OBX"))
			{
				// Only the parent level is taken from this walker. The OBX rows themselves are
				// driven through the main walker passed to dig_1_2_1, so the main walker's
				// position advances with each observation.
				Grammar.Walker myWalker = walker.peak ("OBX");
				// The observation segments are built under this level, not under the parentLevel
				// of the vaccination loop.
				String myParentLevel = myWalker.getParentLevel();
				
				// This records whether any observation result was handed on, which decides how the
				// walk continues after OBX.
				boolean taken = false;
				// The iterator order decides the order of the OBX groups in the message.
				Iterator<ObservationResultDataBean> it = bean.getObservationResultIterator();
				while(it.hasNext())
				{
					taken = true;
					ObservationResultDataBean element = it.next();
					// Each observation result is handed to dig_1_2_1 with the shared main walker,
					// so every call moves the walk forward.
					dig_1_2_1 (message, walker, element, myParentLevel, messageProperties);
					// The loop stops as soon as the walker cannot take another OBX. Observation
					// results left in the iterator at that point produce no segment. For example,
					// with three results and room for only two OBX segments, the third result is
					// not written.
					if (!walker.canGoNext("OBX"))
						break;
				}
				
				// The loop also runs with taken false if the iterator is empty. In that case
				// nothing was emitted for OBX and mayLoop is left unchanged.
				if (taken)
				{
					// At least one OBX was written, so the walk resumes from the parent level, in
					// the same way as after an RXA or RXR segment.
					nextSegmentId = walker.getNextDownTheLine (parentLevel);
					mayLoop = false;
				}
				else
				{
					// Without any observation results, OBX is skipped like any other segment this
					// method does not fill, and the current mayLoop value is passed on.
					nextSegmentId = walker.getNextDownTheLine (segmentId, parentLevel, mayLoop);
				}
				
				
			}
			else
				nextSegmentId = walker.getNextDownTheLine (segmentId, parentLevel, mayLoop);
		}
		
		// This runs even when the loop body never executed because the first segment was null. The
		// walker is always left at the end of this loop level for the caller.
		walker.advanceToEndOfLoop (parentLevel);
		
		
	}


}
