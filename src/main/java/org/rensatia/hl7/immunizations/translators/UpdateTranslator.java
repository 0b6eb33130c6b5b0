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
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.NoteDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

// Builds update messages from a patient bean, filling in next-of-kin, observation result
// and note segments as the grammar walker moves through the message.
public class UpdateTranslator extends MessageTranslator {

	public static void main(String[] args) {
		System.out.println("Created: 06/01/2010 5:20:47 AM");
	}
	

  @SuppressWarnings("unchecked")
  public Message translateToMessage(MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException{
    // The superclass builds the header part; this method only adds the segments that follow it.
    Message message = super.translateToMessage(bean, mp);
    try {
      Segment segment = message.getFirstSegment();
      // This throw is inside the try, so it reaches the caller wrapped once more by the catch
      // below.
      if (segment == null){
        throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");
      }
      // The walker starts at the first segment's id, and the loop then advances it one segment at
      // a time.
      Grammar.Walker walker = grammar.getWalker(segment.getId());
      // Replays every segment the superclass already wrote, so the walker's position matches the
      // end of the message before dig appends more segments.
      for (segment = segment.getNextSegment(); segment!= null; segment = segment.getNextSegment()){
        walker.next(segment.getId());
      }
      String parentLevel = walker.getParentLevel();
      // The cast needs a PatientDataBean; any other bean type fails here and is reported as
      // UnableToTranslateException.
      dig(message, walker, (PatientDataBean)bean, parentLevel, mp);
      return message;
    } catch (Exception e){
      throw new Translator.UnableToTranslateException("Unable to translate message bean " + bean, e);
    } 
  }
  /**
   * Writes one NK1 segment from a next-of-kin bean, filling each field the NK1 metadata names.
   */
  public void dig_1(Message message, Grammar.Walker walker, NextOfKinDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException{
    boolean isFirstSegment = true;
    // Returns null when the loop offers no segment; the while then never runs and only the walker
    // is advanced.
    String segment_id = walker.getFirstAroundLoop(parentLevel);
    while (segment_id != null){
      if (segment_id.equals("NK1")){
        String currentSegmentId = segment_id;
        Segment segment = new Segment(segment_id);
        Map params = new HashMap();
        // Each segment gets a fresh map seeded with a copy of the globals, so one segment's field
        // values do not reach the next except through mergeGlobalsBack.
        params.putAll(messageProperties.getGlobalHashMap());
        // The segment is added and the walker advanced before any field is set; the fields are
        // filled later through the same segment reference.
        message.add(segment);
        walker.next(segment_id);
        isFirstSegment = false;
        // The next id is fetched before the fields are filled, so currentSegmentId must hold the
        // id of the segment being built.
        segment_id = walker.getNextDownTheLine(parentLevel);
        // currentSegmentId was just taken from segment_id inside the NK1 branch, so this test
        // always passes.
        if (currentSegmentId.equals("NK1")){ 
          MetaData.SegmentInfo mSegmentInfo = mMessage.getSegment("NK1");
          // The value set map is looked up with params holding only the globals, before any field
          // of this segment is put in.
          Map mValueMap = mSegmentInfo.getValueSetMap(params);
          MetaData.Value mValue = (MetaData.Value)mValueMap.get("AddressCity");
          // A name with no entry in the metadata map is skipped silently, so the bean value is
          // never written.
          if (mValue != null){ 
            String value = bean.getAddressCity(); 
            // A null bean value is written as the two-character HL7 null marker "" instead of
            // leaving the field out.
            if (value == null) value = "\"\"";
            // Translation runs after the null substitution, so the "" marker also goes through
            // translateToExternal when the value needs it.
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            // The key comes from the metadata, which is given params; it is not the bean property
            // name.
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AddressCountry");
          if (mValue != null){ 
            String value = bean.getAddressCountry(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AddressCounty");
          if (mValue != null){ 
            String value = bean.getAddressCounty(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AddressState");
          if (mValue != null){ 
            String value = bean.getAddressState(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
          if (mValue != null){ 
            String value = bean.getAddressStreet1(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
          if (mValue != null){ 
            String value = bean.getAddressStreet2(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AddressZip");
          if (mValue != null){ 
            String value = bean.getAddressZip(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("Email");
          if (mValue != null){ 
            String value = bean.getEmail(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("NameFirst");
          if (mValue != null){ 
            String value = bean.getNameFirst(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("NameLast");
          if (mValue != null){ 
            String value = bean.getNameLast(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("NameMiddle");
          if (mValue != null){ 
            String value = bean.getNameMiddle(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("NameSuffix");
          if (mValue != null){ 
            String value = bean.getNameSuffix(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("Phone");
          if (mValue != null){ 
            String value = bean.getPhone(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
          if (mValue != null){ 
            String value = bean.getSegmentSetId(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
          if (mValue != null){ 
            String value = bean.getSocialSecurityNumber(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AddressType");
          if (mValue != null){ 
            String value = bean.getAddressType(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("Relationship");
          if (mValue != null){ 
            String value = bean.getRelationship(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("NextOfKinId");
          if (mValue != null){ 
            String value = bean.getNextOfKinId(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("Fax");
          if (mValue != null){ 
            String value = bean.getFax(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("OrganizationName");
          if (mValue != null){ 
            String value = bean.getOrganizationName(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          // All fields are written in one call, after every value has been collected in params.
          Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
          // Hands this segment's params back to the shared global map, so segments built later in
          // the message can see them.
          mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
        }
      } else {
        // Ids other than NK1 in this loop produce no segment; isFirstSegment tells the walker
        // whether anything has been written in the loop yet.
        segment_id = walker.getNextDownTheLine(segment_id, parentLevel, isFirstSegment);
      }
    }
    // Leaves the walker at the end of the loop so the caller resumes after it, even when no NK1
    // was written.
    walker.advanceToEndOfLoop(parentLevel);
  }
  // The note group writes no segment of its own; this only moves the walker through the loop.
  public void dig_2_1_1(Message message, Grammar.Walker walker, NoteDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException{
    boolean isFirstSegment = true;
    String segment_id = walker.getFirstAroundLoop(parentLevel);
    // Every id is passed over without writing a segment, so the loop only ends when the walker
    // runs out of ids.
    while (segment_id != null){
      segment_id = walker.getNextDownTheLine(segment_id, parentLevel, isFirstSegment);
    }
    walker.advanceToEndOfLoop(parentLevel);
  }
  /**
   * Writes one OBX from an observation bean and walks its NTE group once for each attached note.
   */
  public void dig_2_1(Message message, Grammar.Walker walker, ObservationResultDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException{
    boolean isFirstSegment = true;
    String segment_id = walker.getFirstAroundLoop(parentLevel);
    while (segment_id != null){
      if (segment_id.equals("OBX")){
        String currentSegmentId = segment_id;
        Segment segment = new Segment(segment_id);
        Map params = new HashMap();
        // Same per-segment map rule as for NK1: globals are copied in and merged back after the
        // fields are set.
        params.putAll(messageProperties.getGlobalHashMap());
        message.add(segment);
        walker.next(segment_id);
        isFirstSegment = false;
        segment_id = walker.getNextDownTheLine(parentLevel);
        if (currentSegmentId.equals("OBX")){ 
          MetaData.SegmentInfo mSegmentInfo = mMessage.getSegment("OBX");
          Map mValueMap = mSegmentInfo.getValueSetMap(params);
          MetaData.Value mValue = (MetaData.Value)mValueMap.get("Value");
          if (mValue != null){ 
            String value = bean.getValue(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          // Each block below follows the same pattern as Value: the metadata lookup, the "" marker
          // for null, optional translation, then a put under the metadata's name.
          mValue = (MetaData.Value)mValueMap.get("SampleAnalyzedDate");
          if (mValue != null){ 
            String value = bean.getSampleAnalyzedDate(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("AbnormalFlag");
          if (mValue != null){ 
            String value = bean.getAbnormalFlag(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("Identifier");
          if (mValue != null){ 
            String value = bean.getIdentifier(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ReferenceRange");
          if (mValue != null){ 
            String value = bean.getReferenceRange(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("Status");
          if (mValue != null){ 
            String value = bean.getStatus(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("Units");
          if (mValue != null){ 
            String value = bean.getUnits(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("IdentifierText");
          if (mValue != null){ 
            String value = bean.getIdentifierText(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ValueCoded");
          if (mValue != null){ 
            String value = bean.getValueCoded(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ValueCodedTable");
          if (mValue != null){ 
            String value = bean.getValueCodedTable(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ValueCodedText");
          if (mValue != null){ 
            String value = bean.getValueCodedText(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ValueNumeric");
          if (mValue != null){ 
            String value = bean.getValueNumeric(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ValueString");
          if (mValue != null){ 
            String value = bean.getValueString(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ValueType");
          if (mValue != null){ 
            String value = bean.getValueType(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("IdentifierTable");
          if (mValue != null){ 
            String value = bean.getIdentifierTable(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ResultStatus");
          if (mValue != null){ 
            String value = bean.getResultStatus(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          mValue = (MetaData.Value)mValueMap.get("ObservationDate");
          if (mValue != null){ 
            String value = bean.getObservationDate(); 
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()){
              value = translateToExternal(mValue, value);
            }
            params.put(mValue.getName(params),value);
          } 
          // OBX fields are set only after all the values above are in params.
          Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
          mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
        }
      } else if (segment_id.equals("NTE")){
        // peak gives a look-ahead walker, so the NTE group's parent level can be read without
        // moving the main walker; the notes themselves are then walked on the main walker.
        Grammar.Walker peakWalker = walker.peak("NTE");
        String new_parentLevel = peakWalker.getParentLevel();
        boolean taken = false; 
        Iterator itr = bean.getNoteIterator();
        while(itr.hasNext()){
          MessageDataBean childBean = (MessageDataBean)itr.next();
          taken = true;
          // Each note gets its own pass over the NTE loop with the group's parent level, not this
          // method's parentLevel.
          dig_2_1_1(message, walker, (NoteDataBean)childBean, new_parentLevel, messageProperties);
          // The grammar decides how many notes fit: once another NTE is not allowed, the remaining
          // note beans are dropped without error.
          if (walker.canGoNext("NTE")==false) break;
        }
        // taken stays false when the bean has no notes; then NTE is skipped like any unused id,
        // with isFirstSegment passed along.
        if (taken){
          segment_id = walker.getNextDownTheLine(parentLevel); isFirstSegment = false;
        } else{ segment_id = walker.getNextDownTheLine(segment_id, parentLevel, isFirstSegment); }
      } else {
        segment_id = walker.getNextDownTheLine(segment_id, parentLevel, isFirstSegment);
      }
    }
    // Moves the walker past the OBX loop so the caller continues after it.
    walker.advanceToEndOfLoop(parentLevel);
  }
}
