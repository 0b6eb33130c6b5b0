package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * This translator fills a PatientDataBean from the segments under a patient. It delegates NK1
 * segments to walk_2 and ORC/RXA segments to walk_3, each with its own bean.
 */
public class UpdateTranslator extends MessageTranslator {

	/*
	 * Steps through a patient's segments, copies each mapped value into the patient bean,
	 * and passes NK1 and ORC/RXA segments on to the next-of-kin and vaccination walkers.
	 */
	public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean patientDataBean, String level) throws Grammar.ValidateException 
	{
		// The row at entry bounds the walk. After the first pass, a segment is taken only if its
		// looked-ahead position is below level and on a row greater than this one.
		int start_row = walker.getRow();
		// loop through all the segments
		String segmentId;
		// These locals are reassigned at the top of every field block below, so no lookup result
		// or value carries over from one field to the next.
		String mapMethodName = null;
		Map params = null;
		MetaData.Value mapValue = null;
		String value = null;
		// Seeding nextSegment and nextWalker with the arguments makes the first pass handle the
		// incoming segment. It also makes "walker != nextWalker" false on that pass.
		Segment nextSegment = segment;
		Grammar.Walker nextWalker = walker;
		// This flag must stay. At entry start_row equals the walker's current row, so the row test
		// "start_row < getRow()" is false for the first segment. For example, entering at row 5
		// gives 5 < 5, and without the flag the loop would never run, so the segment passed in
		// would not be processed.
		boolean first = true;
		// loop through until everything below the level is laready processed
		while (nextSegment != null && (first || nextWalker.isDescendent(level) && start_row < nextWalker.getRow())
				) 
		{
			first = false;
			segment = nextSegment;
			// On the first pass nextWalker is still the same object as walker, so the walker is
			// left where the caller placed it for the incoming segment. On later passes nextWalker
			// holds the look-ahead result from the end of the previous pass.
			if (walker != nextWalker)
			{
				// The walker is moved onto the current segment only on later passes, before the
				// segment is read, so that getRepeatLevel() and walk_2/walk_3 see a walker that
				// matches the segment they are given.
				walker.next(segment.getId());
			}
			// The id is taken from the segment variable assigned just before the walker is
			// advanced, and that variable is the same one later read for the next segment.
			segmentId = segment.getId();
			// is this a PID, PV1, ZSP (PD1?)
			if (segmentId.equals("PD1") || segmentId.equals("PID") || segmentId.equals("PV1") || segmentId.equals("ZSP")) 
			{
				// The parameter map is fetched once per segment and shared by every lookup below.
				// Each getName(params) call resolves its key against this same map.
				params = segment.getParameters();
				// Each block below has the same shape: look up the mapping by method name, read
				// the raw value, translate it if flagged, then set it. The blocks are independent
				// of one another, so their order within a segment does not change the result.
				mapMethodName = "FacilityIdLocal";
				// A null result means this segment type has no mapping for the method name. Such a
				// field is skipped, so each segment type fills only the fields it maps.
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					// The map is raw, so every mapped entry must hold a String. Any other type
					// throws ClassCastException on this cast. A key with no entry gives null, and
					// the field is skipped.
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						// Only values flagged as needing translation pass through
						// translateToInternal. All others are stored exactly as they appear in the
						// message.
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						// The setter runs only for a non-null value. A field missing from this
						// segment keeps whatever an earlier PD1, PID, PV1 or ZSP stored, and a
						// later segment that maps the same name overwrites it.
						patientDataBean.setFacilityIdLocal(value);
					}
				}
				// The local and remote facility ids are looked up separately. A segment that maps
				// only one of them leaves the other unchanged.
				mapMethodName = "FacilityIdRemote";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityIdRemote(value);
					}
				}
				mapMethodName = "PhysicianIdLocal";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianIdLocal(value);
					}
				}
				mapMethodName = "PhysicianIdRemote";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianIdRemote(value);
					}
				}
				// Each alias part has its own lookup, so a partial alias in a later segment
				// replaces only the parts it carries.
				mapMethodName = "AliasFirst";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAliasFirst(value);
					}
				}
				mapMethodName = "AliasLast";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAliasLast(value);
					}
				}
				mapMethodName = "AliasMiddle";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAliasMiddle(value);
					}
				}
				// BirthOrder here and BirthMultiple further down are separate fields. Neither is
				// derived from the other.
				mapMethodName = "BirthOrder";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthOrder(value);
					}
				}
				mapMethodName = "BirthPlace";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthPlace(value);
					}
				}
				mapMethodName = "SystemEntryUsername";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSystemEntryUsername(value);
					}
				}
				mapMethodName = "AddressCity";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressCity(value);
					}
				}
				mapMethodName = "AddressCountry";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressCountry(value);
					}
				}
				mapMethodName = "AddressCounty";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressCounty(value);
					}
				}
				mapMethodName = "AddressState";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressState(value);
					}
				}
				mapMethodName = "AddressStreet1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressStreet1(value);
					}
				}
				mapMethodName = "AddressStreet2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressStreet2(value);
					}
				}
				mapMethodName = "AddressZip";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressZip(value);
					}
				}
				mapMethodName = "BirthCountry";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthCountry(value);
					}
				}
				// The birth date is stored as a String. Any reformatting happens only through
				// translateToInternal, and only if the mapping is flagged for translation.
				mapMethodName = "BirthDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthDate(value);
					}
				}
				mapMethodName = "BirthFileNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthFileNumber(value);
					}
				}
				mapMethodName = "BirthState";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthState(value);
					}
				}
				mapMethodName = "BlockRecall";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBlockRecall(value);
					}
				}
				// EligibleVFC and EligibleVFCEffectiveDate, further down, are set independently,
				// so a message can change one without the other.
				mapMethodName = "EligibleVFC";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEligibleVFC(value);
					}
				}
				mapMethodName = "Email";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEmail(value);
					}
				}
				mapMethodName = "Ethnicity";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEthnicity(value);
					}
				}
				// The facility address fields mirror the patient address fields above but go to
				// separate setters. Neither set ever fills the other.
				mapMethodName = "FacilityAddressCity";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressCity(value);
					}
				}
				mapMethodName = "FacilityAddressCountry";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressCountry(value);
					}
				}
				mapMethodName = "FacilityAddressCounty";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressCounty(value);
					}
				}
				mapMethodName = "FacilityAddressState";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressState(value);
					}
				}
				mapMethodName = "FacilityAddressStreet1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressStreet1(value);
					}
				}
				mapMethodName = "FacilityAddressStreet2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressStreet2(value);
					}
				}
				mapMethodName = "FacilityAddressZip";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressZip(value);
					}
				}
				mapMethodName = "FacilityEmail";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityEmail(value);
					}
				}
				mapMethodName = "FacilityFax";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityFax(value);
					}
				}
				mapMethodName = "FacilityHealthDistrict";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityHealthDistrict(value);
					}
				}
				mapMethodName = "FacilityName";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityName(value);
					}
				}
				mapMethodName = "FacilityPhone";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityPhone(value);
					}
				}
				mapMethodName = "FacilityPhysicalAddress";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityPhysicalAddress(value);
					}
				}
				// Gender is copied like any other field. A coded value is mapped only if its
				// mapping asks for translation.
				mapMethodName = "Gender";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setGender(value);
					}
				}
				mapMethodName = "HealthDistrict";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setHealthDistrict(value);
					}
				}
				mapMethodName = "InactiveCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setInactiveCode(value);
					}
				}
				mapMethodName = "ManagedCarePlanDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setManagedCarePlanDate(value);
					}
				}
				mapMethodName = "ManagedCarePlanId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setManagedCarePlanId(value);
					}
				}
				mapMethodName = "ManagedCarePlanName";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setManagedCarePlanName(value);
					}
				}
				mapMethodName = "MedicaidNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMedicaidNumber(value);
					}
				}
				mapMethodName = "MedicalRecordNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMedicalRecordNumber(value);
					}
				}
				mapMethodName = "MotherMaidenName";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMotherMaidenName(value);
					}
				}
				// Name parts are looked up one by one. A segment that maps only NameLast leaves
				// the first, middle and suffix values from earlier segments in place.
				mapMethodName = "NameFirst";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameFirst(value);
					}
				}
				mapMethodName = "NameLast";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameLast(value);
					}
				}
				mapMethodName = "NameMiddle";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameMiddle(value);
					}
				}
				mapMethodName = "NameSuffix";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameSuffix(value);
					}
				}
				// The several patient identifiers (external, plain, internal, MPI and Immtrac)
				// each have their own lookup and setter. None of them is derived from another
				// here.
				mapMethodName = "PatientExternalId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientExternalId(value);
					}
				}
				mapMethodName = "PatientId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientId(value);
					}
				}
				mapMethodName = "Phone";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhone(value);
					}
				}
				mapMethodName = "PhysicalAddressStreet1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicalAddressStreet1(value);
					}
				}
				// The physician fields can be filled by any of the four patient-level segment
				// types. As with every field, the last segment that maps one wins.
				mapMethodName = "PhysicianBomexNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianBomexNumber(value);
					}
				}
				mapMethodName = "PhysicianDONumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianDONumber(value);
					}
				}
				mapMethodName = "PhysicianEmail";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianEmail(value);
					}
				}
				mapMethodName = "PhysicianFax";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianFax(value);
					}
				}
				mapMethodName = "PhysicianHealthDistrict";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianHealthDistrict(value);
					}
				}
				mapMethodName = "PhysicianInternalId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianInternalId(value);
					}
				}
				mapMethodName = "PhysicianNameFirst";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameFirst(value);
					}
				}
				mapMethodName = "PhysicianNameLast";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameLast(value);
					}
				}
				mapMethodName = "PhysicianNameMiddle";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameMiddle(value);
					}
				}
				mapMethodName = "PhysicianNameSuffix";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameSuffix(value);
					}
				}
				mapMethodName = "PhysicianPhone";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianPhone(value);
					}
				}
				mapMethodName = "PhysicianSSN";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianSSN(value);
					}
				}
				mapMethodName = "PhysicianTypeCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianTypeCode(value);
					}
				}
				mapMethodName = "PrimaryLanguage";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPrimaryLanguage(value);
					}
				}
				mapMethodName = "ProgramList";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setProgramList(value);
					}
				}
				// Race and Race2 through Race5 are five separate lookups. Mapping a later one
				// never clears or shifts the earlier ones.
				mapMethodName = "Race";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace(value);
					}
				}
				mapMethodName = "SchoolDistrictCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSchoolDistrictCode(value);
					}
				}
				// Every patient-level segment type may map SegmentSetId, so the bean ends up
				// holding the value from the last such segment processed.
				mapMethodName = "SegmentSetId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSegmentSetId(value);
					}
				}
				mapMethodName = "SocialSecurityNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSocialSecurityNumber(value);
					}
				}
				mapMethodName = "StateRegistryId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setStateRegistryId(value);
					}
				}
				// This status is copied like the other fields, with no check against other bean
				// fields at this level.
				mapMethodName = "ImmunizationRegistryStatus";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setImmunizationRegistryStatus(value);
					}
				}
				mapMethodName = "Deceased";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setDeceased(value);
					}
				}
				mapMethodName = "PublicityCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPublicityCode(value);
					}
				}
				mapMethodName = "Comment";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setComment(value);
					}
				}
				mapMethodName = "PatientInternalId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientInternalId(value);
					}
				}
				mapMethodName = "PatientMpiId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientMpiId(value);
					}
				}
				// Consent, ConsentSignedDate and ConsentDisaster are set independently. A message
				// may carry a date without the consent value, or the other way round.
				mapMethodName = "Consent";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setConsent(value);
					}
				}
				// The eight miscellaneous variables are filled by position, 1 through 8, each from
				// its own method name. An unmapped one stays as it was.
				mapMethodName = "MiscellaneousVariable1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable1(value);
					}
				}
				mapMethodName = "MiscellaneousVariable2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable2(value);
					}
				}
				mapMethodName = "MiscellaneousVariable3";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable3(value);
					}
				}
				mapMethodName = "MiscellaneousVariable4";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable4(value);
					}
				}
				mapMethodName = "MiscellaneousVariable5";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable5(value);
					}
				}
				mapMethodName = "MiscellaneousVariable6";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable6(value);
					}
				}
				mapMethodName = "MiscellaneousVariable7";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable7(value);
					}
				}
				mapMethodName = "MiscellaneousVariable8";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable8(value);
					}
				}
				mapMethodName = "BirthMultiple";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthMultiple(value);
					}
				}
				mapMethodName = "Race2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace2(value);
					}
				}
				mapMethodName = "Race3";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace3(value);
					}
				}
				mapMethodName = "Race4";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace4(value);
					}
				}
				mapMethodName = "Race5";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace5(value);
					}
				}
				mapMethodName = "EligibleVFCEffectiveDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEligibleVFCEffectiveDate(value);
					}
				}
				mapMethodName = "ConsentSignedDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setConsentSignedDate(value);
					}
				}
				mapMethodName = "AddressType";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressType(value);
					}
				}
				// The facility id used here is a third id, kept apart from the local and remote
				// facility ids set at the start of this branch.
				mapMethodName = "FacilityIdImmTrac";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityIdImmTrac(value);
					}
				}
				mapMethodName = "AffirmationProvider";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAffirmationProvider(value);
					}
				}
				// The affirmation provider and date are looked up separately, so either may be set
				// alone.
				mapMethodName = "AffirmationDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAffirmationDate(value);
					}
				}
				mapMethodName = "PatientImmtracId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientImmtracId(value);
					}
				}
				mapMethodName = "ConsentDisaster";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						// This is the last patient-level field. The patient bean now holds every
						// mapped, non-null value from this segment.
						patientDataBean.setConsentDisaster(value);
					}
				}
			}
			// is this an NK1 segment?
			else if (segmentId.equals("NK1")) {
				// add a next kin store object
				NextOfKinDataBean next_of_kin = patientDataBean.addNextOfKin();
				// start handling
				segment = walk_2(segment, walker, next_of_kin, walker.getRepeatLevel());
			}
			// is this an ORC or RXA?
			else if (segmentId.equals("ORC") || segmentId.equals("RXA")) {
				// Every ORC or RXA reached at this level adds a new vaccination bean. Segments
				// consumed inside walk_3 do not come back through this test, because the loop
				// resumes after the segment walk_3 returns.
				VaccinationDataBean vac = patientDataBean.addVaccination();
				// The repeat level is read after the walker has been moved onto this segment, so
				// the nested walk is bounded by this segment's own position.
				segment = walk_3(segment, walker, vac, walker.getRepeatLevel());
			}
			// The segment variable may have been replaced by what walk_2 or walk_3 returned. The
			// walk therefore resumes after that segment, not after the NK1, ORC or RXA that
			// started the nested walk.
			nextSegment = segment.getNextSegment();
			if (nextSegment != null)
			{
				// The look-ahead result decides whether the loop continues. The walker itself is
				// advanced by next() at the top of the following pass, and only if that pass runs.
				nextWalker = walker.peak(nextSegment.getId());
			}
			else
			{
				// A null nextWalker is never dereferenced. The loop test checks nextSegment !=
				// null first, and "&&" short-circuits before isDescendent or getRow is called.
				nextWalker = null;
			}
		}
		// This returns the last segment handled at this level, including one returned by a nested
		// walk. A caller continuing the walk should start from its getNextSegment(), not from it.
		return segment;
	}

}
