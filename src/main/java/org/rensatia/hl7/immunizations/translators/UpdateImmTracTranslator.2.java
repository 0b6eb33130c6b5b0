package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/*
 * Walks the segment loop below a parent level and fills an RXA segment
 * from the vaccination bean.
 */
public class UpdateImmTracTranslator extends MessageTranslator
{


    /**
     * Builds one RXA segment for each RXA the grammar walker meets in the loop under parentLevel.
     * Each is filled from the same vaccinationDataBean plus the global values held in props. Other
     * segment names in the loop are stepped over and produce nothing. With no RXA in the loop,
     * hl7Message gains no segment. After the loop the walker is moved to the end of the loop under
     * parentLevel.
     */
    public void dig_2(Message hl7Message, Grammar.Walker grammarWalker, VaccinationDataBean vaccinationDataBean, String parentLevel, MessageProperties props)
    throws Grammar.ValidateException
    {

        // Starts true, so non-RXA segments met before the first RXA are stepped over with
        // lastOptional set; the first RXA clears it.
        boolean lastOptional = true;
        // A null here means the loop holds nothing. The while body then never runs, and the walker
        // is still advanced to the end of the loop afterwards.
        String nextSegmentName = grammarWalker.getFirstAroundLoop(parentLevel);
        // The walker signals the end of the loop by returning null. Each branch must assign
        // nextSegmentName, or the same name would repeat and the loop would not end.
        while (nextSegmentName != null)
        {
            // The current name is kept apart because nextSegmentName is overwritten by the
            // lookahead while segmentName is still needed. The RXA branch needs it after the
            // lookahead, and the non-RXA step starts from it.
            String segmentName = nextSegmentName;
            // Only RXA is built. The same bean feeds every RXA found in the loop, so two RXAs read
            // identical bean values and can differ only through globals changed by the merge at
            // the end of the previous pass.
            if (segmentName.equals("RXA"))
            {
                // create segment object
                Segment hl7Segment = new Segment(segmentName);
                // The segment goes into the message while still empty. Its fields are set from
                // fieldValues by the setFieldValues call further down, on this same hl7Segment
                // object.
                hl7Message.add(hl7Segment);
                // The walker is told this RXA is consumed before looking ahead, so the lookahead
                // below starts after it.
                grammarWalker.next(segmentName);
                // Once an RXA has been built, lastOptional stays false for the rest of the loop;
                // nothing sets it back to true. It is read only in the non-RXA branch.
                lastOptional = false;
                // look ahead to the next segment of this group
                nextSegmentName = grammarWalker.getNextDownTheLine(parentLevel);

                // get a map of fields to automap to the RXA segment
                if (segmentName.equals("RXA"))
                {
                    // get meta data segment
                    MetaData.SegmentInfo sid = mMessage.getSegment("RXA");

                    // start the field values from a copy of the globals
                    Map globals = props.getGlobalHashMap();
                    // The copy starts each RXA from the current global values. Puts below
                    // overwrite a global of the same name only in this copy. The HashMap copy is
                    // shallow: the value objects are shared with the global map.
                    Map fieldValues = new HashMap(globals);
                    // The value-set map is built from the copy, so it can depend on the globals. A
                    // bean property whose key is not in it is skipped by its block below and adds
                    // no entry.
                    Map map = sid.getValueSetMap(fieldValues);

                    // Both are reused by every block below. value is read only inside a block
                    // whose key was found, right after that block assigns it, so nothing leaks
                    // from one property to the next.
                    MetaData.Value mdv;
                    String value;

                    // Every block below follows the same steps. It looks up the bean property name
                    // in the value-set map and reads the getter. It replaces null with the
                    // quote-pair placeholder, translates when the metadata asks for it, and puts
                    // the result under the name getName gives. Blocks run in the order written,
                    // which matters both for getName and for blocks that resolve to the same name.
                    mdv = (MetaData.Value)map.get("FacilityIdLocal");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityIdLocal();
                        // Only null is replaced. A null getter result becomes the two-character
                        // text made of two double quotes, which HL7 v2 reads as an explicit null
                        // rather than an absent value. So every key found in the value-set map
                        // always gets an entry in fieldValues, even when the bean holds nothing
                        // for it. Any non-null value, blank text included, passes through
                        // unchanged.
                        if (value == null) value = "\"\"";
                        // Translation runs after the null substitution. When needsTranslation is
                        // true, the quote-pair placeholder is also handed to translateToExternal,
                        // and whatever comes back is stored. It runs before the put, so the map
                        // holds the external form.
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        // The key written is whatever getName returns for the map filled so far,
                        // not the lookup key above. A name can therefore depend on values put by
                        // earlier blocks, and moving a block can change which field it fills. When
                        // two blocks resolve to the same name, the later put replaces the earlier
                        // value, since fieldValues is a HashMap.
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityIdRemote");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianIdLocal");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianIdLocal();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianIdRemote");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianIdRemote();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("EligibleVFC");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getEligibleVFC();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressCity");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressCountry");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressCounty");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressState");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressStreet1");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressStreet2");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityAddressZip");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityEmail");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityFax");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityHealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityName");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityPhone");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityPhysicalAddress");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // HealthDistrict is its own key, apart from FacilityHealthDistrict,
                    // PhysicianHealthDistrict and VaccineHealthDistrict. Each is filled from its
                    // own getter.
                    mdv = (MetaData.Value)map.get("HealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianBomexNumber");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianBomexNumber();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianDONumber");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianDONumber();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianEmail");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianEmail();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianFax");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianFax();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianHealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianNameFirst");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianNameLast");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameLast();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianNameMiddle");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianNameSuffix");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianPhone");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianPhone();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianSSN");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianSSN();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PhysicianTypeCode");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPhysicianTypeCode();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Comment");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getComment();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FacilityIdImmTrac");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("ActionCode");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getActionCode();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("AnatomicalSite");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getAnatomicalSite();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("DeletionDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getDeletionDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("FormVISGivenDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getFormVISGivenDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("IndurationTB");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getIndurationTB();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PublicationDateVIS1");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS1();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PublicationDateVIS2");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS2();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PublicationDateVIS3");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS3();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("PublicationDateVIS4");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getPublicationDateVIS4();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Route");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getRoute();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Site");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getSite();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccinationDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccinationDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineCodeCPT");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineCodeCPT();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineCodeCVX");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineCodeCVX();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineCodePCI");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineCodePCI();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Looked up separately from EligibleVFC. If both resolve to one field name,
                    // this later value replaces the earlier one.
                    mdv = (MetaData.Value)map.get("VaccineEligibleVFC");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineEligibleVFC();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineHealthDistrict");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineLotNumber");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineLotNumber();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineManufacturer");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineManufacturer();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineManufacturerCode");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineManufacturerCode();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineName");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineName();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("InformationSource");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getInformationSource();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Indication");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getIndication();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // Looked up separately from IndurationTB. If both resolve to one field name,
                    // the later-put-wins rule keeps this value.
                    mdv = (MetaData.Value)map.get("TbIndurationResult");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getTbIndurationResult();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // VisFormGivenDate and FormVISGivenDate are separate keys with separate
                    // getters. If both are in the value-set map and getName gives them the same
                    // field name, this later block's value is the one kept.
                    mdv = (MetaData.Value)map.get("VisFormGivenDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVisFormGivenDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("ParentalConsent");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getParentalConsent();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("InstructionsGiven");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getInstructionsGiven();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccineExpirationDate");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccineExpirationDate();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("EnteredByIdRemote");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getEnteredByIdRemote();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("VaccinePubliclySupplied");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccinePubliclySupplied();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("ValidVaccine");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getValidVaccine();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("ProcedureCodeClassification");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getProcedureCodeClassification();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Dose");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getDose();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("AdministeredAmount");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getAdministeredAmount();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Vaccinator");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getVaccinator();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("Recorder");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getRecorder();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    mdv = (MetaData.Value)map.get("SystemEntryTimestamp");
                    if (mdv != null)
                    {
                        value = vaccinationDataBean.getSystemEntryTimestamp();
                        if (value == null) value = "\"\"";
                        if (mdv.needsTranslation()) value = translateToExternal(mdv, value);
                        fieldValues.put(mdv.getName(fieldValues), value);
                    }

                    // set all field values of the segment
                    Constructor.setFieldValues(hl7Segment, fieldValues, mMessage, props, service);
                    // Globals change only here, after setFieldValues has used the filled map;
                    // until now every put went to the HashMap copy. A later RXA in the same loop
                    // starts its copy from the globals as this call leaves them.
                    mergeGlobalsBack(fieldValues, props.getGlobalHashMap());

                }

            }
            else
            {
                // Segments other than RXA add nothing to the message; the walker only moves on,
                // given the current name, the parent level and lastOptional. This is the
                // three-argument form, while the RXA branch looks ahead with the one-argument
                // form.
                nextSegmentName = grammarWalker.getNextDownTheLine(segmentName, parentLevel, lastOptional);
            }
        }

        // move walker past group
        grammarWalker.advanceToEndOfLoop(parentLevel);

    }

}
