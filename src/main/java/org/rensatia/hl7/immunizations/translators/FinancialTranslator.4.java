package org.rensatia.hl7.immunizations.translators;

import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Copies the fields of FT1 segments onto a VaccinationDataBean while the grammar walker moves
 * through a run of segments; value translation comes from translateToInternal in
 * MessageTranslator.
 */
public class FinancialTranslator extends MessageTranslator {

  /*
   * Walks a run of segments and copies the parameter values of each FT1 segment into the
   * vaccination bean.
   */
  public Segment walk_2(Segment segment, Grammar.Walker walker, VaccinationDataBean bean, String parent_level)
      throws Grammar.ValidateException {
    // The starting row is recorded before the walker moves, so later peeks can be compared against
    // it. walker must be non-null, since it is read here before any check. The given segment is
    // always handled, even if it is not FT1 or not under parent_level. Only the segments after it
    // must pass the descendant and row checks.
    int first_row = walker.getRow();
    Segment peakSegment = segment;
    Grammar.Walker peakWalker = walker;
    // The first pass skips the checks because of the first flag, which the update clause clears
    // after every pass. A later segment is taken only while its peeked position stays under
    // parent_level and its row is strictly greater than first_row. A row equal to or below the
    // starting one ends the walk and leaves that segment for the caller. The null check on
    // peakSegment comes first, so the null peakWalker set at the end of the segment list is never
    // called. A null segment argument skips the loop entirely.
    for (boolean first = true; peakSegment != null
        && (first || (peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow())); first = false) {
      segment = peakSegment;
      // On the first pass peakWalker is the same object as walker, which the caller has already
      // placed on this segment, so no step is taken. On later passes the walker is moved onto the
      // segment the loop has just accepted, which keeps walker in step with segment.
      if (walker != peakWalker) {
        walker.next(segment.getId());
      }
      String segmentId = segment.getId();
      // Segments other than FT1 inside the run are stepped over and copy nothing to the bean.
      if (segmentId.equals("FT1")) {
        // The map is a raw type keyed by the name each metadata value resolves against it. Every
        // value read from it is cast to String, so a value of another type throws
        // ClassCastException.
        Map map = segment.getParameters();
        // Every block below follows the same rule. A null metadata entry means this segment has no
        // field for that method name. A null map value means the message did not carry it. In both
        // cases the setter is skipped and the bean keeps whatever it already held. Translation
        // runs only when the metadata asks for it, and the bean receives the translated value.
        // When several FT1 segments fall in one run, a field present in a later segment overwrites
        // the earlier value, and fields the later segment lacks keep the earlier ones.
        MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityIdLocal(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityIdRemote(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianIdLocal(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianIdRemote(value);
          }
        }
        // EligibleVFC and the later VaccineEligibleVFC are read under separate method names and
        // set through separate setters, so filling one never fills the other.
        mValue = segment.getParameterValueByMethodName("EligibleVFC");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setEligibleVFC(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressCity(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressCountry(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressCounty(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressState");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressState(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressStreet1(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressStreet2(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressZip(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityEmail");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityEmail(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityFax");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityFax(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityHealthDistrict(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityName");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityName(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityPhone");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityPhone(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityPhysicalAddress(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("HealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setHealthDistrict(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianBomexNumber(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianDONumber(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianEmail");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianEmail(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianFax");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianFax(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianHealthDistrict(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameFirst(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameLast(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameMiddle(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameSuffix(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianPhone");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianPhone(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianSSN");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianSSN(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianTypeCode(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Comment");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setComment(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityIdImmTrac(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("ActionCode");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setActionCode(value);
          }
        }
        // AnatomicalSite here and Site further down are independent bean fields; a segment may
        // supply either, both or neither.
        mValue = segment.getParameterValueByMethodName("AnatomicalSite");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setAnatomicalSite(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("DeletionDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setDeletionDate(value);
          }
        }
        // FormVISGivenDate here and VisFormGivenDate further down are likewise set independently
        // of each other.
        mValue = segment.getParameterValueByMethodName("FormVISGivenDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFormVISGivenDate(value);
          }
        }
        // IndurationTB here and TbIndurationResult further down are also separate fields with
        // separate lookups.
        mValue = segment.getParameterValueByMethodName("IndurationTB");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setIndurationTB(value);
          }
        }
        // The four VIS publication dates are read one by one. A gap, such as VIS2 absent while
        // VIS3 is present, leaves that bean field untouched rather than shifting the later dates
        // down.
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS1");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS1(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS2");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS2(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS3");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS3(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS4");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS4(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccinationDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccinationDate(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineCodeCPT");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineCodeCPT(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineCodeCVX");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineCodeCVX(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineCodePCI");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineCodePCI(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineEligibleVFC");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineEligibleVFC(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineHealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineHealthDistrict(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineLotNumber");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineLotNumber(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineManufacturer");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineManufacturer(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineManufacturerCode");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineManufacturerCode(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineName");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineName(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("InformationSource");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setInformationSource(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Indication");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setIndication(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("TbIndurationResult");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setTbIndurationResult(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VisFormGivenDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVisFormGivenDate(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("ParentalConsent");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setParentalConsent(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("InstructionsGiven");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setInstructionsGiven(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineExpirationDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineExpirationDate(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("EnteredByIdRemote");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setEnteredByIdRemote(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccinePubliclySupplied");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccinePubliclySupplied(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("ValidVaccine");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setValidVaccine(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("ProcedureCodeClassification");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setProcedureCodeClassification(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Dose");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setDose(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("AdministeredAmount");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setAdministeredAmount(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Route");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setRoute(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Site");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setSite(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Vaccinator");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccinator(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Recorder");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setRecorder(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("SystemEntryTimestamp");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setSystemEntryTimestamp(value);
          }
        }
      }
      // The following segment is looked at through peak. walker itself is moved by next only at
      // the top of the following pass, once the loop condition has accepted that segment. A
      // segment that ends the run is therefore never stepped onto here.
      peakSegment = segment.getNextSegment();
      if (peakSegment != null) {
        peakWalker = walker.peak(peakSegment.getId());
      } else {
        // Clearing peakWalker at the end of the list is harmless, because the loop condition tests
        // peakSegment for null before it touches peakWalker.
        peakWalker = null;
      }
    }
    // Returns the last segment the loop handled, not the peeked segment that stopped it. segment
    // is only ever replaced by a non-null peeked segment, so the result is null only when the
    // argument was null.
    return segment;
  }
}
