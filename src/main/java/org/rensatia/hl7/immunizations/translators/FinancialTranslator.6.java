package org.rensatia.hl7.immunizations.translators;

import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Only walk is declared in this class. walk_2, walk_3 and translateToInternal are not declared
 * here and come through MessageTranslator. Raw types are suppressed because segment parameters are
 * handled as a raw Map.
 */
@SuppressWarnings({ "rawtypes" })
public class FinancialTranslator extends MessageTranslator
{

	/*
	* Walks the segment chain for patient-level data and copies values into the
	* patient bean, handing FT1 segments to walk_2 and GT1 segments to walk_3.
	*/
	public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level)  throws Grammar.ValidateException
	{
		// The starting row is kept so the loop condition can tell whether a peeked segment lies
		// beyond the row this walk began on.
		int first_row = walker.getRow();
		// The peek state starts equal to the real state, so the first pass needs no special
		// handling beyond the walker identity check below.
		Segment peakSegment = segment;
		Grammar.Walker peakWalker = walker;
		
		// The first pass always runs, so the segment passed in is processed even when it does not
		// sit under parent_level. Each later pass needs two things: the peeked walker must still
		// be a descendant of parent_level, and it must report a row greater than first_row. After
		// starting at row 3, a peek that reports row 3 or lower ends the loop. The null test comes
		// first, so peakWalker is never read once the chain has run out.
		for (boolean first = true; peakSegment!=null && 
				( first || (peakWalker.isDescendent(parent_level)
									&&
							first_row < peakWalker.getRow()
							)
				); first = false )
		{
			// segment always names the segment being processed. When the loop ends it therefore
			// holds the last segment consumed, which is what the method returns.
			segment = peakSegment;
			// On the first pass peakWalker is the same object as walker, so walker is not
			// advanced; it already stands on this segment. On later passes peakWalker came from
			// walker.peak. walker.next is then called with this segment's id so that walker
			// itself, and not only the peek, follows the segment being read.
			if (walker!=peakWalker)
				walker.next(segment.getId());

			// The id is read before walk_2 or walk_3 can replace segment, so both type checks
			// below test the segment that began this pass.
			String segmentId = segment.getId();
			// PID and ZPV fill the same patient bean from the same list of fields. A field whose
			// metadata lookup comes back null is skipped, so a segment type that lacks a field
			// leaves it alone. When both segments carry a value for the same field, the segment
			// that comes later overwrites the earlier one. A field absent from the later segment
			// keeps the earlier value.
			if ( segmentId.equals("PID") || segmentId.equals("ZPV") )
			{
				// The map is raw, so each value read from it is cast to String. A parameter stored
				// as any other type raises ClassCastException at that cast, and the walk stops
				// there.
				@SuppressWarnings("unchecked")
                Map map = segment.getParameters();
				// Every block below follows one pattern. It finds the field's metadata by method
				// name, reads the raw value under the key that metadata gives for this map,
				// translates it if the metadata asks for that, and only then calls the setter.
				// Adding a field means adding a block whose lookup name and setter match. A lookup
				// name that matches no metadata leaves the field unset without any error.
				MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if (mValue!=null)
				{
					// The key is computed against this segment's map and not only the metadata, so
					// it is resolved again for every segment.
					String value = (String)map.get(mValue.getName(map));
					// A null value means the field carried nothing here. The setter is then not
					// called, so a value already in the bean is not cleared. An empty string is
					// not null and is passed on to the setter.
					if (value!=null)
					{
						// Translation happens before the setter, so a field marked as needing it
						// reaches the bean only in the form translateToInternal returns. Other
						// fields are passed through exactly as read.
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityIdLocal( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityIdRemote( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianIdLocal( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianIdRemote( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasFirst");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAliasFirst( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasLast");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAliasLast( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasMiddle");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAliasMiddle( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthOrder");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthOrder( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthPlace");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthPlace( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSystemEntryUsername( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCity");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressCity( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressCountry( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressCounty( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressState");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressState( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressStreet1( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressStreet2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressZip( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthCountry");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthCountry( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthFileNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthFileNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthState");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthState( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BlockRecall");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBlockRecall( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEligibleVFC( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Email");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEmail( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Ethnicity");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEthnicity( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressCity( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressCountry( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressCounty( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressState");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressState( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressStreet1( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressStreet2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressZip( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityEmail");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityEmail( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityFax");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityFax( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityHealthDistrict( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityName");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityName( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhone");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityPhone( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityPhysicalAddress( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Gender");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setGender( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("HealthDistrict");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setHealthDistrict( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("InactiveCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setInactiveCode( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setManagedCarePlanDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setManagedCarePlanId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setManagedCarePlanName( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicaidNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMedicaidNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMedicalRecordNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MotherMaidenName");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMotherMaidenName( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameFirst( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("NameLast");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameLast( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameMiddle( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameSuffix( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientExternalId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientExternalId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Phone");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhone( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicalAddressStreet1( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianBomexNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianDONumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianEmail");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianEmail( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianFax");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianFax( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianHealthDistrict( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianInternalId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameFirst( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameLast( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameMiddle( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameSuffix( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianPhone");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianPhone( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianSSN");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianSSN( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianTypeCode( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPrimaryLanguage( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ProgramList");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setProgramList( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSchoolDistrictCode( value );
					}
				}
				// Each PID or ZPV that carries SegmentSetId overwrites it. After the walk it holds
				// the value from the last such segment.
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSegmentSetId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSocialSecurityNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("StateRegistryId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setStateRegistryId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setImmunizationRegistryStatus( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Deceased");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setDeceased( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PublicityCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPublicityCode( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Comment");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setComment( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientInternalId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientInternalId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientMpiId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientMpiId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Consent");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setConsent( value );
					}
				}
				// The eight miscellaneous variables are independent fields with the same
				// skip-on-null rule. Leaving one out of a segment never shifts the others.
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable1( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable3( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable4( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable5( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable6( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable7( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable8( value );
					}
				}
				// BirthMultiple is copied as a string like every other field here. Any conversion
				// to a number or flag is left to the bean or to translation.
				mValue = segment.getParameterValueByMethodName("BirthMultiple");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthMultiple( value );
					}
				}
				// Race through Race5 are separate fields, each set only when its own value is
				// present. A later segment with fewer races than an earlier one leaves the earlier
				// extra races in place.
				mValue = segment.getParameterValueByMethodName("Race2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race3");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace3( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race4");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace4( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race5");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace5( value );
					}
				}
				// Like the other date fields here, this date is stored exactly as read or as
				// translateToInternal returns it. No date parsing takes place in this method.
				mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEligibleVFCEffectiveDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setConsentSignedDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressType");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressType( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityIdImmTrac( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationProvider");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAffirmationProvider( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAffirmationDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientImmtracId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientImmtracId( value );
					}
				}
				// This is the last field copied from a PID or ZPV. Any value-level check on the
				// fields has to happen in translation or in the bean, because this loop only
				// copies them.
				mValue = segment.getParameterValueByMethodName("ConsentDisaster");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setConsentDisaster( value );
					}
				}
			}
			
			// bean.addVaccination() is called once for each FT1 segment, and walk_2 fills whatever
			// it returns. The walker's current repeat level becomes the parent level handed to
			// that walk.
			if (segmentId.equals("FT1")) 
			{
				// segment is replaced by what walk_2 returns, so the peek at the end of this pass
				// starts after the segments walk_2 already read.
				segment = walk_2(segment, walker, bean.addVaccination(), walker.getRepeatLevel());
			}
			// bean.addNextOfKin() is called once for each GT1 segment, and walk_3 fills whatever
			// it returns, with the current repeat level as its parent level. segment is replaced
			// by its result for the same reason as with FT1.
			if (segmentId.equals("GT1")) 
			{
				segment = walk_3(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
			}
					
			// The next segment is taken from the segment the FT1 or GT1 walk returned, not from
			// the one that started the pass. This keeps segments those walks consumed from being
			// read a second time here.
			peakSegment = segment.getNextSegment();			
			if (peakSegment!=null)
			{
				// The loop condition tests this peek result, not walker. walker.next runs only at
				// the top of the next pass, after the condition has accepted the peeked segment.
				peakWalker = walker.peak(peakSegment.getId());
			}
			else
			{
				// This null is never dereferenced. The loop condition checks peakSegment first and
				// stops before isDescendent or getRow is reached.
				peakWalker = null;
			}
		}
		// The returned segment is the last one this walk consumed, including any taken inside
		// walk_2 or walk_3, so a caller resumes from its next segment. A first segment that is
		// none of PID, ZPV, FT1 or GT1 is still consumed and returned.
		return segment;
	}
	
}
