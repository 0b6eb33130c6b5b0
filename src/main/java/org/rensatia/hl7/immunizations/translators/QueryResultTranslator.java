package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.Translator;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.NoteDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;

/**
 * Builds a query result message on top of the acknowledgement that AckTranslator produces, then
 * fills the following segments by walking the grammar. The fields grammar, mMessage and service
 * are not declared here, so they come from a superclass.
 */
public class QueryResultTranslator extends AckTranslator
{

    public static void main(String[] args)
    {
        System.out.println("Created: 06/01/2010 5:20:47 AM");

    }




    public Message translateToMessage(MessageDataBean messageBean, MessageProperties messageProperties)
        throws Translator.UnableToTranslateException
    {
        // The superclass must produce at least the first segment. Otherwise there is no grammar
        // position to resume from, and the null check below fails the translation.
        Message message= super.translateToMessage(messageBean,messageProperties);
        try {
            Segment segment=message.getFirstSegment();
            if(segment==null) throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");
            // Replays every segment the superclass already added through a new walker, so the
            // walker's position matches the message before more segments are appended. Skipping
            // this would make the grammar check later segments from the wrong place.
            Grammar.Walker walker= grammar.getWalker(segment.getId());
            segment=segment.getNextSegment();
            while(segment!=null) {
                walker.next(segment.getId());
                segment=segment.getNextSegment();
            }
            // A bean of any other type throws ClassCastException here. Every exception in this
            // block, including the missing-header one above, reaches the caller wrapped in a new
            // UnableToTranslateException.
            QueryResultDataBean queryResultBean=(QueryResultDataBean)messageBean;
            dig(message,walker,queryResultBean,walker.getParentLevel(),messageProperties);
            return message;
        } catch (Exception e) {
            throw new Translator.UnableToTranslateException("Unable to translate message bean "+messageBean,e);
        }
    }

