package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Translates a parsed query result into a PatientDataBean by walking segments under a
 * Grammar.Walker. Conversion of coded values is done by translateToInternal from AckTranslator,
 * and only for fields whose metadata asks for it.
 */
public class QueryResultTranslator 
extends AckTranslator
{
	
	// Walks the patient-level segments (PD1, PID, PV1), copying their values into the patient bean,
	// and hands NK1 and ORC/RXA segments to the next-of-kin and vaccination walkers.
	public Segment walk_2(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level) throws org.rensatia.hl7.core.Grammar.ValidateException
	{
		// The row is captured before anything moves, so the loop's row test compares every peek
		// against where this level began.
		int first_row = walker.getRow();
		Segment peakSegment = segment;
		Grammar.Walker peakWalker = walker;
		// Forces one pass so the starting segment is always processed. The loop test alone could
		// reject it, since its row is not greater than first_row.
		boolean first = true;
		// The first segment is always taken, whatever its id or level, because "first" bypasses
		// the other tests. Later segments are taken only while the peeked position is still a
		// descendent of parent_level and its row is strictly past the starting row. For example,
		// if the walk starts on row 3, a peek that lands on row 3 or below ends the loop, even
		// inside the same level. The loop also ends when there is no next segment.
		while ( peakSegment != null && (first || (peakWalker.isDescendent(parent_level) && first_row<peakWalker.getRow())) )
		{
			first = false;
			segment = peakSegment;
			// On the first pass walker and peakWalker are the same reference, so the walker is not
			// advanced; it already stands on the incoming segment. On later passes the walker is
			// moved with next() only after the peeked position has passed the loop test. A segment
			// that fails the test is left unconsumed and is not consumed here.
			if ( walker != peakWalker ) walker.next(segment.getId());
			// The id is read once per pass. The NK1 and ORC/RXA checks below both use this value,
			// even after segment has been replaced by a nested walk's result.
			String segmentId = segment.getId();
			// Only PD1, PID and PV1 feed the patient bean. All three run the same list of lookups,
			// so a field defined in more than one of them keeps the value from the last one
			// walked. Segments with any other id, apart from NK1, ORC and RXA, copy nothing but
			// are still consumed while they stay within parent_level.
			if ( segmentId.equals("PD1") || segmentId.equals("PID") || segmentId.equals("PV1"))
			{
				// The raw map is shared by every lookup below. Each value found under a resolved
				// name is cast to String, so a non-String entry under one of these names throws
				// ClassCastException.
				Map map = segment.getParameters();
				// Each block follows the same rules. If this segment's metadata has no entry for
				// the method name, the field is skipped. Otherwise the key is resolved with
				// getName(map), so the name used can depend on the map's contents. A null value
				// means the field is absent, and the bean keeps its earlier value. Any non-null
				// string, including an empty one, replaces it.
				MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				String value;
				if ( mValue != null )
				{
					// The cast assumes the resolved key names a String entry. A missing key yields
					// null and the field is skipped.
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						// Translation is applied only when the metadata says so. The value is
						// stored exactly as returned, so a null result from translateToInternal
						// would be written to the bean.
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						// Setters are called only when a value was found. Fields missing from
						// every patient segment are never touched, and earlier data in the bean is
						// left as it was.
						bean.setFacilityIdLocal(value);
					}
				}
				// The remote facility id is resolved independently of the local one. Either may be
				// present without the other, and each overwrites only its own bean field.
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityIdRemote(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianIdLocal(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianIdRemote(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasFirst");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAliasFirst(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasLast");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAliasLast(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasMiddle");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAliasMiddle(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthOrder");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBirthOrder(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthPlace");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBirthPlace(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setSystemEntryUsername(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCity");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressCity(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressCountry(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressCounty(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressState");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressState(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressStreet1(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressStreet2(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressZip(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthCountry");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBirthCountry(value);
					}
				}
				// BirthDate is kept as a string. Any format handling is left to
				// translateToInternal when the metadata asks for translation.
				mValue = segment.getParameterValueByMethodName("BirthDate");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBirthDate(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthFileNumber");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBirthFileNumber(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthState");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBirthState(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("BlockRecall");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBlockRecall(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setEligibleVFC(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Email");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setEmail(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Ethnicity");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setEthnicity(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityAddressCity(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityAddressCountry(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityAddressCounty(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressState");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityAddressState(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityAddressStreet1(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityAddressStreet2(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityAddressZip(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityEmail");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityEmail(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityFax");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityFax(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityHealthDistrict(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityName");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityName(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhone");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityPhone(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityPhysicalAddress(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Gender");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setGender(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("HealthDistrict");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setHealthDistrict(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("InactiveCode");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setInactiveCode(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setManagedCarePlanDate(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setManagedCarePlanId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setManagedCarePlanName(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicaidNumber");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMedicaidNumber(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMedicalRecordNumber(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MotherMaidenName");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMotherMaidenName(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setNameFirst(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameLast");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setNameLast(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setNameMiddle(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setNameSuffix(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientExternalId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPatientExternalId(value);
					}
				}
				// PatientId, PatientExternalId, PatientInternalId, PatientMpiId and
				// PatientImmtracId are separate bean fields. A segment that maps only one of them
				// leaves the others unchanged.
				mValue = segment.getParameterValueByMethodName("PatientId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPatientId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Phone");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhone(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicalAddressStreet1(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianBomexNumber(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianDONumber(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianEmail");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianEmail(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianFax");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianFax(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianHealthDistrict(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianInternalId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianNameFirst(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianNameLast(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianNameMiddle(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianNameSuffix(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianPhone");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianPhone(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianSSN");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianSSN(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPhysicianTypeCode(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPrimaryLanguage(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ProgramList");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setProgramList(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setRace(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setSchoolDistrictCode(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setSegmentSetId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setSocialSecurityNumber(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("StateRegistryId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setStateRegistryId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setImmunizationRegistryStatus(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Deceased");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setDeceased(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PublicityCode");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPublicityCode(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Comment");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setComment(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientInternalId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPatientInternalId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientMpiId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPatientMpiId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Consent");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setConsent(value);
					}
				}
				// The eight miscellaneous fields are copied only if the segment metadata maps
				// those method names. Otherwise they stay unset.
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable1(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable2(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable3(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable4(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable5(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable6(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable7(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setMiscellaneousVariable8(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthMultiple");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setBirthMultiple(value);
					}
				}
				// Race2 to Race5 are looked up separately from Race. A segment that defines only
				// Race leaves the numbered fields as they were.
				mValue = segment.getParameterValueByMethodName("Race2");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setRace2(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race3");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setRace3(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race4");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setRace4(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race5");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setRace5(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setEligibleVFCEffectiveDate(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setConsentSignedDate(value);
					}
				}
				// AddressType is copied on its own and does not clear the street, city, state,
				// county, country or zip fields set above.
				mValue = segment.getParameterValueByMethodName("AddressType");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAddressType(value);
					}
				}
				// FacilityIdImmTrac follows the same lookup and translation rules as the other
				// facility ids. It is only a separate bean field.
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setFacilityIdImmTrac(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationProvider");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAffirmationProvider(value);
					}
				}
				// The date is stored as the string read from the segment, or its translation. No
				// date parsing happens here.
				mValue = segment.getParameterValueByMethodName("AffirmationDate");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setAffirmationDate(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientImmtracId");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						bean.setPatientImmtracId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ConsentDisaster");
				if ( mValue != null )
				{
					value = (String) map.get(mValue.getName(map));
					if ( value != null )
					{
						if ( mValue.needsTranslation() ) value = translateToInternal(mValue, value);
						// ConsentDisaster is the last field copied. New patient fields follow the
						// same pattern: the lookup name must match a method name in the segment
						// metadata, or the block silently does nothing.
						bean.setConsentDisaster(value);
					}
				}
				
			}

			// handle multi-segments
			if ( segmentId.equals("NK1") )
				segment = walk_2_2(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
			// NK1 and ORC/RXA are exclusive, so at most one hand-off happens per pass. Each one
			// adds a fresh next-of-kin or vaccination entry to the bean before walking, so every
			// qualifying segment met here creates its own entry. The repeat level is read at the
			// moment of the call, while the walker stands on the NK1, ORC or RXA segment. That
			// level bounds the nested walk.
			if ( segmentId.equals("ORC") || segmentId.equals("RXA") )
				segment = walk_2_3(segment, walker, bean.addVaccination(), walker.getRepeatLevel());
       
			// The next peek starts from "segment". After an NK1 or ORC/RXA hand-off, that is
			// whatever walk_2_2 or walk_2_3 returned, not the segment this pass began with.
			// Segments they handled are not seen again here. Removing the reassignment of segment
			// in those branches would make this loop walk the nested segments a second time.
			peakSegment = segment.getNextSegment();
			// With no next segment the peek walker is cleared. The loop test then fails on its
			// null check and the method returns the current segment.
			if ( peakSegment != null )
				peakWalker = walker.peak(peakSegment.getId());
			else
				peakWalker = null;
		}

		// Returns the last segment accepted by this loop, or the segment returned by a nested walk
		// on the final pass. It never returns the peeked segment that stopped the loop, because
		// peakSegment is only copied into segment after the test passes. The caller continues from
		// the returned segment's next segment.
		return segment;
	}

	
}
