package org.rensatia.hl7.immunizations.translators;

import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Translates segments of an update message into bean form. translateToInternal comes from
 * MessageTranslator and maps external code values to internal ones for fields flagged as needing
 * translation.
 */
public class UpdateImmTracTranslator extends MessageTranslator {

	/*
	 * Steps through a run of segments below parent_level and copies the values
	 * of RXA segments into the bean. Returns the last segment processed.
	 */
	public Segment walk_3(Segment segment, Grammar.Walker walker, VaccinationDataBean vaccinationBean, 
			String parent_level) throws Grammar.ValidateException {
		// This is the walker's row for the starting segment, taken before any advance. It is the
		// lower bound for the rest of the run.
		int first_row = walker.getRow();
		
		// Both peek variables start on the current segment and walker, so the first pass handles
		// the segment given without stepping the grammar.
		Segment peakSegment = segment;		
		Grammar.Walker peakWalker = walker;

		// The first segment is always processed and the stop tests are skipped for it, whatever
		// its level or row. The first flag is cleared only by the loop update, so from the second
		// pass on every segment is checked.
		for(boolean first = true; peakSegment != null; first = false) {
			boolean proceed = true;
			if(!first) {
				// Past the first pass, the run ends when the peeked position leaves parent_level
				// or its row is not beyond first_row. For example, with first_row 5, a peeked row
				// of 3 or 5 stops the loop and a peeked row of 6 continues it. A row at or before
				// the start is read as the grammar wrapping round to a new repetition.
				if(!peakWalker.isDescendent(parent_level) || first_row >= peakWalker.getRow()) {
					proceed = false;
				}
			}
			if(!proceed) break;

			// segment is reassigned on each pass, so after the loop it holds the last segment
			// accepted.
			segment = peakSegment;

			// On the first pass peakWalker is the same object as walker, so walker is not moved;
			// it already sits on the segment passed in. Later passes commit the peeked step by
			// advancing the real walker with the same id. The segment that ends the run is only
			// peeked at and never passed to next, so the caller's walker stays on the last segment
			// consumed.
			if(walker != peakWalker) walker.next(segment.getId());
			
			String segmentId = segment.getId();
			
			// Only RXA segments copy data. Any other segment in the run is still walked, which
			// advances the walker, but it sets nothing on the bean.
			if( segmentId.equals("RXA") ) {
				// All field lookups below read from this one map. If several RXA segments fall in
				// the same run, each one overwrites the bean fields it carries, and fields it
				// lacks keep the earlier segment's values.
				Map map = segment.getParameters();
				// mValue and value are reused by every block, so each block must assign both
				// before it reads them.
				MetaData.Value mValue;
				String value;
				// Each block below follows the same pattern. A null MetaData.Value means the
				// grammar defines no such field for this segment, and the field is skipped. A null
				// map entry means the message has no value for it, and the setter is not called,
				// so the bean keeps whatever it already held. Map values are cast to String, so a
				// non-String entry throws ClassCastException.
				mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						// Translation runs only after the null check, so translateToInternal is
						// never given null here. It applies only to fields whose metadata asks for
						// it; other values reach the bean as sent.
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityIdLocal(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityIdRemote(value);
					}
				}				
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
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setEligibleVFC(value);
					}
				}				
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
				mValue = segment.getParameterValueByMethodName("Comment");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setComment(value);
					}
				}				
				// FacilityIdImmTrac is set separately from FacilityIdLocal and FacilityIdRemote
				// above. Each name is looked up on its own, so one does not fill in for another.
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFacilityIdImmTrac(value);
					}
				}				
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
				// Dates and timestamps here, like every other field, are passed to the bean as
				// strings, and they are not parsed here.
				mValue = segment.getParameterValueByMethodName("DeletionDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setDeletionDate(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("FormVISGivenDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setFormVISGivenDate(value);
					}
				}				
				mValue = segment.getParameterValueByMethodName("IndurationTB");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setIndurationTB(value);
					}
				}				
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
				mValue = segment.getParameterValueByMethodName("VaccinationDate");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccinationDate(value);
					}
				}				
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
				mValue = segment.getParameterValueByMethodName("VaccineLotNumber");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setVaccineLotNumber(value);
					}
				}				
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
				mValue = segment.getParameterValueByMethodName("ProcedureCodeClassification");
				if(mValue != null) {
					String name = mValue.getName(map);
					value = (String) map.get(name);
					if(value != null) {
						if( mValue.needsTranslation()) value = translateToInternal(mValue, value);
						vaccinationBean.setProcedureCodeClassification(value);
					}
				}				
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
			if(peakSegment != null) peakWalker = walker.peak(peakSegment.getId());
			else peakWalker = null;
		}
		// This returns the last segment consumed, not the one that stopped the loop, so the caller
		// resumes at its next segment. If segment was null on entry, the loop body never runs and
		// null is returned.
		return segment;
	}
}
