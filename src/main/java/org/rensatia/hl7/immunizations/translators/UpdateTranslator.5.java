package org.rensatia.hl7.immunizations.translators;

import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/*
 * Walks a run of segments and copies their parameter values into the vaccination bean;
 * OBX segments are handed on to a nested walk.
 */
public class UpdateTranslator extends MessageTranslator {

	/**
	 * Copies field values from a run of segments into peakBean. It starts with the given segment
	 * and goes on while each following segment, as peeked by the grammar walker, is a descendant
	 * of parent_level and lies past the row where this walk began. It returns the last segment it
	 * consumed, or the last one a nested OBX walk consumed, so the caller carries on from that
	 * segment's getNextSegment(). If segment is null the loop never runs and null is returned.
	 * topWalker moves forward as segments are taken, so on return it stands on the last segment
	 * taken.
	 */
	public Segment walk_3(Segment segment,Grammar.Walker topWalker,VaccinationDataBean peakBean,String parent_level) throws Grammar.ValidateException{
		int _workingWalkerRow = topWalker.getRow();//get the row representing the position of walker at the start of this segment group.
		Segment _workingSegment = segment;//copy the segment reference
		// The flag lets the starting segment in without testing it. At that point peakWalker is
		// topWalker itself, so its row equals the starting row and the strict "<" test below would
		// reject the very segment this walk was called for.
		boolean first = true;
		//this while loop keeps this code in the segment group while the next segment is a descendent of the parent level
		Grammar.Walker peakWalker = topWalker;
		// The null check must stay first. peakWalker is null only when no segment is left, and the
		// short-circuit keeps it from being dereferenced. Say the walk began on row 5: a next
		// segment peeked at row 7 under parent_level keeps the walk going. One peeked at row 5 or
		// lower ends it even if it is a descendant, and so does one at row 9 that is not under
		// parent_level.
		while ( _workingSegment != null && (first || (peakWalker.isDescendent(parent_level) && _workingWalkerRow < peakWalker.getRow()))){
			// From here on every segment must pass both the descendant test and the row test.
			first = false;
			segment = _workingSegment; //set segment to be the working segment so we can easily use segment in the below code
			// On later passes peakWalker comes from peak(), so topWalker only moves once the loop
			// has already accepted the segment. A segment that ends the walk never moves
			// topWalker, which leaves it where the caller expects it.
			if (topWalker != peakWalker){
				topWalker.next(segment.getId());
			}

			// The id tests below are exact and case-sensitive, and the id must not be null. A
			// segment with any other id is still stepped over by the walker, but it adds no fields
			// to the bean.
			String segmentId = segment.getId();
			// Every field below follows one rule. Look up the field's metadata by method name,
			// read the raw value, translate it if the metadata asks for that, and set it on the
			// bean. A null at either lookup skips the field, so a segment that lacks a field never
			// clears a value set earlier. An empty string is not null, so it does overwrite.
			if (segmentId.equals("RXA")) {
				// The parameter map is read once per segment, and every field lookup in this block
				// uses that same map.
				Map parameters = segment.getParameters();
				MetaData.Value value = segment.getParameterValueByMethodName("FacilityIdLocal");
				// One variable is reused by every field. Each block assigns it before testing it,
				// so no value from one field carries over into the next.
				String parameterValue;
				if (value != null) {
					// The key comes from the metadata together with the map, not from the method
					// name. The cast requires the map value under that key to be a String; any
					// other type throws ClassCastException here and aborts the walk.
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						// Translation happens only when the metadata asks for it. Otherwise the
						// raw string goes onto the bean unchanged.
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdLocal(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianIdLocal(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("EligibleVFC");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setEligibleVFC(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCity");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCity(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCountry(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCounty(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressState");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressState(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressStreet1(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressStreet2(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressZip");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressZip(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityEmail");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityEmail(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityFax");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityFax(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityName");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityName(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityPhone");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityPhone(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityPhysicalAddress(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("HealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianBomexNumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianDONumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianDONumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianEmail");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianEmail(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianFax");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianFax(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameFirst(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameLast");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameLast(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameMiddle(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameSuffix(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianPhone");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianPhone(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianSSN");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianSSN(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianTypeCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Comment");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setComment(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdImmTrac(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ActionCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setActionCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("AnatomicalSite");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setAnatomicalSite(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("DeletionDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setDeletionDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FormVISGivenDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFormVISGivenDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("IndurationTB");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setIndurationTB(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS1");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS1(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS2");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS2(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS3");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS3(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS4");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS4(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccinationDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinationDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodeCPT");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodeCPT(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodeCVX");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodeCVX(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodePCI");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodePCI(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineEligibleVFC");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineEligibleVFC(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineLotNumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineLotNumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineManufacturer");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineManufacturer(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineManufacturerCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineManufacturerCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineName");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineName(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("InformationSource");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setInformationSource(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Indication");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setIndication(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("TbIndurationResult");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setTbIndurationResult(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VisFormGivenDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVisFormGivenDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ParentalConsent");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setParentalConsent(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("InstructionsGiven");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setInstructionsGiven(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineExpirationDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineExpirationDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("EnteredByIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setEnteredByIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccinePubliclySupplied");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinePubliclySupplied(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ValidVaccine");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setValidVaccine(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ProcedureCodeClassification");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setProcedureCodeClassification(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Dose");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setDose(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("AdministeredAmount");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setAdministeredAmount(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Route");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setRoute(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Site");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setSite(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Vaccinator");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinator(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Recorder");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setRecorder(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("SystemEntryTimestamp");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setSystemEntryTimestamp(parameterValue);
					}
				}
			}
			// RXR runs the same field list as RXA and calls the same setters. Fields are copied as
			// each segment is reached, so when two segments carry the same field, the one later in
			// the message wins. Example: RXA gives VaccineLotNumber "A1" and a later RXR gives
			// "B2", so the bean ends with "B2". If the RXR lacks the field, "A1" stays.
			if (segmentId.equals("RXR")) {
				// This map belongs to the RXR segment. Key names are resolved against it, not
				// against the RXA map.
				Map parameters = segment.getParameters();
				MetaData.Value value = segment.getParameterValueByMethodName("FacilityIdLocal");
				String parameterValue;
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdLocal(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianIdLocal(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("EligibleVFC");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setEligibleVFC(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCity");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCity(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCountry(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCounty(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressState");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressState(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressStreet1(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressStreet2(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressZip");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressZip(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityEmail");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityEmail(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityFax");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityFax(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityName");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityName(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityPhone");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityPhone(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityPhysicalAddress(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("HealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianBomexNumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianDONumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianDONumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianEmail");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianEmail(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianFax");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianFax(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameFirst(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameLast");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameLast(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameMiddle(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameSuffix(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianPhone");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianPhone(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianSSN");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianSSN(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianTypeCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Comment");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setComment(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdImmTrac(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ActionCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setActionCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("AnatomicalSite");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setAnatomicalSite(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("DeletionDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setDeletionDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FormVISGivenDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFormVISGivenDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("IndurationTB");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setIndurationTB(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS1");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS1(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS2");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS2(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS3");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS3(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS4");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS4(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccinationDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinationDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodeCPT");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodeCPT(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodeCVX");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodeCVX(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodePCI");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodePCI(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineEligibleVFC");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineEligibleVFC(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineLotNumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineLotNumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineManufacturer");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineManufacturer(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineManufacturerCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineManufacturerCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineName");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineName(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("InformationSource");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setInformationSource(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Indication");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setIndication(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("TbIndurationResult");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setTbIndurationResult(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VisFormGivenDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVisFormGivenDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ParentalConsent");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setParentalConsent(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("InstructionsGiven");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setInstructionsGiven(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineExpirationDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineExpirationDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("EnteredByIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setEnteredByIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccinePubliclySupplied");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinePubliclySupplied(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ValidVaccine");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setValidVaccine(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ProcedureCodeClassification");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setProcedureCodeClassification(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Dose");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setDose(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("AdministeredAmount");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setAdministeredAmount(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Route");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setRoute(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Site");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setSite(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Vaccinator");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinator(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Recorder");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setRecorder(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("SystemEntryTimestamp");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setSystemEntryTimestamp(parameterValue);
					}
				}
			}
			// ZSV also runs the identical field list into the same setters, with the same
			// later-wins rule. The three lists are kept apart, so a field added to only one of
			// them is read only from that segment type.
			if (segmentId.equals("ZSV")) {
				Map parameters = segment.getParameters();
				MetaData.Value value = segment.getParameterValueByMethodName("FacilityIdLocal");
				String parameterValue;
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdLocal(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianIdLocal(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("EligibleVFC");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setEligibleVFC(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCity");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCity(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCountry(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressCounty(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressState");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressState(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressStreet1(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressStreet2(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityAddressZip");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityAddressZip(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityEmail");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityEmail(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityFax");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityFax(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityName");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityName(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityPhone");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityPhone(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityPhysicalAddress(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("HealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianBomexNumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianDONumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianDONumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianEmail");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianEmail(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianFax");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianFax(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameFirst(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameLast");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameLast(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameMiddle(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianNameSuffix(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianPhone");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianPhone(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianSSN");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianSSN(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPhysicianTypeCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Comment");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setComment(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFacilityIdImmTrac(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ActionCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setActionCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("AnatomicalSite");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setAnatomicalSite(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("DeletionDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setDeletionDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("FormVISGivenDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setFormVISGivenDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("IndurationTB");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setIndurationTB(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS1");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS1(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS2");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS2(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS3");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS3(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("PublicationDateVIS4");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setPublicationDateVIS4(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccinationDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinationDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodeCPT");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodeCPT(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodeCVX");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodeCVX(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineCodePCI");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineCodePCI(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineEligibleVFC");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineEligibleVFC(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineHealthDistrict");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineHealthDistrict(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineLotNumber");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineLotNumber(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineManufacturer");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineManufacturer(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineManufacturerCode");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineManufacturerCode(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineName");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineName(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("InformationSource");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setInformationSource(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Indication");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setIndication(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("TbIndurationResult");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setTbIndurationResult(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VisFormGivenDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVisFormGivenDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ParentalConsent");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setParentalConsent(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("InstructionsGiven");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setInstructionsGiven(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccineExpirationDate");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccineExpirationDate(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("EnteredByIdRemote");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setEnteredByIdRemote(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("VaccinePubliclySupplied");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinePubliclySupplied(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ValidVaccine");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setValidVaccine(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("ProcedureCodeClassification");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setProcedureCodeClassification(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Dose");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setDose(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("AdministeredAmount");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setAdministeredAmount(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Route");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setRoute(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Site");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setSite(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Vaccinator");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setVaccinator(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("Recorder");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setRecorder(parameterValue);
					}
				}
				value = segment.getParameterValueByMethodName("SystemEntryTimestamp");
				if (value != null) {
					parameterValue = (String) parameters.get(value.getName(parameters));
					if (parameterValue != null) {
						if (value.needsTranslation())
							parameterValue = translateToInternal(
									value, parameterValue);
						peakBean.setSystemEntryTimestamp(parameterValue);
					}
				}
			}
			// OBX fields are not copied in this method. Each OBX starts a nested walk of its own
			// with the bean that addObservationResult() returns and the walker's current repeat
			// level as that walk's parent level.
			if (segmentId.equals("OBX")) {
				// Taking the nested walk's return value makes the next read start after the
				// segments it consumed instead of re-reading them here. The nested walk has also
				// moved topWalker, so the next row test measures from the walker's place after the
				// OBX group.
				segment = walk_3_4(segment,topWalker,peakBean.addObservationResult(),topWalker.getRepeatLevel());
			}
			//keep walking in the incoming segments until we hit a parent or same level segment.
			_workingSegment = segment.getNextSegment();
			// getNextSegment() returning null means no segments are left. peakWalker is then set
			// to null, and the loop stops on the segment null check before reading it.
			if (_workingSegment != null){
				// peak() reports where the next segment would land without moving topWalker. The
				// loop condition reads this result, and topWalker follows at the top of the next
				// pass only if the segment is accepted.
				peakWalker = topWalker.peak(_workingSegment.getId());
			}else{
				peakWalker = null;
			}
		}
		// This is the last segment consumed, not the one that stopped the walk. The caller must
		// call getNextSegment() on it to reach the segment that ended this group.
		return segment;
	}
}
