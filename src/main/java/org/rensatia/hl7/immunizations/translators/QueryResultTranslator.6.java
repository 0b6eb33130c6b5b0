package org.rensatia.hl7.immunizations.translators;

import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Turns RXA, RXR and OBX segments of a query result into vaccination bean fields.
 * translateToInternal comes from this class or its AckTranslator ancestry.
 */
public class QueryResultTranslator extends AckTranslator {

	// Walks the query result segments, copies the values of RXA and RXR segments into the vaccination bean,
	// and hands each OBX segment to walk_2_3_3.
	public Segment walk_2_3(Segment segment,Grammar.Walker walker,VaccinationDataBean vaccination_data_bean
		,String parent_level) throws Grammar.ValidateException
	{
		// This is the walker's row before anything here moves it. Every segment after the first
		// must land on a later row, which keeps the loop from taking a segment at or before where
		// this walk began.
		int first_row=walker.getRow();
	
		Segment peakSegment=segment;
		Grammar.Walker peakWalker=walker;
		
		boolean first=true;
		
		// Operator precedence makes this peakSegment!=null && (first || (isDescendent && row
		// check)). The first segment is always processed, even if it is not below parent_level.
		// Later ones must be descendants of parent_level and sit on a row strictly after
		// first_row. Because && short-circuits, isDescendent is never reached with a null
		// peakWalker: that case only happens when peakSegment is already null.
		while(peakSegment!=null && (first || peakWalker.isDescendent(parent_level) && first_row<peakWalker.getRow()))
		{
			first=false;
			// From here on, `segment` is the segment the walker is being moved onto. Until the
			// next peek it is also what this method would return.
			segment=peakSegment;
			// On the first pass peakWalker is the same object as walker, so the walker already
			// stands on this segment and must not be advanced again. On later passes the walker is
			// moved onto the segment that peak() only looked at. Peeking before committing means
			// the segment that ends the loop is never consumed, and the caller can still walk it.
			if(walker!=peakWalker)
			{
				walker.next(segment.getId());
			}
			String segment_id=segment.getId();
			// These are reset on every pass, so a lookup result or map from the previous segment
			// is never carried into this one.
			MetaData.Value mValue=null;
			String str_tmp=null;
			Map map=null;
			// Every field below follows the same rule. A method name the segment does not map
			// yields a null MetaData.Value and is skipped. A mapped name with no value in the
			// parameter map is also skipped. In both cases the bean keeps whatever it already
			// held. Only a non-null value reaches the setter, translated first when
			// needsTranslation() says so and stored as-is otherwise.
			if(segment_id.equals("RXA"))
			{
				// The parameter map is read once per segment. Every field key comes from
				// mValue.getName(map). Values are cast to String, so a non-String value under a
				// mapped key throws ClassCastException.
				map=segment.getParameters();
				// The field list here matches the RXR branch name for name. Whichever of an RXA or
				// RXR segment comes later in the walk overwrites a field both of them supply. A
				// field absent from the later segment keeps the earlier value.
				mValue=segment.getParameterValueByMethodName("FacilityIdLocal");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							// Only values whose metadata asks for it are translated. All others go
							// into the bean exactly as they appear in the segment.
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityIdLocal(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityIdRemote");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityIdRemote(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianIdLocal");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianIdLocal(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianIdRemote");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianIdRemote(str_tmp);
					}
				}
				// EligibleVFC and VaccineEligibleVFC are separate bean properties, each looked up
				// under its own method name. A segment mapping both names sets both.
				mValue=segment.getParameterValueByMethodName("EligibleVFC");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setEligibleVFC(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressCity");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressCity(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressCountry");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressCountry(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressCounty");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressCounty(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressState");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressState(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressStreet1(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressStreet2(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressZip");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressZip(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityEmail");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityEmail(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityFax");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityFax(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityName");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityName(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityPhone");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityPhone(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityPhysicalAddress(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("HealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianBomexNumber(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianDONumber");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianDONumber(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianEmail");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianEmail(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianFax");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianFax(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameFirst");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameFirst(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameLast");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameLast(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameMiddle(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameSuffix(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianPhone");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianPhone(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianSSN");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianSSN(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianTypeCode");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianTypeCode(str_tmp);
					}
				}
				// Comment is copied like every other field. A later RXA or RXR with a mapped,
				// non-null Comment overwrites an earlier one rather than appending to it.
				mValue=segment.getParameterValueByMethodName("Comment");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setComment(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityIdImmTrac(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ActionCode");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setActionCode(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("AnatomicalSite");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setAnatomicalSite(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("DeletionDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setDeletionDate(str_tmp);
					}
				}
				// FormVISGivenDate and VisFormGivenDate are separate lookups and separate setters.
				// Neither one fills in the other.
				mValue=segment.getParameterValueByMethodName("FormVISGivenDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFormVISGivenDate(str_tmp);
					}
				}
				// IndurationTB and TbIndurationResult are likewise independent properties, each
				// set only from its own mapped name.
				mValue=segment.getParameterValueByMethodName("IndurationTB");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setIndurationTB(str_tmp);
					}
				}
				// Each of the four VIS publication dates is its own lookup. A segment mapping only
				// some of them leaves the others at their previous bean values.
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS1");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS1(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS2");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS2(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS3");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS3(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS4");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS4(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccinationDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccinationDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineCodeCPT");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineCodeCPT(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineCodeCVX");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineCodeCVX(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineCodePCI");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineCodePCI(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineEligibleVFC");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineEligibleVFC(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineHealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineLotNumber");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineLotNumber(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineManufacturer");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineManufacturer(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineManufacturerCode");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineManufacturerCode(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineName");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineName(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("InformationSource");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setInformationSource(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Indication");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setIndication(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("TbIndurationResult");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setTbIndurationResult(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VisFormGivenDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVisFormGivenDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ParentalConsent");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setParentalConsent(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("InstructionsGiven");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setInstructionsGiven(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineExpirationDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineExpirationDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("EnteredByIdRemote");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setEnteredByIdRemote(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccinePubliclySupplied");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccinePubliclySupplied(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ValidVaccine");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setValidVaccine(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ProcedureCodeClassification");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setProcedureCodeClassification(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Dose");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setDose(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("AdministeredAmount");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setAdministeredAmount(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Route");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setRoute(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Site");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setSite(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Vaccinator");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccinator(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Recorder");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setRecorder(str_tmp);
					}
				}
				// SystemEntryTimestamp is the last field copied from RXA. Adding fields means
				// adding the same block to the RXR branch as well, or RXR segments will not set
				// them.
				mValue=segment.getParameterValueByMethodName("SystemEntryTimestamp");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setSystemEntryTimestamp(str_tmp);
					}
				}
				
			}
			// This is a separate test rather than an else-if. Since segment_id holds a single id,
			// at most one of the RXA, RXR and OBX blocks runs per segment.
			if(segment_id.equals("RXR"))
			{
				map=segment.getParameters();
				// This repeats the RXA field list exactly. When both segment types map the same
				// name, the one walked last determines the bean value.
				mValue=segment.getParameterValueByMethodName("FacilityIdLocal");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityIdLocal(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityIdRemote");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityIdRemote(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianIdLocal");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianIdLocal(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianIdRemote");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianIdRemote(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("EligibleVFC");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setEligibleVFC(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressCity");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressCity(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressCountry");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressCountry(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressCounty");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressCounty(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressState");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressState(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressStreet1(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressStreet2(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityAddressZip");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityAddressZip(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityEmail");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityEmail(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityFax");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityFax(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityName");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityName(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityPhone");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityPhone(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityPhysicalAddress(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("HealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianBomexNumber(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianDONumber");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianDONumber(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianEmail");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianEmail(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianFax");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianFax(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameFirst");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameFirst(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameLast");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameLast(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameMiddle(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianNameSuffix(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianPhone");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianPhone(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianSSN");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianSSN(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PhysicianTypeCode");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPhysicianTypeCode(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Comment");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setComment(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFacilityIdImmTrac(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ActionCode");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setActionCode(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("AnatomicalSite");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setAnatomicalSite(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("DeletionDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setDeletionDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("FormVISGivenDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setFormVISGivenDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("IndurationTB");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setIndurationTB(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS1");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS1(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS2");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS2(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS3");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS3(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("PublicationDateVIS4");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setPublicationDateVIS4(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccinationDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccinationDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineCodeCPT");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineCodeCPT(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineCodeCVX");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineCodeCVX(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineCodePCI");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineCodePCI(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineEligibleVFC");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineEligibleVFC(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineHealthDistrict");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineHealthDistrict(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineLotNumber");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineLotNumber(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineManufacturer");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineManufacturer(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineManufacturerCode");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineManufacturerCode(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineName");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineName(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("InformationSource");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setInformationSource(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Indication");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setIndication(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("TbIndurationResult");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setTbIndurationResult(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VisFormGivenDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVisFormGivenDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ParentalConsent");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setParentalConsent(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("InstructionsGiven");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setInstructionsGiven(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccineExpirationDate");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccineExpirationDate(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("EnteredByIdRemote");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setEnteredByIdRemote(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("VaccinePubliclySupplied");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccinePubliclySupplied(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ValidVaccine");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setValidVaccine(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("ProcedureCodeClassification");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setProcedureCodeClassification(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Dose");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setDose(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("AdministeredAmount");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setAdministeredAmount(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Route");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setRoute(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Site");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setSite(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Vaccinator");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setVaccinator(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("Recorder");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setRecorder(str_tmp);
					}
				}
				mValue=segment.getParameterValueByMethodName("SystemEntryTimestamp");
				if(mValue!=null)
				{
					str_tmp=(String)map.get(mValue.getName(map));
					if(str_tmp!=null)
					{
						if( mValue.needsTranslation() )
						{
							str_tmp=translateToInternal( mValue, str_tmp);
						}
						vaccination_data_bean.setSystemEntryTimestamp(str_tmp);
					}
				}
			}
			
			
			// segment_id was read before any replacement of `segment`, so this test still refers
			// to the segment the walker was moved onto in this pass.
			if(segment_id.equals("OBX"))
			{
				// A nested OBX walk can consume more than one segment, so `segment` is replaced by
				// the last one it walked. Each OBX fills the object returned by
				// addObservationResult(). The walker's current repeat level becomes the parent
				// level that bounds the nested walk.
				segment=walk_2_3_3(segment,walker,vaccination_data_bean.addObservationResult(),walker.getRepeatLevel());
			}
			
			// The next segment is always looked up from the current `segment`. After an OBX this
			// is whatever walk_2_3_3 returned, so segments that call already walked are not seen
			// again here.
			peakSegment=segment.getNextSegment();
			if(peakSegment!=null)
			{
				// peak() only checks where the next segment would land. The walker itself moves
				// only at the top of the next pass, and only if the loop condition accepts that
				// segment.
				peakWalker=walker.peak(peakSegment.getId());
			}
			else
			{
				// A null peakWalker goes together with a null peakSegment, which ends the loop
				// before peakWalker is used.
				peakWalker=null;
			}
		}
		// This returns the last segment actually walked, not the peeked one that failed the loop
		// test. The caller continues from that segment's successor. If the incoming segment is
		// null the loop never runs and null is returned.
		return segment;
	}
	
}
