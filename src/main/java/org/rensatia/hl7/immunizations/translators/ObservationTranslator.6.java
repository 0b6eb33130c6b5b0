package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Fills a PatientDataBean from a chain of parsed segments, using the Grammar walker to find where
 * this patient's group of segments ends.
 */
public class ObservationTranslator extends MessageTranslator {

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
		// The first pass always runs, so the starting segment is handled even if the walker does
		// not place it under parent_level. Later passes need both tests to pass: the peeked
		// segment must descend from parent_level and its row must come after first_row. For
		// example, if the walk starts at row 2, a next segment peeked at row 5 under parent_level
		// keeps the loop going. One peeked at row 2 again, or outside parent_level, ends the loop
		// and is left for the caller. peakWalker is null only when peakSegment is null, and the
		// null test comes first, so isDescendent is never called on null.
		while (peakSegment != null
			&& (
				first 
				|| 
				(peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow())
			)
		){	
			// This is cleared at the start of the body, so every later pass is gated by the
			// descendant and row tests.
			first = false;
			
			// assign the peakSegment to the segment
			segment = peakSegment;
			
			// advance the walker only when the peak walker differs from it
			// we do not auto advance if this the first segment in this method
			if (walker != peakWalker){
				// On the first pass peakWalker is the walker passed in, and that walker already
				// stands on the starting segment. On later passes the walker has only been peeked
				// ahead, so it is moved here onto the segment being handled, before getRepeatLevel
				// is read below.
				walker.next(segment.getId());
			}
			
			// a place to hold descendant segments returned by the walk_xx() methods
			Segment descendantSegment;
			
			// The id is read once, before the NK1 or OBR/ORC branch replaces segment, so both id
			// tests compare the id of the segment this pass started on.
			String segmentId = segment.getId();

 			// Only PID fills patient fields here. Other ids go straight to the child branches or
 			// on to the next segment.
 			if (segmentId.equals("PID")){
				// This is the raw parameter map of this segment. Every lookup below casts its
				// entry to String, so a non-String entry raises ClassCastException.
				Map map = segment.getParameters();
				
				// These scratch variables are shared by all the blocks below. Each block reassigns
				// both before reading them, so blocks can be added, removed or reordered without
				// passing state through these variables.
				MetaData.Value mValue;
				String value;
				// Every block below follows the same rule. If there is no metadata for the method
				// name, or no value in the map under the key it resolves to, the setter is not
				// called and the bean keeps whatever it already held. A value goes through
				// translateToInternal only when its metadata asks for it; otherwise the raw string
				// is stored. The same bean is used on every pass, so a later PID reaching this
				// point overwrites earlier values with its own non-null ones.
				mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if (mValue != null){
					value = (String) map.get(mValue.getName(map));
					// Only a missing entry is skipped. An empty string is not null, so it is
					// translated and stored like any other value.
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
 			
 			// A fresh next-of-kin bean is added to the patient for each NK1. The walker's current
 			// repeat level is passed as the parent level that bounds the child walk.
 			if (segmentId.equals("NK1")){
 				// create a new bean and walk the rest of the segments
				descendantSegment = walk_2(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
				// Continue from the segment the child walk returns, so the next lookup starts
				// after the segments it already handled.
				segment = descendantSegment;
			}
 			// Each OBR or ORC occurrence adds its own observation request bean rather than reusing
 			// an earlier one. segmentId cannot match both this test and NK1, so at most one child
 			// walk runs per pass.
 			if (segmentId.equals("OBR") || segmentId.equals("ORC")){
				// create a new bean and walk the rest of the segments
				descendantSegment = walk_3(segment, walker, bean.addObservationRequest(), walker.getRepeatLevel());
				// As with NK1, the walk resumes after the segments the child walk returned
				// through.
				segment = descendantSegment;
 			}

			// go to the next segment; the loop condition checks its row number against the
			// starting row of the calling segment
			peakSegment = segment.getNextSegment();

			// if we have a next segment then peak ahead of the walker
			if (peakSegment != null){	
				// Peeking does not commit the walker. The real move happens at the top of the next
				// pass, and only if the loop test accepts this segment. If the test fails, the
				// walker stays on the last segment handled, and the caller resumes from the
				// segment this method returns.
				peakWalker = walker.peak(peakSegment.getId());
			}
			else{
				// This ends the loop through the peakSegment null test, which is checked before
				// peakWalker is used.
				peakWalker = null;
			}

		}
		
		// This is the last segment handled here, or the last one returned by walk_2 or walk_3, and
		// callers continue from its next segment. It is null only when the starting segment was
		// null, because then the loop never runs.
		return segment;
	}
}