    /**
     * Walks the grammar positions inside the loop at parentLevel. Only an NK1 position produces a
     * segment, filled from nextOfKinBean. Every other position is stepped over without output.
     */
    public void dig_1_1(Message message, Grammar.Walker walker, NextOfKinDataBean nextOfKinBean,
        String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException
    {
        // checkFirst stays true until the first segment is emitted, so only skipped positions
        // before that point see it as true.
        String nextSegmentId=walker.getFirstAroundLoop(parentLevel);
        boolean checkFirst=true;
        while(nextSegmentId!=null) {
            String segmentId=nextSegmentId;
            if(segmentId.equals("NK1")) {
                Segment segment=new Segment(segmentId);
                message.add(segment);
                walker.next(segmentId);
                checkFirst=false;
                // The following position is fetched right after the walker accepts NK1, before any
                // field is filled. A failure while filling fields therefore cannot leave the loop
                // on the same position.
                nextSegmentId=walker.getNextDownTheLine(parentLevel);
                if(segmentId.equals("NK1")) {
                    MetaData.SegmentInfo metaSegment=mMessage.getSegment("NK1");
                    // Field values go into a copy of the globals, so entries written for this
                    // segment do not reach the shared map until mergeGlobalsBack runs after the
                    // segment is built.
                    Map globals=messageProperties.getGlobalHashMap();
                    Map params=new HashMap(globals);
                    // A bean property is written only when the segment's metadata has an entry
                    // under that name. A property with no entry is silently left out of the
                    // segment.
                    Map valueSetMap=metaSegment.getValueSetMap(params);
                    String value=null;
                    Map mValueMap=valueSetMap;
                    MetaData.Value mValue;
                    mValue=(MetaData.Value)mValueMap.get("AddressCity");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressCity();
                        // A null property becomes the two-character string "" (two quote marks),
                        // which HL7 treats as an explicit null rather than an absent field. This
                        // substitution happens before translation, so the quoted null is also
                        // passed through translateToExternal.
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        // The key comes from getName(params), so it can depend on values already
                        // put into params. For that reason the order of these blocks matters.
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AddressCountry");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressCountry();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AddressCounty");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressCounty();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AddressState");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressState();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AddressStreet1");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressStreet1();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AddressStreet2");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressStreet2();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AddressZip");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressZip();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("Email");
                    if(mValue!=null) {
                        value=nextOfKinBean.getEmail();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("NameFirst");
                    if(mValue!=null) {
                        value=nextOfKinBean.getNameFirst();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("NameLast");
                    if(mValue!=null) {
                        value=nextOfKinBean.getNameLast();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("NameMiddle");
                    if(mValue!=null) {
                        value=nextOfKinBean.getNameMiddle();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("NameSuffix");
                    if(mValue!=null) {
                        value=nextOfKinBean.getNameSuffix();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("Phone");
                    if(mValue!=null) {
                        value=nextOfKinBean.getPhone();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("SegmentSetId");
                    if(mValue!=null) {
                        value=nextOfKinBean.getSegmentSetId();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("SocialSecurityNumber");
                    if(mValue!=null) {
                        value=nextOfKinBean.getSocialSecurityNumber();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AddressType");
                    if(mValue!=null) {
                        value=nextOfKinBean.getAddressType();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("Relationship");
                    if(mValue!=null) {
                        value=nextOfKinBean.getRelationship();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("NextOfKinId");
                    if(mValue!=null) {
                        value=nextOfKinBean.getNextOfKinId();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("Fax");
                    if(mValue!=null) {
                        value=nextOfKinBean.getFax();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("OrganizationName");
                    if(mValue!=null) {
                        value=nextOfKinBean.getOrganizationName();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    // All fields are written to the segment in one call. This must come after
                    // every params.put above and before the merge back into the globals.
                    Constructor.setFieldValues(segment,params,mMessage,messageProperties,service);
                    mergeGlobalsBack(params,globals);
                 }
            } else {
                nextSegmentId=walker.getNextDownTheLine(segmentId,parentLevel,checkFirst);
            }
        }
        // Moves the walker to the end of this loop so the caller continues after the whole
        // next-of-kin group.
        walker.advanceToEndOfLoop(parentLevel);

    }

    /**
     * Walks the positions of the note group without adding any segment to the message. Its only
     * effect is to move the walker through the loop at parentLevel.
     */
    public void dig_1_2_1_1(Message message, Grammar.Walker walker, NoteDataBean noteBean, String parentLevel,
        MessageProperties messageProperties) throws Grammar.ValidateException
    {
        String segmentId=walker.getFirstAroundLoop(parentLevel);
        boolean checkFirst=true;
        while(segmentId!=null) {
            segmentId=walker.getNextDownTheLine(segmentId,parentLevel,checkFirst);
        }
        walker.advanceToEndOfLoop(parentLevel);

    }

    /**
     * Walks the grammar positions inside the observation loop at parentLevel. An OBX position
     * produces a segment filled from observationResultBean. An NTE position is handed to
     * dig_1_2_1_1 once for each note on the bean. Every other position is stepped over.
     */
    public void dig_1_2_1(Message message,
                                        Grammar.Walker walker,
                                        ObservationResultDataBean observationResultBean,
                                        String parentLevel,
                                        MessageProperties messageProperties)
        throws Grammar.ValidateException
    {
        String nextSegmentId=walker.getFirstAroundLoop(parentLevel);
        boolean checkFirst=true;
        while(nextSegmentId!=null) {
            String segmentId=nextSegmentId;
            if(segmentId.equals("OBX")) {
                Segment segment=new Segment(segmentId);
                message.add(segment);
                walker.next(segmentId);
                checkFirst=false;
                // As in dig_1_1, the following position is taken before the OBX fields are filled.
                nextSegmentId=walker.getNextDownTheLine(parentLevel);
                if(segmentId.equals("OBX")) {
                    MetaData.SegmentInfo metaSegment=mMessage.getSegment("OBX");
                    Map globals=messageProperties.getGlobalHashMap();
                    // This is a per-segment copy of the globals, merged back only after the OBX
                    // segment is built.
                    Map params=new HashMap(globals);
                    Map valueSetMap=metaSegment.getValueSetMap(params);
                    String value=null;
                    Map mValueMap=valueSetMap;
                    MetaData.Value mValue;
                    mValue=(MetaData.Value)mValueMap.get("Value");
                    if(mValue!=null) {
                        value=observationResultBean.getValue();
                        // A missing value becomes the HL7 explicit null "" before any translation
                        // is applied.
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("SampleAnalyzedDate");
                    if(mValue!=null) {
                        value=observationResultBean.getSampleAnalyzedDate();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("AbnormalFlag");
                    if(mValue!=null) {
                        value=observationResultBean.getAbnormalFlag();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("Identifier");
                    if(mValue!=null) {
                        value=observationResultBean.getIdentifier();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ReferenceRange");
                    if(mValue!=null) {
                        value=observationResultBean.getReferenceRange();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("Status");
                    if(mValue!=null) {
                        value=observationResultBean.getStatus();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("Units");
                    if(mValue!=null) {
                        value=observationResultBean.getUnits();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("IdentifierText");
                    if(mValue!=null) {
                        value=observationResultBean.getIdentifierText();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ValueCoded");
                    if(mValue!=null) {
                        value=observationResultBean.getValueCoded();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ValueCodedTable");
                    if(mValue!=null) {
                        value=observationResultBean.getValueCodedTable();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ValueCodedText");
                    if(mValue!=null) {
                        value=observationResultBean.getValueCodedText();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ValueNumeric");
                    if(mValue!=null) {
                        value=observationResultBean.getValueNumeric();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ValueString");
                    if(mValue!=null) {
                        value=observationResultBean.getValueString();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ValueType");
                    if(mValue!=null) {
                        value=observationResultBean.getValueType();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("IdentifierTable");
                    if(mValue!=null) {
                        value=observationResultBean.getIdentifierTable();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ResultStatus");
                    if(mValue!=null) {
                        value=observationResultBean.getResultStatus();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    mValue=(MetaData.Value)mValueMap.get("ObservationDate");
                    if(mValue!=null) {
                        value=observationResultBean.getObservationDate();
                        if(value==null) value="\"\"";
                        if(mValue.needsTranslation()) value=translateToExternal(mValue,value);
                        params.put(mValue.getName(params),value);
                     }
                    // This runs after every field above has been placed into params.
                    Constructor.setFieldValues(segment,params,mMessage,messageProperties,service);
                    mergeGlobalsBack(params,globals);
                 }
            } else if(segmentId.equals("NTE")) {
                // peak gives a walker for the NTE group only to read that group's parent level.
                // The notes themselves advance the main walker, not siblingWalker.
                Grammar.Walker siblingWalker=walker.peak("NTE");
                String siblingParentLevel=siblingWalker.getParentLevel();
                boolean found=false;
                // Each note advances the shared walker in turn. The loop stops as soon as the
                // grammar will not accept another NTE, so notes beyond what the grammar allows are
                // dropped. An empty iterator leaves found false.
                for(Iterator i=observationResultBean.getNoteIterator();i.hasNext();){
                    NoteDataBean noteBean=(NoteDataBean)i.next();
                    found=true;
                    dig_1_2_1_1(message,walker,noteBean,siblingParentLevel,messageProperties);
                    if(!walker.canGoNext("NTE")) break;
                }
                // When at least one note was walked, the walker has already moved, so the
                // following position is taken from parentLevel and checkFirst turns false. With no
                // notes, the NTE position is skipped like any other unused position.
                if(found) {
                    nextSegmentId=walker.getNextDownTheLine(parentLevel);
                    checkFirst=false;
                } else {
                    nextSegmentId=walker.getNextDownTheLine(segmentId,parentLevel,checkFirst);
                }
            } else {
                nextSegmentId=walker.getNextDownTheLine(segmentId,parentLevel,checkFirst);
            }
        }
        // Leaves the walker at the end of the observation loop so the caller's position stays
        // consistent for the following group.
        walker.advanceToEndOfLoop(parentLevel);

    }




}
