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
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;

/**
 * A translator whose dig_2 builds GT1 guarantor segments from the name, address and contact values
 * of a next-of-kin bean.
 */
public class FinancialTranslator extends MessageTranslator {
/**
 * Walks the segments around a parent level and writes the GT1 guarantor segment
 * from a next-of-kin bean.
 */
public void dig_2(Message message, Grammar.Walker walker, NextOfKinDataBean d, String parentLevel, MessageProperties properties) throws Grammar.ValidateException {
    String segmentId;
    boolean firstPass = true;
    String levelId;
    levelId = walker.getFirstAroundLoop(parentLevel);
    while (levelId != null) {
        segmentId = levelId;
        if (segmentId.equals("GT1")) {
            Segment segment = new Segment(segmentId);
            message.add(segment);
            // This consumes GT1 in the walker before the next lookup, so the search for the next
            // level starts after it.
            walker.next(segmentId);
            // Lookups after this pass false. This marks that a GT1 has already been written in
            // this loop.
            firstPass = false;
            // The GT1 branch looks up the next level with the two-argument call and then
            // continues. The three-argument lookup at the bottom of the loop is therefore used
            // only for segments other than GT1.
            levelId = walker.getNextDownTheLine(parentLevel);
            if (segmentId.equals("GT1")) {
                MetaData.SegmentInfo mSegment = mMessage.getSegment("GT1");
                // This is a working copy of the global map. Puts below change only the copy. They
                // reach the global map only through mergeGlobalsBack, after the segment's fields
                // are set.
                Map params = new HashMap<>(properties.getGlobalHashMap());
                Map mValueMap = mSegment.getValueSetMap(params);
                MetaData.Value mValue;
                mValue = (MetaData.Value)mValueMap.get("AddressCity");
                // A field the GT1 metadata does not define is skipped, and its bean getter is
                // never called.
                if(mValue != null){
                    String value = d.getAddressCity();
                    // A missing bean value becomes the two-character string "" instead of null.
                    // HL7 v2 reads that string as an explicit null. Because of this, every field
                    // the metadata defines gets an entry in params. Each block below repeats this
                    // substitution.
                    if(value == null){ value = "\"\""; }
                    // Translation runs after the null substitution, so a field that needs
                    // translation can receive the "" literal as its input.
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    // The key is resolved against params as they are at this point. Values put by
                    // earlier blocks are already in the map here, so the block order decides what
                    // each name lookup can see.
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressCountry");
                if(mValue != null){
                    String value = d.getAddressCountry();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressCounty");
                if(mValue != null){
                    String value = d.getAddressCounty();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressState");
                if(mValue != null){
                    String value = d.getAddressState();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
                if(mValue != null){
                    String value = d.getAddressStreet1();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
                if(mValue != null){
                    String value = d.getAddressStreet2();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressZip");
                if(mValue != null){
                    String value = d.getAddressZip();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("Email");
                if(mValue != null){
                    String value = d.getEmail();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NameFirst");
                if(mValue != null){
                    String value = d.getNameFirst();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NameLast");
                if(mValue != null){
                    String value = d.getNameLast();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NameMiddle");
                if(mValue != null){
                    String value = d.getNameMiddle();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NameSuffix");
                if(mValue != null){
                    String value = d.getNameSuffix();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("Phone");
                if(mValue != null){
                    String value = d.getPhone();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
                if(mValue != null){
                    String value = d.getSegmentSetId();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
                if(mValue != null){
                    String value = d.getSocialSecurityNumber();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressType");
                if(mValue != null){
                    String value = d.getAddressType();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("Relationship");
                if(mValue != null){
                    String value = d.getRelationship();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NextOfKinId");
                if(mValue != null){
                    String value = d.getNextOfKinId();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("Fax");
                if(mValue != null){
                    String value = d.getFax();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("OrganizationName");
                if(mValue != null){
                    String value = d.getOrganizationName();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // This is where params, now filled from the bean, are written into the segment's
                // fields, using the message metadata and properties.
                Constructor.setFieldValues(segment, params, mMessage, properties, this.service);
                mergeGlobalsBack(params, properties.getGlobalHashMap());
            }
            continue;
        }
        // Segments other than GT1 produce nothing here. The walker only steps past them, and
        // firstPass tells it whether a GT1 came before.
        levelId = walker.getNextDownTheLine(segmentId, parentLevel, firstPass);
    }
    // This runs even when the loop found no level at all. It leaves the walker at the end of the
    // parent loop for the caller.
    walker.advanceToEndOfLoop(parentLevel);
}
}
