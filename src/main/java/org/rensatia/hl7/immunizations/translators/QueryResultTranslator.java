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
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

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

  /*
   * Translator that writes vaccination data into outgoing messages by following a grammar walker.
   * Field values come from data beans and are mapped through segment metadata before being placed
   * into segments.
   */
	/**
	 * Builds the segments of one grammar loop from a single vaccination bean. RXA and RXR each
	 * become one segment filled from the bean's fields. OBX becomes one segment group per
	 * observation result, through dig_1_2_1. Every other segment id is stepped over without adding
	 * anything to the message. The walker is expected to be positioned at the loop named by
	 * parentLevel, and it ends at that loop's end.
	 */
	public void dig_1_2 (Message message, Grammar.Walker walker, VaccinationDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException
	{
		// This flag starts true and becomes false once any RXA or RXR segment has been emitted, or
		// once at least one OBX has been produced. It is passed to getNextDownTheLine only for
		// segments this method skips. Emitting something earlier in the loop therefore changes how
		// later skipped segments are walked.
		boolean mayLoop = true;
		
		// A null result means the loop has no segment to visit. In that case the while loop is
		// skipped and nothing is added to the message.
		String nextSegmentId = walker.getFirstAroundLoop (parentLevel);
		
		// The walk ends only when the walker returns null. Each branch below must assign
		// nextSegmentId, otherwise the loop would keep seeing the same segment.
		while (nextSegmentId != null)
		{
			// segmentId keeps the segment being handled, because nextSegmentId is reassigned in
			// the middle of each branch, before the field values are built.
			String segmentId = nextSegmentId;
			
			if (segmentId.equals("RXA") || segmentId.equals("RXR"))
			{
				Segment segment = new Segment (segmentId);
				
				// The segment is added to the message while still empty. Its fields are written
				// later by Constructor.setFieldValues on this same object, so the order of
				// segments in the message follows the walk, not the order in which fields are
				// completed.
				message.add (segment);
				
				// The walker is moved past this segment before the next one is requested. Without
				// this step, getNextDownTheLine would start from the wrong position.
				walker.next (segmentId);
				// Once a segment has been emitted, later skipped segments in this loop are walked
				// with mayLoop set to false.
				mayLoop = false;
		
				// The next segment is worked out before this segment's fields are filled. The
				// field-filling code below only reads segmentId, never nextSegmentId, so the walk
				// does not depend on the bean's contents.
				nextSegmentId = walker.getNextDownTheLine (parentLevel);
				
				// RXA and RXR are filled from the same list of bean fields. The only difference is
				// the metadata segment used, and that segment decides which of these fields exist
				// and what names they are written under.
				if (segmentId.equals("RXA"))
				{
					MetaData.SegmentInfo mSegment = mMessage.getSegment("RXA");
					// Each segment works on its own copy of the global map. Field values put into
					// params stay local to this segment unless mergeGlobalsBack carries them back
					// afterwards. This also means the next RXA or RXR starts from the globals as
					// merged by the previous one.
					Map<String,String> params = new HashMap<String,String> (messageProperties.getGlobalHashMap());
					// The set of fields is fixed here, from the global values copied into params,
					// before any bean value is added. Values put into params further down do not
					// add or remove entries from this map.
					Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue;
					
					// A null here means the RXA metadata defines no such field for these params.
					// The bean value is then ignored, not written.
					mValue = mValueMap.get ("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						// A missing bean value becomes the two-character string of a pair of
						// double quotes, not null or an empty string. In HL7 v2 that pair marks a
						// field as present but null, so the field is still written to the segment
						// instead of being left out.
						if (value == null) 
							value = "\"\"";
						// Translation runs only when the metadata asks for it. It also receives
						// the double-quote placeholder when the bean value was null, so the
						// translation table decides what a missing value turns into.
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						// The key stored is the name the metadata gives for these params, not the
						// lookup key "FacilityIdLocal". Since params grows with every block, a
						// name computed here can depend on values put by earlier blocks.
						// Reordering the blocks can therefore change which keys are written. If
						// two values resolve to the same name, the later block overwrites the
						// earlier one.
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCity");
					if (mValue != null)
					{
						// Every block from here on follows the same rule: skip the field when the
						// metadata has none, use the double-quote pair for a null bean value, and
						// translate only when the metadata requires it.
						String value = bean.getFacilityAddressCity();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianSSN");
					if (mValue != null)
					{
						// This value is put into params like every other field. It can therefore
						// reach the global map through mergeGlobalsBack if the metadata name it
						// resolves to is one that gets merged.
						String value = bean.getPhysicianSSN();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ActionCode");
					if (mValue != null)
					{
						String value = bean.getActionCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AnatomicalSite");
					if (mValue != null)
					{
						String value = bean.getAnatomicalSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("DeletionDate");
					if (mValue != null)
					{
						String value = bean.getDeletionDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FormVISGivenDate");
					if (mValue != null)
					{
						String value = bean.getFormVISGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("IndurationTB");
					if (mValue != null)
					{
						String value = bean.getIndurationTB();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS1");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS2");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS3");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS3();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS4");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS4();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Route"); 
					if (mValue != null)
					{
						String value = bean.getRoute();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Site"); 
					if (mValue != null)
					{
						String value = bean.getSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccinationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCPT"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCPT();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCVX"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCVX();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodePCI"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodePCI();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineEligibleVFC"); 
					if (mValue != null)
					{
						String value = bean.getVaccineEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineHealthDistrict"); 
					if (mValue != null)
					{
						String value = bean.getVaccineHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineLotNumber"); 
					if (mValue != null)
					{
						String value = bean.getVaccineLotNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturer"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturer();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturerCode"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturerCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineName"); 
					if (mValue != null)
					{
						String value = bean.getVaccineName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InformationSource"); 
					if (mValue != null)
					{
						String value = bean.getInformationSource();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Indication"); 
					if (mValue != null)
					{
						String value = bean.getIndication();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("TbIndurationResult"); 
					if (mValue != null)
					{
						String value = bean.getTbIndurationResult();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VisFormGivenDate"); 
					if (mValue != null)
					{
						String value = bean.getVisFormGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ParentalConsent"); 
					if (mValue != null)
					{
						String value = bean.getParentalConsent();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InstructionsGiven"); 
					if (mValue != null)
					{
						String value = bean.getInstructionsGiven();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineExpirationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccineExpirationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EnteredByIdRemote"); 
					if (mValue != null)
					{
						String value = bean.getEnteredByIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinePubliclySupplied");
					if (mValue != null)
					{
						String value = bean.getVaccinePubliclySupplied();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ValidVaccine");
					if (mValue != null)
					{
						String value = bean.getValidVaccine();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ProcedureCodeClassification");
					if (mValue != null)
					{
						String value = bean.getProcedureCodeClassification();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Dose");
					if (mValue != null)
					{
						String value = bean.getDose();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AdministeredAmount");
					if (mValue != null)
					{
						String value = bean.getAdministeredAmount();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Vaccinator");
					if (mValue != null)
					{
						String value = bean.getVaccinator();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Recorder");
					if (mValue != null)
					{
						String value = bean.getRecorder();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("SystemEntryTimestamp");
					if (mValue != null)
					{
						String value = bean.getSystemEntryTimestamp();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					// Only after every field has been collected are the values written into the
					// segment. It has already been added to the message at this point, so the
					// message entry is filled in place.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					
					// The merge runs once per emitted segment, after its fields are set. A second
					// RXA or RXR in the same loop therefore sees whatever the first one merged
					// into the global map.
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("RXR"))
				{
					// The same bean fields as for RXA are looked up again here, this time against
					// the RXR metadata. Only the keys that this segment defines produce values.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("RXR");
					// This is a fresh copy of the globals, so values collected for an earlier RXA
					// are visible here only if mergeGlobalsBack put them into the global map.
					Map<String,String> params = new HashMap<String,String> (messageProperties.getGlobalHashMap());
					Map<String, MetaData.Value> mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue;
					
					mValue = mValueMap.get ("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ActionCode");
					if (mValue != null)
					{
						String value = bean.getActionCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AnatomicalSite");
					if (mValue != null)
					{
						String value = bean.getAnatomicalSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("DeletionDate");
					if (mValue != null)
					{
						String value = bean.getDeletionDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("FormVISGivenDate");
					if (mValue != null)
					{
						String value = bean.getFormVISGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("IndurationTB");
					if (mValue != null)
					{
						String value = bean.getIndurationTB();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS1");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS1();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS2");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS2();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS3");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS3();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("PublicationDateVIS4");
					if (mValue != null)
					{
						String value = bean.getPublicationDateVIS4();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Route"); 
					if (mValue != null)
					{
						String value = bean.getRoute();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Site"); 
					if (mValue != null)
					{
						String value = bean.getSite();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccinationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCPT"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCPT();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodeCVX"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodeCVX();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineCodePCI"); 
					if (mValue != null)
					{
						String value = bean.getVaccineCodePCI();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineEligibleVFC"); 
					if (mValue != null)
					{
						String value = bean.getVaccineEligibleVFC();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineHealthDistrict"); 
					if (mValue != null)
					{
						String value = bean.getVaccineHealthDistrict();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineLotNumber"); 
					if (mValue != null)
					{
						String value = bean.getVaccineLotNumber();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturer"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturer();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineManufacturerCode"); 
					if (mValue != null)
					{
						String value = bean.getVaccineManufacturerCode();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineName"); 
					if (mValue != null)
					{
						String value = bean.getVaccineName();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InformationSource"); 
					if (mValue != null)
					{
						String value = bean.getInformationSource();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Indication"); 
					if (mValue != null)
					{
						String value = bean.getIndication();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("TbIndurationResult"); 
					if (mValue != null)
					{
						String value = bean.getTbIndurationResult();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VisFormGivenDate"); 
					if (mValue != null)
					{
						String value = bean.getVisFormGivenDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ParentalConsent"); 
					if (mValue != null)
					{
						String value = bean.getParentalConsent();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("InstructionsGiven"); 
					if (mValue != null)
					{
						String value = bean.getInstructionsGiven();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccineExpirationDate"); 
					if (mValue != null)
					{
						String value = bean.getVaccineExpirationDate();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("EnteredByIdRemote"); 
					if (mValue != null)
					{
						String value = bean.getEnteredByIdRemote();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("VaccinePubliclySupplied");
					if (mValue != null)
					{
						String value = bean.getVaccinePubliclySupplied();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ValidVaccine");
					if (mValue != null)
					{
						String value = bean.getValidVaccine();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("ProcedureCodeClassification");
					if (mValue != null)
					{
						String value = bean.getProcedureCodeClassification();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Dose");
					if (mValue != null)
					{
						String value = bean.getDose();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("AdministeredAmount");
					if (mValue != null)
					{
						String value = bean.getAdministeredAmount();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Vaccinator");
					if (mValue != null)
					{
						String value = bean.getVaccinator();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("Recorder");
					if (mValue != null)
					{
						String value = bean.getRecorder();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					mValue = mValueMap.get ("SystemEntryTimestamp");
					if (mValue != null)
					{
						String value = bean.getSystemEntryTimestamp();
						if (value == null) 
							value = "\"\"";
						if(mValue.needsTranslation())
							value = translateToExternal (mValue, value);
						params.put (mValue.getName(params), value);
					}
					// The RXR fields are written into the segment that was already added to the
					// message above.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					
					// As with RXA, the local params are offered back to the global map once the
					// segment is complete.
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
			}
			else if (segmentId.equals("OBX"))
			{
				// Only the parent level is taken from this walker. The OBX rows themselves are
				// driven through the main walker passed to dig_1_2_1, so the main walker's
				// position advances with each observation.
				Grammar.Walker myWalker = walker.peak ("OBX");
				// The observation segments are built under this level, not under the parentLevel
				// of the vaccination loop.
				String myParentLevel = myWalker.getParentLevel();
				
				// This records whether any observation result was handed on, which decides how the
				// walk continues after OBX.
				boolean taken = false;
				// The iterator order decides the order of the OBX groups in the message.
				Iterator<ObservationResultDataBean> it = bean.getObservationResultIterator();
				while(it.hasNext())
				{
					taken = true;
					ObservationResultDataBean element = it.next();
					// Each observation result is handed to dig_1_2_1 with the shared main walker,
					// so every call moves the walk forward.
					dig_1_2_1 (message, walker, element, myParentLevel, messageProperties);
					// The loop stops as soon as the walker cannot take another OBX. Observation
					// results left in the iterator at that point produce no segment. For example,
					// with three results and room for only two OBX segments, the third result is
					// not written.
					if (!walker.canGoNext("OBX"))
						break;
				}
				
				// The loop also runs with taken false if the iterator is empty. In that case
				// nothing was emitted for OBX and mayLoop is left unchanged.
				if (taken)
				{
					// At least one OBX was written, so the walk resumes from the parent level, in
					// the same way as after an RXA or RXR segment.
					nextSegmentId = walker.getNextDownTheLine (parentLevel);
					mayLoop = false;
				}
				else
				{
					// Without any observation results, OBX is skipped like any other segment this
					// method does not fill, and the current mayLoop value is passed on.
					nextSegmentId = walker.getNextDownTheLine (segmentId, parentLevel, mayLoop);
				}
				
				
			}
			else
				nextSegmentId = walker.getNextDownTheLine (segmentId, parentLevel, mayLoop);
		}
		
		// This runs even when the loop body never executed because the first segment was null. The
		// walker is always left at the end of this loop level for the caller.
		walker.advanceToEndOfLoop (parentLevel);
		
		
	}

  /*
   * Translator for query result messages.
   */
	/**
	 * Builds the segments of one loop level of a query result for a single patient. PID, PD1 and
	 * PV1 are created here and filled from the patient bean. An NK1 group is written for each next
	 * of kin through dig_1_1, and an ORC/RXA group for each vaccination through dig_1_2. Every
	 * other segment the grammar offers at this level is skipped. The walker is shared with those
	 * calls and with the caller, so where it stands after each step decides what is handled next.
	 * Grammar.ValidateException is not caught here. Segments added to the message before it is
	 * thrown are not removed by this method.
	 */
	public void dig_1(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		// start with the first segment around the loop
		boolean firstTime = true;
		// A null name means the loop offers no segment at all. In that case the while loop never
		// runs, and the walker is still moved to the end of the loop below.
		String segName = walker.getFirstAroundLoop(parentLevel);
		// Every branch has to move segName forward, either through getNextDownTheLine or after the
		// group handling. A branch that left it unchanged would repeat forever.
		while (segName != null) {
			// Each visit to one of these names writes exactly one segment, and it is always filled
			// from this same patient bean. If the walker offers one of these names twice, two
			// segments with the same values are written.
			if ((segName.equals("PD1")) 
				|| (segName.equals("PID")) 
				|| (segName.equals("PV1")) 
				) 
			{
				// remember which segment is written, segName moves on below
				String segmentId = segName;
				//  create the segment
				Segment segment = new Segment(segmentId);
				//  add to the output message
				message.add(segment);
				            
				
				// move the walker past this segment
				walker.next(segmentId);
				// Once any segment has been written, firstTime stays false for the rest of the
				// loop; nothing sets it back to true. It is only read by the three-argument
				// getNextDownTheLine calls that skip a segment.
				firstTime = false;
				
				// look up the next segment to handle
				segName = walker.getNextDownTheLine(parentLevel);
				
					// Branches on segmentId rather than segName, because the lookup above has
					// already moved segName on to the next segment. The three branches differ only
					// in which segment's metadata is read. Their value lists are the same entry
					// for entry, so a value added to one branch is not picked up by the other two.
					if (segmentId.equals("PID")) {
						// get the segment meta data for value lookup and translation
						MetaData.SegmentInfo mSegment = mMessage.getSegment(segmentId);

						// work on a copy of the globals, they are merged back afterwards
						Map params = new HashMap<>(messageProperties.getGlobalHashMap());
						
						// get the values this segment takes from the bean
						Map mValueMap = mSegment.getValueSetMap(params);
						// params is a shallow copy of the global map, so every put below changes
						// only the copy. The global map sees these values only when
						// mergeGlobalsBack runs after the fields are set. If anything throws
						// before then, the globals keep their earlier values. getValueSetMap was
						// called with the copy before any bean value was put into it, so it saw
						// the globals only. mValue and value are shared by every block below. Each
						// block assigns mValue before testing it and assigns value before reading
						// it, so nothing carries over from one block to the next.
						MetaData.Value mValue = null;
						String value = null;
						
						
	// The segment metadata decides which bean values this segment takes. A key absent from
	// mValueMap gives null and the whole block is skipped, so a bean getter is only called when
	// the segment lists that value. A key that differs from the metadata name in any way also
	// finds nothing, and that value is dropped without an error. The blocks run in the fixed order
	// written here, whatever order the metadata holds its values in.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
	if (mValue != null) {
		value = bean.getFacilityIdLocal();
		// A missing bean value becomes a two-character string of double quotes, not an empty
		// string, so the name always gets an entry in params. In HL7 v2, two double quotes in a
		// field mean an explicit null.
		if (value == null) value = "\"\"";
		// Translation runs after the null substitution, so the two-quote placeholder is also
		// passed to translateToExternal when this value needs translation. Moving this line above
		// the null check would pass null instead.
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		// The name is worked out from params, so values put by earlier blocks can change the name
		// a later value is stored under. If two values resolve to the same name, the later block
		// in this list overwrites the earlier one. A global with the same name is overwritten in
		// the copy only, and the new value reaches the global map only through mergeGlobalsBack.
		params.put(paramName, value);
	}
							
	// Same steps as the block above. The remote and local facility ids are separate bean values
	// under separate metadata names, and neither one stands in for the other when it is missing.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
	if (mValue != null) {
		value = bean.getFacilityIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
	if (mValue != null) {
		value = bean.getPhysicianIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
	if (mValue != null) {
		value = bean.getPhysicianIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// The alias names are read and substituted one at a time. A bean with only some alias parts
	// set gets the two-quote placeholder for each missing part, not for the alias as a whole.
	mValue = (MetaData.Value)mValueMap.get("AliasFirst");
	if (mValue != null) {
		value = bean.getAliasFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasLast");
	if (mValue != null) {
		value = bean.getAliasLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
	if (mValue != null) {
		value = bean.getAliasMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthOrder");
	if (mValue != null) {
		value = bean.getBirthOrder();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthPlace");
	if (mValue != null) {
		value = bean.getBirthPlace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
	if (mValue != null) {
		value = bean.getSystemEntryUsername();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCity");
	if (mValue != null) {
		value = bean.getAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCountry");
	if (mValue != null) {
		value = bean.getAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCounty");
	if (mValue != null) {
		value = bean.getAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressState");
	if (mValue != null) {
		value = bean.getAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
	if (mValue != null) {
		value = bean.getAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
	if (mValue != null) {
		value = bean.getAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressZip");
	if (mValue != null) {
		value = bean.getAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthCountry");
	if (mValue != null) {
		value = bean.getBirthCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// The birth date is put in params exactly as the bean returns it, or as translateToExternal
	// returns it. Nothing here checks or reformats it.
	mValue = (MetaData.Value)mValueMap.get("BirthDate");
	if (mValue != null) {
		value = bean.getBirthDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
	if (mValue != null) {
		value = bean.getBirthFileNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthState");
	if (mValue != null) {
		value = bean.getBirthState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BlockRecall");
	if (mValue != null) {
		value = bean.getBlockRecall();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
	if (mValue != null) {
		value = bean.getEligibleVFC();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Email");
	if (mValue != null) {
		value = bean.getEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Ethnicity");
	if (mValue != null) {
		value = bean.getEthnicity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
	if (mValue != null) {
		value = bean.getFacilityAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
	if (mValue != null) {
		value = bean.getFacilityAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
	if (mValue != null) {
		value = bean.getFacilityAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
	if (mValue != null) {
		value = bean.getFacilityAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
	if (mValue != null) {
		value = bean.getFacilityAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
	if (mValue != null) {
		value = bean.getFacilityEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityFax");
	if (mValue != null) {
		value = bean.getFacilityFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
	if (mValue != null) {
		value = bean.getFacilityHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityName");
	if (mValue != null) {
		value = bean.getFacilityName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
	if (mValue != null) {
		value = bean.getFacilityPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
	if (mValue != null) {
		value = bean.getFacilityPhysicalAddress();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Gender");
	if (mValue != null) {
		value = bean.getGender();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
	if (mValue != null) {
		value = bean.getHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("InactiveCode");
	if (mValue != null) {
		value = bean.getInactiveCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
	if (mValue != null) {
		value = bean.getManagedCarePlanDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
	if (mValue != null) {
		value = bean.getManagedCarePlanId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
	if (mValue != null) {
		value = bean.getManagedCarePlanName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
	if (mValue != null) {
		value = bean.getMedicaidNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
	if (mValue != null) {
		value = bean.getMedicalRecordNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
	if (mValue != null) {
		value = bean.getMotherMaidenName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameFirst");
	if (mValue != null) {
		value = bean.getNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameLast");
	if (mValue != null) {
		value = bean.getNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameMiddle");
	if (mValue != null) {
		value = bean.getNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameSuffix");
	if (mValue != null) {
		value = bean.getNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
	if (mValue != null) {
		value = bean.getPatientExternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientId");
	if (mValue != null) {
		value = bean.getPatientId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Phone");
	if (mValue != null) {
		value = bean.getPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
	if (mValue != null) {
		value = bean.getPhysicalAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
	if (mValue != null) {
		value = bean.getPhysicianBomexNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
	if (mValue != null) {
		value = bean.getPhysicianDONumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
	if (mValue != null) {
		value = bean.getPhysicianEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
	if (mValue != null) {
		value = bean.getPhysicianFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
	if (mValue != null) {
		value = bean.getPhysicianHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
	if (mValue != null) {
		value = bean.getPhysicianInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
	if (mValue != null) {
		value = bean.getPhysicianNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
	if (mValue != null) {
		value = bean.getPhysicianNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
	if (mValue != null) {
		value = bean.getPhysicianNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
	if (mValue != null) {
		value = bean.getPhysicianNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
	if (mValue != null) {
		value = bean.getPhysicianPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
	if (mValue != null) {
		value = bean.getPhysicianSSN();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
	if (mValue != null) {
		value = bean.getPhysicianTypeCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
	if (mValue != null) {
		value = bean.getPrimaryLanguage();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ProgramList");
	if (mValue != null) {
		value = bean.getProgramList();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// Race, and Race2 through Race5 further down, are separate values, each looked up under its
	// own key. A segment that lists only some of them gets only those.
	mValue = (MetaData.Value)mValueMap.get("Race");
	if (mValue != null) {
		value = bean.getRace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
	if (mValue != null) {
		value = bean.getSchoolDistrictCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
	if (mValue != null) {
		value = bean.getSegmentSetId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
	if (mValue != null) {
		value = bean.getSocialSecurityNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
	if (mValue != null) {
		value = bean.getStateRegistryId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
	if (mValue != null) {
		value = bean.getImmunizationRegistryStatus();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Deceased");
	if (mValue != null) {
		value = bean.getDeceased();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PublicityCode");
	if (mValue != null) {
		value = bean.getPublicityCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Comment");
	if (mValue != null) {
		value = bean.getComment();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
	if (mValue != null) {
		value = bean.getPatientInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
	if (mValue != null) {
		value = bean.getPatientMpiId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Consent");
	if (mValue != null) {
		value = bean.getConsent();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// MiscellaneousVariable1 through MiscellaneousVariable8 follow the same rule as every other
	// value. Each one is only read if the metadata lists it under exactly that key.
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable6();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable7();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable8();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
	if (mValue != null) {
		value = bean.getBirthMultiple();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race2");
	if (mValue != null) {
		value = bean.getRace2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race3");
	if (mValue != null) {
		value = bean.getRace3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race4");
	if (mValue != null) {
		value = bean.getRace4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race5");
	if (mValue != null) {
		value = bean.getRace5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
	if (mValue != null) {
		value = bean.getEligibleVFCEffectiveDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
	if (mValue != null) {
		value = bean.getConsentSignedDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressType");
	if (mValue != null) {
		value = bean.getAddressType();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
	if (mValue != null) {
		value = bean.getFacilityIdImmTrac();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
	if (mValue != null) {
		value = bean.getAffirmationProvider();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
	if (mValue != null) {
		value = bean.getAffirmationDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
	if (mValue != null) {
		value = bean.getPatientImmtracId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// ConsentDisaster is the last value handled for PID. A value the metadata lists that has no
	// block in this list never gets a bean value put into params, so it keeps whatever the global
	// copy already held, if anything.
	mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
	if (mValue != null) {
		value = bean.getConsentDisaster();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							


						
						// fill the segment fields from the collected values
						Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);							
						
						// put the values back into the globals
						mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} 
					else if (segmentId.equals("PV1")) {
						// get the segment meta data for value lookup and translation
						MetaData.SegmentInfo mSegment = mMessage.getSegment(segmentId);

						// work on a copy of the globals, they are merged back afterwards
						Map params = new HashMap<>(messageProperties.getGlobalHashMap());
						
						// get the values this segment takes from the bean
						Map mValueMap = mSegment.getValueSetMap(params);
						// Same process as the PID branch, but driven by the PV1 metadata. The full
						// patient value list is offered here too, and only the names the PV1
						// metadata lists are read from the bean.
						MetaData.Value mValue = null;
						String value = null;
						
						
	// As in the PID branch, a value not listed for this segment is skipped. A missing bean value
	// becomes the two-quote placeholder before translation.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
	if (mValue != null) {
		value = bean.getFacilityIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		// A name shared with an earlier segment's value is worked out again here from this
		// segment's own copy of the globals. The values the PID branch merged back are already in
		// that copy.
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
	if (mValue != null) {
		value = bean.getFacilityIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
	if (mValue != null) {
		value = bean.getPhysicianIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
	if (mValue != null) {
		value = bean.getPhysicianIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasFirst");
	if (mValue != null) {
		value = bean.getAliasFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasLast");
	if (mValue != null) {
		value = bean.getAliasLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
	if (mValue != null) {
		value = bean.getAliasMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthOrder");
	if (mValue != null) {
		value = bean.getBirthOrder();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthPlace");
	if (mValue != null) {
		value = bean.getBirthPlace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
	if (mValue != null) {
		value = bean.getSystemEntryUsername();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCity");
	if (mValue != null) {
		value = bean.getAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCountry");
	if (mValue != null) {
		value = bean.getAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCounty");
	if (mValue != null) {
		value = bean.getAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressState");
	if (mValue != null) {
		value = bean.getAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
	if (mValue != null) {
		value = bean.getAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
	if (mValue != null) {
		value = bean.getAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressZip");
	if (mValue != null) {
		value = bean.getAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthCountry");
	if (mValue != null) {
		value = bean.getBirthCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthDate");
	if (mValue != null) {
		value = bean.getBirthDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
	if (mValue != null) {
		value = bean.getBirthFileNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthState");
	if (mValue != null) {
		value = bean.getBirthState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BlockRecall");
	if (mValue != null) {
		value = bean.getBlockRecall();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
	if (mValue != null) {
		value = bean.getEligibleVFC();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Email");
	if (mValue != null) {
		value = bean.getEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Ethnicity");
	if (mValue != null) {
		value = bean.getEthnicity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
	if (mValue != null) {
		value = bean.getFacilityAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
	if (mValue != null) {
		value = bean.getFacilityAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
	if (mValue != null) {
		value = bean.getFacilityAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
	if (mValue != null) {
		value = bean.getFacilityAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
	if (mValue != null) {
		value = bean.getFacilityAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
	if (mValue != null) {
		value = bean.getFacilityEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityFax");
	if (mValue != null) {
		value = bean.getFacilityFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
	if (mValue != null) {
		value = bean.getFacilityHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityName");
	if (mValue != null) {
		value = bean.getFacilityName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
	if (mValue != null) {
		value = bean.getFacilityPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
	if (mValue != null) {
		value = bean.getFacilityPhysicalAddress();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Gender");
	if (mValue != null) {
		value = bean.getGender();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
	if (mValue != null) {
		value = bean.getHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("InactiveCode");
	if (mValue != null) {
		value = bean.getInactiveCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
	if (mValue != null) {
		value = bean.getManagedCarePlanDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
	if (mValue != null) {
		value = bean.getManagedCarePlanId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
	if (mValue != null) {
		value = bean.getManagedCarePlanName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
	if (mValue != null) {
		value = bean.getMedicaidNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
	if (mValue != null) {
		value = bean.getMedicalRecordNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
	if (mValue != null) {
		value = bean.getMotherMaidenName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameFirst");
	if (mValue != null) {
		value = bean.getNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameLast");
	if (mValue != null) {
		value = bean.getNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameMiddle");
	if (mValue != null) {
		value = bean.getNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameSuffix");
	if (mValue != null) {
		value = bean.getNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
	if (mValue != null) {
		value = bean.getPatientExternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientId");
	if (mValue != null) {
		value = bean.getPatientId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Phone");
	if (mValue != null) {
		value = bean.getPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
	if (mValue != null) {
		value = bean.getPhysicalAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
	if (mValue != null) {
		value = bean.getPhysicianBomexNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
	if (mValue != null) {
		value = bean.getPhysicianDONumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
	if (mValue != null) {
		value = bean.getPhysicianEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
	if (mValue != null) {
		value = bean.getPhysicianFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
	if (mValue != null) {
		value = bean.getPhysicianHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
	if (mValue != null) {
		value = bean.getPhysicianInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
	if (mValue != null) {
		value = bean.getPhysicianNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
	if (mValue != null) {
		value = bean.getPhysicianNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
	if (mValue != null) {
		value = bean.getPhysicianNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
	if (mValue != null) {
		value = bean.getPhysicianNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
	if (mValue != null) {
		value = bean.getPhysicianPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
	if (mValue != null) {
		value = bean.getPhysicianSSN();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
	if (mValue != null) {
		value = bean.getPhysicianTypeCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
	if (mValue != null) {
		value = bean.getPrimaryLanguage();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ProgramList");
	if (mValue != null) {
		value = bean.getProgramList();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race");
	if (mValue != null) {
		value = bean.getRace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
	if (mValue != null) {
		value = bean.getSchoolDistrictCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
	if (mValue != null) {
		value = bean.getSegmentSetId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
	if (mValue != null) {
		value = bean.getSocialSecurityNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
	if (mValue != null) {
		value = bean.getStateRegistryId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
	if (mValue != null) {
		value = bean.getImmunizationRegistryStatus();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Deceased");
	if (mValue != null) {
		value = bean.getDeceased();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PublicityCode");
	if (mValue != null) {
		value = bean.getPublicityCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Comment");
	if (mValue != null) {
		value = bean.getComment();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
	if (mValue != null) {
		value = bean.getPatientInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
	if (mValue != null) {
		value = bean.getPatientMpiId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Consent");
	if (mValue != null) {
		value = bean.getConsent();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable6();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable7();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable8();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
	if (mValue != null) {
		value = bean.getBirthMultiple();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race2");
	if (mValue != null) {
		value = bean.getRace2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race3");
	if (mValue != null) {
		value = bean.getRace3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race4");
	if (mValue != null) {
		value = bean.getRace4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race5");
	if (mValue != null) {
		value = bean.getRace5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
	if (mValue != null) {
		value = bean.getEligibleVFCEffectiveDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
	if (mValue != null) {
		value = bean.getConsentSignedDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressType");
	if (mValue != null) {
		value = bean.getAddressType();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
	if (mValue != null) {
		value = bean.getFacilityIdImmTrac();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
	if (mValue != null) {
		value = bean.getAffirmationProvider();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
	if (mValue != null) {
		value = bean.getAffirmationDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
	if (mValue != null) {
		value = bean.getPatientImmtracId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// ConsentDisaster is the last value handled for PV1. Listed values without a block keep their
	// global value, or have no entry at all.
	mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
	if (mValue != null) {
		value = bean.getConsentDisaster();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							


						
						// fill the segment fields from the collected values
						Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);							
						
						// put the values back into the globals
						mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} 
					else if (segmentId.equals("PD1")) {
						// get the segment meta data for value lookup and translation
						MetaData.SegmentInfo mSegment = mMessage.getSegment(segmentId);

						// work on a copy of the globals, they are merged back afterwards
						Map params = new HashMap<>(messageProperties.getGlobalHashMap());
						
						// get the values this segment takes from the bean
						Map mValueMap = mSegment.getValueSetMap(params);
						// Same process as the PID and PV1 branches, driven by the PD1 metadata,
						// with the same full list of patient values.
						MetaData.Value mValue = null;
						String value = null;
						
						
	// The lookup, placeholder and translation steps match the other two branches exactly. Only the
	// metadata behind mValueMap differs.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
	if (mValue != null) {
		value = bean.getFacilityIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
	if (mValue != null) {
		value = bean.getFacilityIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
	if (mValue != null) {
		value = bean.getPhysicianIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
	if (mValue != null) {
		value = bean.getPhysicianIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasFirst");
	if (mValue != null) {
		value = bean.getAliasFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasLast");
	if (mValue != null) {
		value = bean.getAliasLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
	if (mValue != null) {
		value = bean.getAliasMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthOrder");
	if (mValue != null) {
		value = bean.getBirthOrder();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthPlace");
	if (mValue != null) {
		value = bean.getBirthPlace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
	if (mValue != null) {
		value = bean.getSystemEntryUsername();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCity");
	if (mValue != null) {
		value = bean.getAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCountry");
	if (mValue != null) {
		value = bean.getAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCounty");
	if (mValue != null) {
		value = bean.getAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressState");
	if (mValue != null) {
		value = bean.getAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
	if (mValue != null) {
		value = bean.getAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
	if (mValue != null) {
		value = bean.getAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressZip");
	if (mValue != null) {
		value = bean.getAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthCountry");
	if (mValue != null) {
		value = bean.getBirthCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthDate");
	if (mValue != null) {
		value = bean.getBirthDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
	if (mValue != null) {
		value = bean.getBirthFileNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthState");
	if (mValue != null) {
		value = bean.getBirthState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BlockRecall");
	if (mValue != null) {
		value = bean.getBlockRecall();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
	if (mValue != null) {
		value = bean.getEligibleVFC();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Email");
	if (mValue != null) {
		value = bean.getEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Ethnicity");
	if (mValue != null) {
		value = bean.getEthnicity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
	if (mValue != null) {
		value = bean.getFacilityAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
	if (mValue != null) {
		value = bean.getFacilityAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
	if (mValue != null) {
		value = bean.getFacilityAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
	if (mValue != null) {
		value = bean.getFacilityAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
	if (mValue != null) {
		value = bean.getFacilityAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
	if (mValue != null) {
		value = bean.getFacilityEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityFax");
	if (mValue != null) {
		value = bean.getFacilityFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
	if (mValue != null) {
		value = bean.getFacilityHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityName");
	if (mValue != null) {
		value = bean.getFacilityName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
	if (mValue != null) {
		value = bean.getFacilityPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
	if (mValue != null) {
		value = bean.getFacilityPhysicalAddress();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Gender");
	if (mValue != null) {
		value = bean.getGender();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
	if (mValue != null) {
		value = bean.getHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("InactiveCode");
	if (mValue != null) {
		value = bean.getInactiveCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
	if (mValue != null) {
		value = bean.getManagedCarePlanDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
	if (mValue != null) {
		value = bean.getManagedCarePlanId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
	if (mValue != null) {
		value = bean.getManagedCarePlanName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
	if (mValue != null) {
		value = bean.getMedicaidNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
	if (mValue != null) {
		value = bean.getMedicalRecordNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
	if (mValue != null) {
		value = bean.getMotherMaidenName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameFirst");
	if (mValue != null) {
		value = bean.getNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameLast");
	if (mValue != null) {
		value = bean.getNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameMiddle");
	if (mValue != null) {
		value = bean.getNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameSuffix");
	if (mValue != null) {
		value = bean.getNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
	if (mValue != null) {
		value = bean.getPatientExternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientId");
	if (mValue != null) {
		value = bean.getPatientId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Phone");
	if (mValue != null) {
		value = bean.getPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
	if (mValue != null) {
		value = bean.getPhysicalAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
	if (mValue != null) {
		value = bean.getPhysicianBomexNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
	if (mValue != null) {
		value = bean.getPhysicianDONumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
	if (mValue != null) {
		value = bean.getPhysicianEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
	if (mValue != null) {
		value = bean.getPhysicianFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
	if (mValue != null) {
		value = bean.getPhysicianHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
	if (mValue != null) {
		value = bean.getPhysicianInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
	if (mValue != null) {
		value = bean.getPhysicianNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
	if (mValue != null) {
		value = bean.getPhysicianNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
	if (mValue != null) {
		value = bean.getPhysicianNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
	if (mValue != null) {
		value = bean.getPhysicianNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
	if (mValue != null) {
		value = bean.getPhysicianPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
	if (mValue != null) {
		value = bean.getPhysicianSSN();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
	if (mValue != null) {
		value = bean.getPhysicianTypeCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
	if (mValue != null) {
		value = bean.getPrimaryLanguage();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ProgramList");
	if (mValue != null) {
		value = bean.getProgramList();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race");
	if (mValue != null) {
		value = bean.getRace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
	if (mValue != null) {
		value = bean.getSchoolDistrictCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
	if (mValue != null) {
		value = bean.getSegmentSetId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
	if (mValue != null) {
		value = bean.getSocialSecurityNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
	if (mValue != null) {
		value = bean.getStateRegistryId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
	if (mValue != null) {
		value = bean.getImmunizationRegistryStatus();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Deceased");
	if (mValue != null) {
		value = bean.getDeceased();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PublicityCode");
	if (mValue != null) {
		value = bean.getPublicityCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Comment");
	if (mValue != null) {
		value = bean.getComment();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
	if (mValue != null) {
		value = bean.getPatientInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
	if (mValue != null) {
		value = bean.getPatientMpiId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Consent");
	if (mValue != null) {
		value = bean.getConsent();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable6();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable7();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable8();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
	if (mValue != null) {
		value = bean.getBirthMultiple();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race2");
	if (mValue != null) {
		value = bean.getRace2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race3");
	if (mValue != null) {
		value = bean.getRace3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race4");
	if (mValue != null) {
		value = bean.getRace4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race5");
	if (mValue != null) {
		value = bean.getRace5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
	if (mValue != null) {
		value = bean.getEligibleVFCEffectiveDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
	if (mValue != null) {
		value = bean.getConsentSignedDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressType");
	if (mValue != null) {
		value = bean.getAddressType();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
	if (mValue != null) {
		value = bean.getFacilityIdImmTrac();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
	if (mValue != null) {
		value = bean.getAffirmationProvider();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
	if (mValue != null) {
		value = bean.getAffirmationDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
	if (mValue != null) {
		value = bean.getPatientImmtracId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// ConsentDisaster is the last value handled for PD1. Listed values without a block keep their
	// global value, or have no entry at all.
	mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
	if (mValue != null) {
		value = bean.getConsentDisaster();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							


						
						// fill the segment fields from the collected values
						Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);							
						
						// put the values back into the globals
						mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} 
					
				
			}
			else if (segName.equals("NK1")) {
				// look ahead to find the parent level of the next of kin group
				Grammar.Walker nextGrammarWalker = walker.peak(segName);
				// The level for the nested next-of-kin group is taken from the NK1 position the
				// walker looks ahead to, and it is passed to dig_1_1. parentLevel itself is kept
				// for moving on within this loop.
				String new_parentLevel = nextGrammarWalker.getParentLevel();
				// visit records whether at least one next of kin was written. It decides which
				// getNextDownTheLine form runs after the group.
				boolean visit = false;

				// write one group per next of kin bean
				Iterator it = bean.getNextOfKinIterator();
				// An empty iterator writes nothing and leaves visit false. Each element is cast to
				// NextOfKinDataBean, so an element of any other type throws ClassCastException.
				// After each group the loop stops unless the walker can take another NK1. Beans
				// beyond what the grammar allows are left out without an error.
				while (it.hasNext()) {
					// get the next bean to populate messages from
					NextOfKinDataBean nextKinDataBean = (NextOfKinDataBean)it.next();
					// we are visited at least once here, so lets set our flag
					visit = true;
					// now populate the group and let it handle the nested segments below
					dig_1_1(message, walker, nextKinDataBean, new_parentLevel, messageProperties);
					
					// keep going only while the walker can take another NK1
					if (walker.canGoNext(segName))
						continue;
					else
						break;
				}
				
				// After at least one group has been written, the walker has already moved through
				// it, so the next segment is looked up from parentLevel alone. Otherwise the NK1
				// name is skipped with the three-argument form, which also receives firstTime.
				if (visit) {
					// we need to get the next segment back down the line
					segName = walker.getNextDownTheLine(parentLevel);
					// Writing a group counts the same as writing a single segment for the skip
					// logic.
					firstTime = false;
				}
				else {
					// nothing was written, move on to the next segment
					segName = walker.getNextDownTheLine(segName, parentLevel, firstTime);
				}
			}
			else if ((segName.equals("ORC")) 
				 || (segName.equals("RXA")) 
							) 
			{
				// look ahead to find the parent level of the vaccination group
				Grammar.Walker nextGrammarWalker = walker.peak("ORC");
				// This branch is entered for either ORC or RXA, but the walker always looks ahead
				// for both names, whichever one triggered it.
				String new_parentLevel = nextGrammarWalker.getParentLevel();
				// visit records whether at least one vaccination was written. It decides which
				// getNextDownTheLine form runs after the loop.
				boolean visit = false;
				// use the shorter parent level of ORC and RXA
				String tmp_parentLevel = walker.peak("RXA").getParentLevel();
				// The two levels are compared by string length only, not by content. Worked
				// example: an ORC level of length 5 and an RXA level of length 3 give the RXA
				// level. On equal lengths the ORC level is kept, because the test is strict.
				if (tmp_parentLevel.length() < new_parentLevel.length())
					new_parentLevel = tmp_parentLevel;

				// write one group per vaccination bean
				Iterator it = bean.getVaccinationIterator();
				// An empty iterator writes nothing and leaves visit false. Each element is cast to
				// VaccinationDataBean, so an element of any other type throws ClassCastException.
				// The loop goes on while the walker can take either an ORC or an RXA next. When
				// neither can follow, the remaining beans are left out without an error.
				while (it.hasNext()) {
					// get the next bean to populate messages from
					VaccinationDataBean vaccinationDataBean = (VaccinationDataBean)it.next();
					// we are visited at least once here, so lets set our flag
					visit = true;
					// now populate the group and let it handle the nested segments below
					dig_1_2(message, walker, vaccinationDataBean, new_parentLevel, messageProperties);
					
					// keep going only while the walker can take another ORC or RXA
					if ((walker.canGoNext("ORC")) 
					 	|| (walker.canGoNext("RXA")) 
					) 
						continue;
					else
						break;
				}
				
				// After at least one group, the next segment is looked up from parentLevel alone.
				// Otherwise the triggering name is skipped with the three-argument form.
				if (visit) {
					// we need to get the next segment back down the line
					segName = walker.getNextDownTheLine(parentLevel);
					// Writing a vaccination group counts the same as writing a single segment for
					// the skip logic.
					firstTime = false;
				}
				else {
					// nothing was written, move on to the next segment
					segName = walker.getNextDownTheLine(segName, parentLevel, firstTime);
				}
			}
			else {
				// segment not written here, skip it
				segName = walker.getNextDownTheLine(segName, parentLevel, firstTime);
			}
		}
		// Runs once segName is null, including when the loop offered nothing at all. It moves the
		// walker to the end of this loop level before returning to the caller.
		walker.advanceToEndOfLoop(parentLevel);
	}

  /*
   * Turns a QueryResultDataBean into message segments by walking the grammar. QRD and QRF are filled
   * from the bean's own properties, and each patient bean is handed on at the level below PID. Field
   * values are chosen by property name from the segment metadata, so a property the metadata does
   * not list is never written.
   */
    /**
     * Walks the grammar at the given level, fills the QRD and QRF segments
     * from the query result bean and hands each patient bean to dig_1.
     */
    public void dig ( Message message, Grammar.Walker walker, QueryResultDataBean bean, String parentLevel, MessageProperties messageProperties )
            throws Grammar.ValidateException
    {
        /**
         * A first segment in a row can always loop from
         * the beginning.
         */
        boolean mayLoop = true;

        /**
         * advance through all segments/location in grammar
         */
        String nextSegmentId = walker.getFirstAroundLoop( parentLevel );
        // The walker decides the segment order; this loop only reacts to what it offers and stops
        // when it returns null. mayLoop stays true until something has been written at this level.
        // After that, the three-argument lookups are told that the first position can no longer
        // loop back.
        while( nextSegmentId != null )
        {
            // nextSegmentId is reassigned in every branch before the next pass. The current id is
            // kept here for the comparisons and for the walker calls that need it.
            String segmentId = nextSegmentId;

            /**
             * These segments are qualified so that they only occur once for
             * the QueryResultDataBean
             */
            if ( segmentId.equals( "QRD" ) || segmentId.equals( "QRF" ) )
            {

                /**
                 * this segment must match exactly one
                 */
                Segment segment = new Segment( segmentId );
                // The segment is added to the message while it is still empty. Its field values
                // are set on this same object further down, by setFieldValues.
                message.add( segment );
                // Marks this id as used on the walker before the next id is asked for below.
                walker.next( segmentId );

                /**
                 * get the next segment to look at
                 */
                mayLoop = false;
                // The next id is fetched now, before the fields are filled, and the loop test uses
                // it on the next pass. The one-argument form is used because a segment has just
                // been written at this level.
                nextSegmentId = walker.getNextDownTheLine( parentLevel );

                // In this branch segmentId is either QRD or QRF, so exactly one of this block and
                // the QRF block runs per pass.
                if ( segmentId.equals( "QRD" ) )
                {
                    // The metadata must define a QRD segment. If it does not, the next line throws
                    // a NullPointerException.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment( "QRD" );
                    // Params start as a copy of the globals
                    Map params = new HashMap( messageProperties.getGlobalHashMap() );
                    // The value map is built from params while it still holds only the globals,
                    // before any bean value is put in. Its keys are the bean property names used
                    // in the lookups below. A lookup whose name is absent returns null, and that
                    // property is skipped.
                    Map mValueMap = mSegment.getValueSetMap( params );

                    // Declared once and reassigned by every lookup below. Each block reads it only
                    // right after its own get, so a stale entry from the block before is never
                    // used.
                    MetaData.Value mValue;

                    // Every lookup below follows one pattern. It is skipped if the metadata has no
                    // entry, a null bean value is replaced by the two-character string "", the
                    // value is translated if the entry asks for it, and it is stored under the
                    // name the entry gives. In HL7 v2 a field holding "" is an explicit null,
                    // which is not the same as an empty field.
                    mValue = (MetaData.Value) mValueMap.get( "PatientExternalId" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientExternalId();
                        // The placeholder is set before the translation check, so a value that
                        // needs translation is handed "" rather than null.
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            // Only the value changes here; the key comes from getName on the next
                            // line.
                            value = translateToExternal( mValue, value );
                        }
                        // getName receives params as it stands now: the globals plus every value
                        // put by the lookups above. Moving a block therefore changes what params
                        // holds when a later name is computed.
                        params.put( mValue.getName( params ), value );
                    }

                    // PatientId is looked up independently of PatientExternalId and
                    // PatientInternalId. Every one of the three that the metadata lists goes in.
                    mValue = (MetaData.Value) mValueMap.get( "PatientId" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientInternalId" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientInternalId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // The status is copied as the bean holds it; nothing here checks it against a
                    // set of codes unless the entry asks for translation.
                    mValue = (MetaData.Value) mValueMap.get( "QueryResponseStatus" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryResponseStatus();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameFirst" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameFirst();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameLast" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameLast();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameMiddle" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameMiddle();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameSuffix" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameSuffix();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // The number goes in as the bean holds it. No format check happens here, and
                    // any change comes only from translateToExternal.
                    mValue = (MetaData.Value) mValueMap.get( "FatherSocialSecurityNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherSocialSecurityNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameFirst" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameFirst();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameLast" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameLast();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameMaiden" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameMaiden();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameMiddle" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameMiddle();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameSuffix" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameSuffix();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherSocialSecurityNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherSocialSecurityNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // The birth date is passed as a string. Any reformatting happens only through
                    // translateToExternal, when the metadata entry asks for translation.
                    mValue = (MetaData.Value) mValueMap.get( "PatientBirthDate" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientBirthDate();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientBirthNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientBirthNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientBirthState" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientBirthState();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientMedicaidNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientMedicaidNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameFirst" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameFirst();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameLast" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameLast();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameMiddle" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameMiddle();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameSuffix" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameSuffix();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientSocialSecurityNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientSocialSecurityNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // The limit stays a string here and is not checked as a number.
                    // QuantityLimitUnits is looked up separately further down, so one can be set
                    // without the other.
                    mValue = (MetaData.Value) mValueMap.get( "QuantityLimit" );
                    if ( mValue != null )
                    {
                        String value = bean.getQuantityLimit();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // WhenDateEnd is put before WhenDateStart. Only the names returned by getName
                    // decide which field each one fills.
                    mValue = (MetaData.Value) mValueMap.get( "WhenDateEnd" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhenDateEnd();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhenDateStart" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhenDateStart();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryDateStamp" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryDateStamp();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryFormatCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryFormatCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryId" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryPriority" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryPriority();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QuantityLimitUnits" );
                    if ( mValue != null )
                    {
                        String value = bean.getQuantityLimitUnits();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhatSubjectFilter" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhatSubjectFilter();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhereSubjectFilter" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhereSubjectFilter();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhatDepartmentDataCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhatDepartmentDataCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameIdTypeCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameIdTypeCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // QRD also carries the acknowledgement and error properties when its metadata
                    // lists them. The same bean getters feed QRF below.
                    mValue = (MetaData.Value) mValueMap.get( "AcknowledgmentCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getAcknowledgmentCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "ErrorId" );
                    if ( mValue != null )
                    {
                        String value = bean.getErrorId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "ErrorText" );
                    if ( mValue != null )
                    {
                        String value = bean.getErrorText();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FieldPosition" );
                    if ( mValue != null )
                    {
                        String value = bean.getFieldPosition();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "SegmentId" );
                    if ( mValue != null )
                    {
                        String value = bean.getSegmentId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "Sequence" );
                    if ( mValue != null )
                    {
                        String value = bean.getSequence();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "TextMessage" );
                    if ( mValue != null )
                    {
                        String value = bean.getTextMessage();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // QueryControlId and MessageControlId are separate bean properties and
                    // separate lookups; neither is derived from the other here.
                    mValue = (MetaData.Value) mValueMap.get( "QueryControlId" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryControlId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "ExtendedMessage" );
                    if ( mValue != null )
                    {
                        String value = bean.getExtendedMessage();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MessageControlId" );
                    if ( mValue != null )
                    {
                        String value = bean.getMessageControlId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // All bean values must be in params before this call. Anything put after it
                    // would not reach the segment.
                    Constructor.setFieldValues( segment, params, mMessage, messageProperties, service );
                    // This runs after the fields are set, so the global map is passed back once
                    // per segment, with params as it stands at the end.
                    mergeGlobalsBack( params, messageProperties.getGlobalHashMap() );
                }

                // segmentId is not reassigned within a pass, so at most one of the QRD and QRF
                // blocks runs.
                if ( segmentId.equals( "QRF" ) )
                {
                    // QRF reads the same bean properties, in the same order, as QRD. Only the QRF
                    // metadata decides which of them become fields. A missing QRF definition makes
                    // the value-map call throw a NullPointerException.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment( "QRF" );
                    // This is a fresh copy taken from the global map as it stands now. It does not
                    // carry the bean values that were put into the QRD params.
                    Map params = new HashMap( messageProperties.getGlobalHashMap() );
                    // As for QRD, the value map is built before any bean value is added to params.
                    Map mValueMap = mSegment.getValueSetMap( params );
                    MetaData.Value mValue;

                    mValue = (MetaData.Value) mValueMap.get( "PatientExternalId" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientExternalId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientId" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientInternalId" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientInternalId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryResponseStatus" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryResponseStatus();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameFirst" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameFirst();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameLast" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameLast();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameMiddle" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameMiddle();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherNameSuffix" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherNameSuffix();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FatherSocialSecurityNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getFatherSocialSecurityNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameFirst" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameFirst();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameLast" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameLast();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameMaiden" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameMaiden();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameMiddle" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameMiddle();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherNameSuffix" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherNameSuffix();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MotherSocialSecurityNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getMotherSocialSecurityNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientBirthDate" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientBirthDate();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientBirthNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientBirthNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientBirthState" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientBirthState();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientMedicaidNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientMedicaidNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameFirst" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameFirst();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameLast" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameLast();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameMiddle" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameMiddle();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameSuffix" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameSuffix();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientSocialSecurityNumber" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientSocialSecurityNumber();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QuantityLimit" );
                    if ( mValue != null )
                    {
                        String value = bean.getQuantityLimit();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhenDateEnd" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhenDateEnd();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhenDateStart" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhenDateStart();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryDateStamp" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryDateStamp();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryFormatCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryFormatCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryId" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryPriority" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryPriority();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QuantityLimitUnits" );
                    if ( mValue != null )
                    {
                        String value = bean.getQuantityLimitUnits();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhatSubjectFilter" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhatSubjectFilter();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhereSubjectFilter" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhereSubjectFilter();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "WhatDepartmentDataCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getWhatDepartmentDataCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "PatientNameIdTypeCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getPatientNameIdTypeCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "AcknowledgmentCode" );
                    if ( mValue != null )
                    {
                        String value = bean.getAcknowledgmentCode();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "ErrorId" );
                    if ( mValue != null )
                    {
                        String value = bean.getErrorId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "ErrorText" );
                    if ( mValue != null )
                    {
                        String value = bean.getErrorText();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "FieldPosition" );
                    if ( mValue != null )
                    {
                        String value = bean.getFieldPosition();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "SegmentId" );
                    if ( mValue != null )
                    {
                        String value = bean.getSegmentId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "Sequence" );
                    if ( mValue != null )
                    {
                        String value = bean.getSequence();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "TextMessage" );
                    if ( mValue != null )
                    {
                        String value = bean.getTextMessage();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "QueryControlId" );
                    if ( mValue != null )
                    {
                        String value = bean.getQueryControlId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "ExtendedMessage" );
                    if ( mValue != null )
                    {
                        String value = bean.getExtendedMessage();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    mValue = (MetaData.Value) mValueMap.get( "MessageControlId" );
                    if ( mValue != null )
                    {
                        String value = bean.getMessageControlId();
                        if ( value == null )
                        {
                            value = "\"\"";
                        }
                        if ( mValue.needsTranslation() )
                        {
                            value = translateToExternal( mValue, value );
                        }
                        params.put( mValue.getName( params ), value );
                    }

                    // The same ordering holds as for QRD: every put above must come before this
                    // call.
                    Constructor.setFieldValues( segment, params, mMessage, messageProperties, service );
                    // Passed back once, after the QRF fields are set.
                    mergeGlobalsBack( params, messageProperties.getGlobalHashMap() );
                }

                // nextSegmentId was set right after the segment was added, so the loop goes
                // straight to its test with that id.
                continue;

            }
            /**
             * These segments are qualified so that they can repeat for
             * the patient data bean, and will appear grouped in the flat
             * list of data
             */
            else if ( segmentId.equals( "PID" ) )
            {

                /**
                 * look at the level below PID relative to this bean
                 */
                Grammar.Walker peakWalker = walker.peak( "PID" );

                /**
                 * the patient beans are dug at the level below PID
                 */
                String new_parentLevel = peakWalker.getParentLevel();

                // dig each patient bean at the level below
                boolean taken = false;
                // Patients are written in the iterator's order. An empty iterator leaves taken
                // false, and no PID group is written.
                Iterator it = bean.getPatientIterator();
                while( it.hasNext() )
                {
                    // Every element must be a PatientDataBean; anything else makes this cast throw
                    // ClassCastException.
                    PatientDataBean childBean = (PatientDataBean) it.next();
                    // Set inside the loop, so it is true only if at least one patient bean exists.
                    taken = true;

                    // The same walker goes down the level, so after this call it stands wherever
                    // dig_1 left it. The PID check on the next line asks about that position.
                    dig_1( message, walker, childBean, new_parentLevel,  messageProperties );
                    // The check comes after the dig, so the first patient is always written when
                    // any exist. If the grammar allows no further PID, the remaining patient beans
                    // are left out of the message without any error.
                    if ( !walker.canGoNext( "PID" ) )
                        break;
                }

                // Once any patient has been dug, this level counts as written to. The lookup
                // changes form, just as it does after QRD and QRF.
                if ( taken )
                {
                    // After the patient group, the one-argument lookup is used, the same as after
                    // a QRD or QRF segment.
                    nextSegmentId = walker.getNextDownTheLine( parentLevel );
                    // Cleared for the same reason as after QRD and QRF: something has now been
                    // written at this level.
                    mayLoop = false;
                    // nextSegmentId is already set, so the no-bean lookup below must not also run.
                    // It would move the walker a second time.
                    continue;
                }

                /**
                 * no beans at this level
                 */
                nextSegmentId = walker.getNextDownTheLine( segmentId, parentLevel, mayLoop );
            }
            else
            {

                /**
                 * not filled at this level: get the next segment to look at -
                 * but could be next spot or next level up
                 */
                nextSegmentId = walker.getNextDownTheLine( segmentId, parentLevel, mayLoop );
            }


        }

        /**
         * move to the end of the loop
         */
        walker.advanceToEndOfLoop( parentLevel );
    }

  /*
   * Translates query result messages into data beans by walking their segments
   * and filling next-of-kin, note and observation beans.
   */
	/**
	 * Builds a QueryResultDataBean from the message. Every failure after the first segment is
	 * fetched comes back as UnableToTranslateException.
	 */
	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException {
		QueryResultDataBean bean = new QueryResultDataBean();
		// The inherited acknowledgement fields are filled first. This call sits outside the try,
		// so its own exception reaches the caller unwrapped.
		super.translateToObject(message, bean);
		Segment segment = message.getFirstSegment();
		try {
			// A message with no first segment fails here with a NullPointerException. The catch
			// below wraps it like any other error.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			walk(segment, walker, bean, walker.getParentLevel());
			return bean;
		} catch (Exception e) {
			// Grammar.ValidateException and runtime errors from the walk are wrapped together, so
			// callers see a single exception type.
			throw new Translator.UnableToTranslateException(e);
		}
	}

	/**
	 * Copies NK1 fields into the next-of-kin bean. It consumes segments from s onward while the
	 * grammar keeps them inside this group, and returns the last segment it consumed.
	 */
	public Segment walk_2_2(Segment s, Grammar.Walker owalker, NextOfKinDataBean o, String parent) throws Grammar.ValidateException {
		Map parameters;

		
		Segment current = s;
		// The walker row where the group starts. A later segment stays in the group only if its
		// row is greater than this.
		int current_row = owalker.getRow();
		boolean first = true;
		Segment peak = s;
		Grammar.Walker peakWalker = owalker;
		
		// The first segment is always taken, whatever the grammar says. After that, the group ends
		// at end of message, or when the peeked row is not below parent. It also ends when that
		// row is not greater than the start row. Example: starting at row 3, a peeked row 4
		// continues the group, while a row 3 or 2 ends it and is left for the caller.
		while ((peak != null) && (first || (peakWalker.isDescendent(parent) && current_row < peakWalker.getRow()))) {
			first = false;
			current = peak;
			// The caller has already positioned owalker on s. peakWalker starts out equal to
			// owalker, so the first pass does not advance it a second time.
			if (owalker != peakWalker) owalker.next(current.getId());
			
			String id = current.getId();
			
			// Only NK1 segments supply values. Other segments inside the group are consumed but
			// copy nothing.
			if (id.equals("NK1")) {
				parameters = current.getParameters();
				
				MetaData.Value mVal;
				String strVal;
				
				// Each field follows the same rule. If the segment has no metadata for the name,
				// or the parameter map holds no value, the setter is not called and the bean keeps
				// its earlier value. If the group holds several NK1 segments, the last non-null
				// value for a field wins.
				mVal = current.getParameterValueByMethodName("AddressCity");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							// Values that need it are converted to the internal form before they
							// reach the bean.
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressCity(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AddressCountry");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressCountry(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AddressCounty");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressCounty(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AddressState");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressState(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AddressStreet1");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressStreet1(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AddressStreet2");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressStreet2(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AddressZip");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressZip(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("Email");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setEmail(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("NameFirst");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setNameFirst(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("NameLast");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setNameLast(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("NameMiddle");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setNameMiddle(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("NameSuffix");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setNameSuffix(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("Phone");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setPhone(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("SegmentSetId");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setSegmentSetId(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("SocialSecurityNumber");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setSocialSecurityNumber(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AddressType");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAddressType(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("Relationship");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setRelationship(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("NextOfKinId");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setNextOfKinId(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("Fax");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setFax(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("OrganizationName");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setOrganizationName(strVal);
					}
				}
				
			}
			
			// The next segment is only peeked, not consumed. owalker moves only when the loop
			// accepts it.
			peak = current.getNextSegment();
			// peakWalker is null only when peak is null. The null check on peak therefore runs
			// first in the loop condition and guards the isDescendent call.
			if (peak != null) { peakWalker = owalker.peak(peak.getId()); } else { peakWalker = null; }
		}
		// Returns the last segment consumed, so the caller resumes at the segment after it.
		return current;
	}
	/**
	 * Walks a note group with the same boundary rule as the other walkers. It copies no fields and
	 * only advances the walker past the group's segments.
	 */
	public Segment walk_2_3_3_2(Segment s, Grammar.Walker owalker, NoteDataBean o, String parent) throws Grammar.ValidateException {
		
		Segment current = s;
		int current_row = owalker.getRow();
		boolean first = true;
		Segment peak = s;
		Grammar.Walker peakWalker = owalker;
		
		while ((peak != null) && (first || (peakWalker.isDescendent(parent) && current_row < peakWalker.getRow()))) {
			first = false;
			current = peak;
			if (owalker != peakWalker) owalker.next(current.getId());
			
			current.getId();
			
			peak = current.getNextSegment();
			if (peak != null) { peakWalker = owalker.peak(peak.getId()); } else { peakWalker = null; }
		}
		return current;
	}
	/**
	 * Copies OBX fields into the observation bean. Each NTE inside the group becomes a new note on
	 * that bean. Returns the last segment consumed.
	 */
	public Segment walk_2_3_3(Segment s, Grammar.Walker owalker, ObservationResultDataBean o, String parent) throws Grammar.ValidateException {
		Map parameters;

		
		Segment current = s;
		int current_row = owalker.getRow();
		boolean first = true;
		Segment peak = s;
		Grammar.Walker peakWalker = owalker;
		
		// Same boundary rule as the next-of-kin walk: the first segment is always taken, then only
		// later rows inside parent.
		while ((peak != null) && (first || (peakWalker.isDescendent(parent) && current_row < peakWalker.getRow()))) {
			first = false;
			current = peak;
			if (owalker != peakWalker) owalker.next(current.getId());
			
			String id = current.getId();
			
			if (id.equals("OBX")) {
				parameters = current.getParameters();
				
				MetaData.Value mVal;
				String strVal;
				
				// Same rule as the next-of-kin fields. A missing metadata entry or a null value
				// leaves the bean field as it was, and a later OBX in the group overwrites earlier
				// values.
				mVal = current.getParameterValueByMethodName("Value");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setValue(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("SampleAnalyzedDate");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setSampleAnalyzedDate(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("AbnormalFlag");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setAbnormalFlag(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("Identifier");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setIdentifier(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ReferenceRange");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setReferenceRange(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("Status");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setStatus(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("Units");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setUnits(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("IdentifierText");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setIdentifierText(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ValueCoded");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setValueCoded(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ValueCodedTable");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setValueCodedTable(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ValueCodedText");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setValueCodedText(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ValueNumeric");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setValueNumeric(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ValueString");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setValueString(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ValueType");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setValueType(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("IdentifierTable");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setIdentifierTable(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ResultStatus");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setResultStatus(strVal);
					}
				}
				
				mVal = current.getParameterValueByMethodName("ObservationDate");
				if (mVal != null) {
					strVal = (String)parameters.get(mVal.getName(parameters));
					if (strVal != null) {
						// translations:start
						if (mVal.needsTranslation()) {
							strVal = translateToInternal(mVal, strVal); 
						}
						// translations:end
						
						o.setObservationDate(strVal);
					}
				}
				
			}
			// The NTE check can only match a segment that did not match OBX, so at most one branch
			// runs per segment.
			if (id.equals("NTE")) {
				// The note walk uses the current repeat level as its parent, so it stops where the
				// note group ends. current becomes the note walk's last segment, so the peek below
				// continues after the notes instead of reading them again.
				current = walk_2_3_3_2(current, owalker, o.addNote(), owalker.getRepeatLevel());
			}
			
			// Peeks from the last consumed segment. After an NTE this is the note walk's final
			// segment, not the NTE itself.
			peak = current.getNextSegment();
			if (peak != null) { peakWalker = owalker.peak(peak.getId()); } else { peakWalker = null; }
		}
		return current;
	}

  /*
   * Turns RXA, RXR and OBX segments of a query result into vaccination bean fields.
   * translateToInternal comes from this class or its AckTranslator ancestry.
   */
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
	

  /*
   * Translates a parsed query result into a PatientDataBean by walking segments under a
   * Grammar.Walker. Conversion of coded values is done by translateToInternal from AckTranslator,
   * and only for fields whose metadata asks for it.
   */
	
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

	

  /*
   * Copies the segments of a query result message into a QueryResultDataBean, handing each patient's
   * PID group to walk_2.
   */
  // ----------------------------------------------------------------------
  //                               METHODS
  // ----------------------------------------------------------------------

  /**
   * Walks the segments below the given level and copies their values into the bean.
   *
   * @param aSegment the first segment to read
   * @param aWalker the grammar walker positioned on the first segment
   * @param aQueryResponseDataBean the bean that receives the values
   * @param peakLevel the level whose descendents are read
   * @return the last segment read
   */
  public Segment walk(final Segment aSegment, Grammar.Walker aWalker, QueryResultDataBean aQueryResponseDataBean, String peakLevel)
    throws Grammar.ValidateException
  {
    // The walker's row when the walk starts. The loop stops once the next segment would land on
    // this row or an earlier one, so a repeat of the opening segment ends this call instead of
    // being read as part of the same group.
    int aWalkerStartingRow = aWalker.getRow();
    // The first segment is always read, even if the grammar does not place it below peakLevel.
    // This lets the caller start the walk on the segment that opens the level.
    boolean isFirst = true;
    Segment ret = aSegment;
    Segment peakSegment = aSegment;
    // On the first pass the look-ahead walker is aWalker itself. The caller has already moved it
    // onto aSegment, so it must not be advanced again.
    Grammar.Walker peakWalker = aWalker;
    // peakSegment is tested first, so when no segment follows, the null peakWalker is never
    // dereferenced. If aSegment is null the loop never runs and null is returned with aWalker
    // untouched.
    while ( peakSegment != null && ( isFirst || ( peakWalker.isDescendent(peakLevel)
        && aWalkerStartingRow < peakWalker.getRow() ) ) )
    {
      isFirst = false;
      Segment segment = peakSegment;
      // From the second pass on, peakWalker comes from aWalker.peak, and aWalker has not yet been
      // moved onto this segment. Skipping this call would leave aWalker one segment behind, and
      // every later peak would be taken from the wrong place.
      if (aWalker != peakWalker)
        aWalker.next(segment.getId());

      String segmentId = segment.getId();
      // QRD or QRF Segment
      if ( segmentId.equals("QRD")
       || ( segmentId.equals("QRF") ) )
      {
        String value;
        // All lookups below read from this one parameter map for the current segment.
        Map map = segment.getParameters();
        // Reused for each field in turn. Every block resets it before testing it, so a match for
        // one field never leaks into the next.
        MetaData.Value mValue = null;
          // PatientExternalId 
          mValue = segment.getParameterValueByMethodName("PatientExternalId");
          // The field is skipped and the bean left as it was in two cases: the segment's metadata
          // has no entry for this method name, or the map holds no value under the entry's name. A
          // field that is absent never clears a value already in the bean.
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              // The value is converted with translateToInternal only when the metadata marks the
              // field as needing it. Otherwise the text from the message is stored as it came.
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientExternalId(value);
            }
          }
          
          // PatientId 
          mValue = segment.getParameterValueByMethodName("PatientId");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientId(value);
            }
          }
          
          // PatientInternalId 
          mValue = segment.getParameterValueByMethodName("PatientInternalId");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientInternalId(value);
            }
          }
          
          // QueryResponseStatus 
          mValue = segment.getParameterValueByMethodName("QueryResponseStatus");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQueryResponseStatus(value);
            }
          }
          
          // FatherNameFirst 
          mValue = segment.getParameterValueByMethodName("FatherNameFirst");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setFatherNameFirst(value);
            }
          }
          
          // FatherNameLast 
          mValue = segment.getParameterValueByMethodName("FatherNameLast");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setFatherNameLast(value);
            }
          }
          
          // FatherNameMiddle 
          mValue = segment.getParameterValueByMethodName("FatherNameMiddle");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setFatherNameMiddle(value);
            }
          }
          
          // FatherNameSuffix 
          mValue = segment.getParameterValueByMethodName("FatherNameSuffix");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setFatherNameSuffix(value);
            }
          }
          
          // FatherSocialSecurityNumber 
          mValue = segment.getParameterValueByMethodName("FatherSocialSecurityNumber");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setFatherSocialSecurityNumber(value);
            }
          }
          
          // MotherNameFirst 
          mValue = segment.getParameterValueByMethodName("MotherNameFirst");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setMotherNameFirst(value);
            }
          }
          
          // MotherNameLast 
          mValue = segment.getParameterValueByMethodName("MotherNameLast");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setMotherNameLast(value);
            }
          }
          
          // MotherNameMaiden 
          mValue = segment.getParameterValueByMethodName("MotherNameMaiden");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setMotherNameMaiden(value);
            }
          }
          
          // MotherNameMiddle 
          mValue = segment.getParameterValueByMethodName("MotherNameMiddle");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setMotherNameMiddle(value);
            }
          }
          
          // MotherNameSuffix 
          mValue = segment.getParameterValueByMethodName("MotherNameSuffix");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setMotherNameSuffix(value);
            }
          }
          
          // MotherSocialSecurityNumber 
          mValue = segment.getParameterValueByMethodName("MotherSocialSecurityNumber");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setMotherSocialSecurityNumber(value);
            }
          }
          
          // PatientBirthDate 
          mValue = segment.getParameterValueByMethodName("PatientBirthDate");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientBirthDate(value);
            }
          }
          
          // PatientBirthNumber 
          mValue = segment.getParameterValueByMethodName("PatientBirthNumber");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientBirthNumber(value);
            }
          }
          
          // PatientBirthState 
          mValue = segment.getParameterValueByMethodName("PatientBirthState");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientBirthState(value);
            }
          }
          
          // PatientMedicaidNumber 
          mValue = segment.getParameterValueByMethodName("PatientMedicaidNumber");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientMedicaidNumber(value);
            }
          }
          
          // PatientNameFirst 
          mValue = segment.getParameterValueByMethodName("PatientNameFirst");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientNameFirst(value);
            }
          }
          
          // PatientNameLast 
          mValue = segment.getParameterValueByMethodName("PatientNameLast");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientNameLast(value);
            }
          }
          
          // PatientNameMiddle 
          mValue = segment.getParameterValueByMethodName("PatientNameMiddle");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientNameMiddle(value);
            }
          }
          
          // PatientNameSuffix 
          mValue = segment.getParameterValueByMethodName("PatientNameSuffix");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientNameSuffix(value);
            }
          }
          
          // PatientSocialSecurityNumber 
          mValue = segment.getParameterValueByMethodName("PatientSocialSecurityNumber");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientSocialSecurityNumber(value);
            }
          }
          
          // QuantityLimit 
          mValue = segment.getParameterValueByMethodName("QuantityLimit");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQuantityLimit(value);
            }
          }
          
          // WhenDateEnd 
          mValue = segment.getParameterValueByMethodName("WhenDateEnd");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setWhenDateEnd(value);
            }
          }
          
          // WhenDateStart 
          mValue = segment.getParameterValueByMethodName("WhenDateStart");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setWhenDateStart(value);
            }
          }
          
          // QueryDateStamp 
          mValue = segment.getParameterValueByMethodName("QueryDateStamp");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQueryDateStamp(value);
            }
          }
          
          // QueryFormatCode 
          mValue = segment.getParameterValueByMethodName("QueryFormatCode");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQueryFormatCode(value);
            }
          }
          
          // QueryId 
          mValue = segment.getParameterValueByMethodName("QueryId");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQueryId(value);
            }
          }
          
          // QueryPriority 
          mValue = segment.getParameterValueByMethodName("QueryPriority");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQueryPriority(value);
            }
          }
          
          // QuantityLimitUnits 
          mValue = segment.getParameterValueByMethodName("QuantityLimitUnits");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQuantityLimitUnits(value);
            }
          }
          
          // WhatSubjectFilter 
          mValue = segment.getParameterValueByMethodName("WhatSubjectFilter");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setWhatSubjectFilter(value);
            }
          }
          
          // WhereSubjectFilter 
          mValue = segment.getParameterValueByMethodName("WhereSubjectFilter");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setWhereSubjectFilter(value);
            }
          }
          
          // WhatDepartmentDataCode 
          mValue = segment.getParameterValueByMethodName("WhatDepartmentDataCode");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setWhatDepartmentDataCode(value);
            }
          }
          
          // PatientNameIdTypeCode 
          mValue = segment.getParameterValueByMethodName("PatientNameIdTypeCode");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setPatientNameIdTypeCode(value);
            }
          }
          
          // AcknowledgmentCode 
          mValue = segment.getParameterValueByMethodName("AcknowledgmentCode");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setAcknowledgmentCode(value);
            }
          }
          
          // ErrorId 
          mValue = segment.getParameterValueByMethodName("ErrorId");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setErrorId(value);
            }
          }
          
          // ErrorText 
          mValue = segment.getParameterValueByMethodName("ErrorText");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setErrorText(value);
            }
          }
          
          // FieldPosition 
          mValue = segment.getParameterValueByMethodName("FieldPosition");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setFieldPosition(value);
            }
          }
          
          // SegmentId 
          mValue = segment.getParameterValueByMethodName("SegmentId");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setSegmentId(value);
            }
          }
          
          // Sequence 
          mValue = segment.getParameterValueByMethodName("Sequence");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setSequence(value);
            }
          }
          
          // TextMessage 
          mValue = segment.getParameterValueByMethodName("TextMessage");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setTextMessage(value);
            }
          }
          
          // QueryControlId 
          mValue = segment.getParameterValueByMethodName("QueryControlId");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setQueryControlId(value);
            }
          }
          
          // ExtendedMessage 
          mValue = segment.getParameterValueByMethodName("ExtendedMessage");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setExtendedMessage(value);
            }
          }
          
          // MessageControlId 
          mValue = segment.getParameterValueByMethodName("MessageControlId");
          if ( mValue != null )
          {
            value = (String)map.get(mValue.getName(map));
            if ( value != null )
            {
              if ( mValue.needsTranslation() )
                value = translateToInternal(mValue,value);
              aQueryResponseDataBean.setMessageControlId(value);
            }
          }
          
      }


      // Each PID starts a new patient in the bean, and walk_2 reads that patient's group at the
      // walker's current repeat level. walk_2 returns the last segment it consumed. The outer loop
      // then resumes after the whole group instead of reading its child segments a second time
      // here.
      if ( segmentId.equals("PID") )
        segment = walk_2(segment, aWalker, aQueryResponseDataBean.addPatient(), aWalker.getRepeatLevel());
      
      // Holds the last segment consumed, including any read by walk_2. The caller continues from
      // this point.
      ret = segment;
      
      // Looks one segment ahead without committing aWalker. The loop test then decides from the
      // peeked position whether that segment still belongs below peakLevel. If it does, aWalker is
      // advanced at the top of the next pass.
      peakSegment = segment.getNextSegment();
      if (peakSegment != null)
        peakWalker = aWalker.peak(peakSegment.getId());
      else
        peakWalker = null;
    }
    // At least aSegment itself is returned when it is non-null, because the first pass always
    // runs.
    return ret;
  }
}
