package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar.ValidateException;
import org.rensatia.hl7.core.Grammar.Walker;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData.SegmentInfo;
import org.rensatia.hl7.core.MetaData.Value;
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
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

// Builds update messages from a patient bean, filling in next-of-kin, observation result
// and note segments as the grammar walker moves through the message.
@SuppressWarnings({"rawtypes"})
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

  /*
   * Writes the segments of one vaccination group from a VaccinationDataBean: RXA, RXR, ZSV (only for
   * the STC-IWeb application type) and the OBX children of the group. The message grammar, through
   * the Walker, decides which segment is tried next.
   */
	/**
	 * Digs into the {@link VaccinationDataBean} for values to insert into the HL7 Message
	 * @param message INOUT. The {@link org.rensatia.hl7.core.Segment}s for this
	 *         {@link org.rensatia.hl7.core.Message} will be appended to the end of this
	 *         {@link Message}
	 * @param walker INOUT. Tracks the current position in the message grammar.
	 * @param bean IN. The {@link VaccinationDataBean} which holds the data to be inserted into
	 *         the HL7 {@link org.rensatia.hl7.core.Message}
	 * @param parentLevel IN. See {@link Walker}.
	 * @param messageProperties IN. Configuration data.
	 * @throws ValidateException
	 */
	public void dig_2(Message message, Walker walker, VaccinationDataBean bean, String parentLevel, MessageProperties messageProperties)
			throws ValidateException {
		// mayLoop stays true only until this call writes its first segment. It is read only on the
		// skip path, by the three-argument getNextDownTheLine, so the walker can tell whether
		// anything has been written in this group yet. Every branch that writes a segment must
		// clear it to keep that meaning.
		boolean mayLoop = true;
		// The loop has no update clause. Every branch must assign nextSegmentId, or the same
		// segment id would be handled again forever. The loop ends only when the walker returns
		// null.
		for (String nextSegmentId = walker.getFirstAroundLoop(parentLevel); nextSegmentId != null;) {
			String segmentId = nextSegmentId;
			// && binds tighter than ||, so this reads as RXA, or RXR, or (ZSV and the STC-IWeb
			// type). A ZSV for any other application type falls through to the final else and is
			// skipped. The constant is the receiver of equals, so a null application type gives
			// false, not an exception.
			if (segmentId.equals("RXA") || segmentId.equals("RXR") || segmentId.equals("ZSV") && "STC-IWeb".equals(messageProperties.getExternalApplicationType())) {
				{
					// The segment is appended and the walker moved before any field is filled;
					// setFieldValues fills this same object at the end of the branch. If anything
					// below throws, the segment stays in the message without its fields and the
					// walker stays advanced.
					Segment segment = new Segment(segmentId);
					// Appended at the end, so segments appear in the message in the order the
					// walker visits them.
					message.add(segment);
					walker.next(segmentId);
					// From here on, a skipped segment is reported to the walker with mayLoop
					// false.
					mayLoop = false;
					// This is read right after walker.next, so the next id comes from the position
					// past this segment and does not depend on the field values set below. The
					// one-argument form is used after a segment is written; the skip path uses the
					// form that takes the segment id and mayLoop.
					nextSegmentId = walker.getNextDownTheLine(parentLevel);
					// The three branches below read the same list of bean properties. Each
					// segment's metadata decides which keys exist, and a key missing from its map
					// is skipped. A new bean property has to be added to all three lists to reach
					// every segment that defines it.
					if (segmentId.equals("RXA")) {
						// metadata describing this segment
					SegmentInfo mSegment = mMessage.getSegment("RXA");
					// Values for this segment go into the copy, not the shared global map. The
					// globals change only through mergeGlobalsBack at the end of the branch. Each
					// segment gets a fresh copy, so values put here are not in the params of a
					// later segment unless mergeGlobalsBack carries them into the globals.
					Map params = new HashMap(messageProperties.getGlobalHashMap()); // create a new instance of the global HashMap
					
					// get the value definitions for this segment's fields
					Map mValueMap = mSegment.getValueSetMap(params);
					// mValue and value are reassigned at the top of every block before use, so
					// nothing carries over from one block to the next.
					Value mValue;
					String value;
					
					// Every block follows the same rule. If the key has no Value, the field is
					// left alone. A null bean value becomes a string of two double-quote
					// characters, which HL7 v2 reads as an explicit null rather than an absent
					// field. Translation runs after that substitution. The result is stored under
					// the Value's resolved name, not under the map key.
					mValue = (Value) mValueMap.get("FacilityIdLocal");
					if (mValue != null) {
						value = bean.getFacilityIdLocal();
						if (value == null) {
							// Example: getFacilityIdLocal() returns null and the Value needs no
							// translation. params then gets a two-character string of two quote
							// marks, not null, so the field is written as an explicit null instead
							// of being omitted.
							value = "\"\"";
						}
						// needsTranslation belongs to each Value in this segment's map. The same
						// bean property can therefore be translated for one segment and passed
						// unchanged for another. The placeholder from the null case is also handed
						// to translateToExternal when translation is on.
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						// getName is given the map that is being filled. Keep the block order when
						// editing, because the name is resolved against the entries the blocks
						// above have already put. Two Values that resolve to the same name
						// overwrite each other, and the later block wins.
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdRemote");
					if (mValue != null) {
						value = bean.getFacilityIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdLocal");
					if (mValue != null) {
						value = bean.getPhysicianIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdRemote");
					if (mValue != null) {
						value = bean.getPhysicianIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EligibleVFC");
					if (mValue != null) {
						value = bean.getEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCity");
					if (mValue != null) {
						value = bean.getFacilityAddressCity();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCountry");
					if (mValue != null) {
						value = bean.getFacilityAddressCountry();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCounty");
					if (mValue != null) {
						value = bean.getFacilityAddressCounty();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressState");
					if (mValue != null) {
						value = bean.getFacilityAddressState();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet1");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet2");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressZip");
					if (mValue != null) {
						value = bean.getFacilityAddressZip();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityEmail");
					if (mValue != null) {
						value = bean.getFacilityEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityFax");
					if (mValue != null) {
						value = bean.getFacilityFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityHealthDistrict");
					if (mValue != null) {
						value = bean.getFacilityHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityName");
					if (mValue != null) {
						value = bean.getFacilityName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhone");
					if (mValue != null) {
						value = bean.getFacilityPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null) {
						value = bean.getFacilityPhysicalAddress();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("HealthDistrict");
					if (mValue != null) {
						value = bean.getHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianBomexNumber");
					if (mValue != null) {
						value = bean.getPhysicianBomexNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianDONumber");
					if (mValue != null) {
						value = bean.getPhysicianDONumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianEmail");
					if (mValue != null) {
						value = bean.getPhysicianEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianFax");
					if (mValue != null) {
						value = bean.getPhysicianFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null) {
						value = bean.getPhysicianHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameFirst");
					if (mValue != null) {
						value = bean.getPhysicianNameFirst();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameLast");
					if (mValue != null) {
						value = bean.getPhysicianNameLast();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameMiddle");
					if (mValue != null) {
						value = bean.getPhysicianNameMiddle();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameSuffix");
					if (mValue != null) {
						value = bean.getPhysicianNameSuffix();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianPhone");
					if (mValue != null) {
						value = bean.getPhysicianPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianSSN");
					if (mValue != null) {
						value = bean.getPhysicianSSN();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianTypeCode");
					if (mValue != null) {
						value = bean.getPhysicianTypeCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Comment");
					if (mValue != null) {
						value = bean.getComment();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdImmTrac");
					if (mValue != null) {
						value = bean.getFacilityIdImmTrac();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ActionCode");
					if (mValue != null) {
						value = bean.getActionCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AnatomicalSite");
					if (mValue != null) {
						value = bean.getAnatomicalSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("DeletionDate");
					if (mValue != null) {
						value = bean.getDeletionDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// FormVISGivenDate is a separate key with its own getter from VisFormGivenDate
					// further down. If both Values resolve to one parameter name, the later
					// VisFormGivenDate value is the one kept.
					mValue = (Value) mValueMap.get("FormVISGivenDate");
					if (mValue != null) {
						value = bean.getFormVISGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// IndurationTB and TbIndurationResult further down are separate keys and
					// getters. If both resolve to one name, TbIndurationResult overwrites this
					// value.
					mValue = (Value) mValueMap.get("IndurationTB");
					if (mValue != null) {
						value = bean.getIndurationTB();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// Each of the four VIS publication dates is looked up on its own. A segment
					// whose metadata defines only some of them gets only those. A missing bean
					// value becomes the null placeholder for that date alone.
					mValue = (Value) mValueMap.get("PublicationDateVIS1");
					if (mValue != null) {
						value = bean.getPublicationDateVIS1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS2");
					if (mValue != null) {
						value = bean.getPublicationDateVIS2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS3");
					if (mValue != null) {
						value = bean.getPublicationDateVIS3();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS4");
					if (mValue != null) {
						value = bean.getPublicationDateVIS4();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Route");
					if (mValue != null) {
						value = bean.getRoute();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Site");
					if (mValue != null) {
						value = bean.getSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinationDate");
					if (mValue != null) {
						value = bean.getVaccinationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCPT");
					if (mValue != null) {
						value = bean.getVaccineCodeCPT();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCVX");
					if (mValue != null) {
						value = bean.getVaccineCodeCVX();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodePCI");
					if (mValue != null) {
						value = bean.getVaccineCodePCI();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// EligibleVFC (read above) and this key are separate entries with separate
					// getters. If both Values resolve to the same parameter name, this later value
					// is the one kept.
					mValue = (Value) mValueMap.get("VaccineEligibleVFC");
					if (mValue != null) {
						value = bean.getVaccineEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineHealthDistrict");
					if (mValue != null) {
						value = bean.getVaccineHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineLotNumber");
					if (mValue != null) {
						value = bean.getVaccineLotNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturer");
					if (mValue != null) {
						value = bean.getVaccineManufacturer();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturerCode");
					if (mValue != null) {
						value = bean.getVaccineManufacturerCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineName");
					if (mValue != null) {
						value = bean.getVaccineName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InformationSource");
					if (mValue != null) {
						value = bean.getInformationSource();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Indication");
					if (mValue != null) {
						value = bean.getIndication();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("TbIndurationResult");
					if (mValue != null) {
						value = bean.getTbIndurationResult();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VisFormGivenDate");
					if (mValue != null) {
						value = bean.getVisFormGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ParentalConsent");
					if (mValue != null) {
						value = bean.getParentalConsent();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InstructionsGiven");
					if (mValue != null) {
						value = bean.getInstructionsGiven();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineExpirationDate");
					if (mValue != null) {
						value = bean.getVaccineExpirationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EnteredByIdRemote");
					if (mValue != null) {
						value = bean.getEnteredByIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinePubliclySupplied");
					if (mValue != null) {
						value = bean.getVaccinePubliclySupplied();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ValidVaccine");
					if (mValue != null) {
						value = bean.getValidVaccine();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ProcedureCodeClassification");
					if (mValue != null) {
						value = bean.getProcedureCodeClassification();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Dose");
					if (mValue != null) {
						value = bean.getDose();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AdministeredAmount");
					if (mValue != null) {
						value = bean.getAdministeredAmount();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Vaccinator");
					if (mValue != null) {
						value = bean.getVaccinator();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Recorder");
					if (mValue != null) {
						value = bean.getRecorder();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("SystemEntryTimestamp");
					if (mValue != null) {
						value = bean.getSystemEntryTimestamp();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// set the collected values on the segment and copy the globals back
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Copies params back into the shared global map after the segment is filled.
					// Which keys are carried over is decided by mergeGlobalsBack. The copy made
					// for the next segment starts from the globals as this call leaves them.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} else if (segmentId.equals("ZSV") && "STC-IWeb".equals(messageProperties.getExternalApplicationType())) {
						// metadata describing this segment
					SegmentInfo mSegment = mMessage.getSegment("ZSV");
					// Same copy rule as the RXA branch: values go into this copy, and the globals
					// change only through mergeGlobalsBack below. The copy already holds whatever
					// earlier segments merged back.
					Map params = new HashMap(messageProperties.getGlobalHashMap()); // create a new instance of the global HashMap
					
					// get the value definitions for this segment's fields
					Map mValueMap = mSegment.getValueSetMap(params);
					Value mValue;
					String value;
					
					// Same block rule as the RXA branch. A missing key skips the field, a null
					// value becomes the two-quote null, translation comes after that substitution,
					// and the value is stored under the resolved name.
					mValue = (Value) mValueMap.get("FacilityIdLocal");
					if (mValue != null) {
						value = bean.getFacilityIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdRemote");
					if (mValue != null) {
						value = bean.getFacilityIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdLocal");
					if (mValue != null) {
						value = bean.getPhysicianIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdRemote");
					if (mValue != null) {
						value = bean.getPhysicianIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EligibleVFC");
					if (mValue != null) {
						value = bean.getEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCity");
					if (mValue != null) {
						value = bean.getFacilityAddressCity();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCountry");
					if (mValue != null) {
						value = bean.getFacilityAddressCountry();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCounty");
					if (mValue != null) {
						value = bean.getFacilityAddressCounty();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressState");
					if (mValue != null) {
						value = bean.getFacilityAddressState();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet1");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet2");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressZip");
					if (mValue != null) {
						value = bean.getFacilityAddressZip();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityEmail");
					if (mValue != null) {
						value = bean.getFacilityEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityFax");
					if (mValue != null) {
						value = bean.getFacilityFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityHealthDistrict");
					if (mValue != null) {
						value = bean.getFacilityHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityName");
					if (mValue != null) {
						value = bean.getFacilityName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhone");
					if (mValue != null) {
						value = bean.getFacilityPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null) {
						value = bean.getFacilityPhysicalAddress();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("HealthDistrict");
					if (mValue != null) {
						value = bean.getHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianBomexNumber");
					if (mValue != null) {
						value = bean.getPhysicianBomexNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianDONumber");
					if (mValue != null) {
						value = bean.getPhysicianDONumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							// Each block here reads the same bean property as in the RXA branch,
							// but through this segment's own Value. Its name and translation
							// setting come from the ZSV metadata.
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianEmail");
					if (mValue != null) {
						value = bean.getPhysicianEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianFax");
					if (mValue != null) {
						value = bean.getPhysicianFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null) {
						value = bean.getPhysicianHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameFirst");
					if (mValue != null) {
						value = bean.getPhysicianNameFirst();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameLast");
					if (mValue != null) {
						value = bean.getPhysicianNameLast();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameMiddle");
					if (mValue != null) {
						value = bean.getPhysicianNameMiddle();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameSuffix");
					if (mValue != null) {
						value = bean.getPhysicianNameSuffix();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianPhone");
					if (mValue != null) {
						value = bean.getPhysicianPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianSSN");
					if (mValue != null) {
						value = bean.getPhysicianSSN();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianTypeCode");
					if (mValue != null) {
						value = bean.getPhysicianTypeCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Comment");
					if (mValue != null) {
						value = bean.getComment();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdImmTrac");
					if (mValue != null) {
						value = bean.getFacilityIdImmTrac();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ActionCode");
					if (mValue != null) {
						value = bean.getActionCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AnatomicalSite");
					if (mValue != null) {
						value = bean.getAnatomicalSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("DeletionDate");
					if (mValue != null) {
						value = bean.getDeletionDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FormVISGivenDate");
					if (mValue != null) {
						value = bean.getFormVISGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("IndurationTB");
					if (mValue != null) {
						value = bean.getIndurationTB();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS1");
					if (mValue != null) {
						value = bean.getPublicationDateVIS1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS2");
					if (mValue != null) {
						value = bean.getPublicationDateVIS2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS3");
					if (mValue != null) {
						value = bean.getPublicationDateVIS3();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS4");
					if (mValue != null) {
						value = bean.getPublicationDateVIS4();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Route");
					if (mValue != null) {
						value = bean.getRoute();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Site");
					if (mValue != null) {
						value = bean.getSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinationDate");
					if (mValue != null) {
						value = bean.getVaccinationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCPT");
					if (mValue != null) {
						value = bean.getVaccineCodeCPT();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCVX");
					if (mValue != null) {
						value = bean.getVaccineCodeCVX();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodePCI");
					if (mValue != null) {
						value = bean.getVaccineCodePCI();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineEligibleVFC");
					if (mValue != null) {
						value = bean.getVaccineEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineHealthDistrict");
					if (mValue != null) {
						value = bean.getVaccineHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineLotNumber");
					if (mValue != null) {
						value = bean.getVaccineLotNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturer");
					if (mValue != null) {
						value = bean.getVaccineManufacturer();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturerCode");
					if (mValue != null) {
						value = bean.getVaccineManufacturerCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineName");
					if (mValue != null) {
						value = bean.getVaccineName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InformationSource");
					if (mValue != null) {
						value = bean.getInformationSource();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Indication");
					if (mValue != null) {
						value = bean.getIndication();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("TbIndurationResult");
					if (mValue != null) {
						value = bean.getTbIndurationResult();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VisFormGivenDate");
					if (mValue != null) {
						// As in the RXA branch, VisFormGivenDate comes after FormVISGivenDate. If
						// both resolve to one name, this value wins.
						value = bean.getVisFormGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ParentalConsent");
					if (mValue != null) {
						value = bean.getParentalConsent();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InstructionsGiven");
					if (mValue != null) {
						value = bean.getInstructionsGiven();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineExpirationDate");
					if (mValue != null) {
						value = bean.getVaccineExpirationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EnteredByIdRemote");
					if (mValue != null) {
						value = bean.getEnteredByIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinePubliclySupplied");
					if (mValue != null) {
						value = bean.getVaccinePubliclySupplied();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ValidVaccine");
					if (mValue != null) {
						value = bean.getValidVaccine();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ProcedureCodeClassification");
					if (mValue != null) {
						value = bean.getProcedureCodeClassification();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Dose");
					if (mValue != null) {
						value = bean.getDose();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AdministeredAmount");
					if (mValue != null) {
						value = bean.getAdministeredAmount();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Vaccinator");
					if (mValue != null) {
						value = bean.getVaccinator();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Recorder");
					if (mValue != null) {
						value = bean.getRecorder();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("SystemEntryTimestamp");
					if (mValue != null) {
						value = bean.getSystemEntryTimestamp();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// set the collected values on the segment and copy the globals back
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Merge after the ZSV segment is filled. A later RXR or RXA copy starts from
					// the globals as changed here.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} else if (segmentId.equals("RXR")) {
						// metadata describing this segment
					SegmentInfo mSegment = mMessage.getSegment("RXR");
					// Fresh copy of the globals for RXR. Values put by the RXA or ZSV branches are
					// present only if mergeGlobalsBack carried them into the globals.
					Map params = new HashMap(messageProperties.getGlobalHashMap()); // create a new instance of the global HashMap
					
					// get the value definitions for this segment's fields
					Map mValueMap = mSegment.getValueSetMap(params);
					Value mValue;
					String value;
					
					// Same block rule as the RXA branch: a missing key means no field, a null
					// value becomes the two-quote null, and translation happens after
					// substitution.
					mValue = (Value) mValueMap.get("FacilityIdLocal");
					if (mValue != null) {
						value = bean.getFacilityIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdRemote");
					if (mValue != null) {
						value = bean.getFacilityIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdLocal");
					if (mValue != null) {
						value = bean.getPhysicianIdLocal();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianIdRemote");
					if (mValue != null) {
						value = bean.getPhysicianIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EligibleVFC");
					if (mValue != null) {
						value = bean.getEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCity");
					if (mValue != null) {
						value = bean.getFacilityAddressCity();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCountry");
					if (mValue != null) {
						value = bean.getFacilityAddressCountry();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressCounty");
					if (mValue != null) {
						value = bean.getFacilityAddressCounty();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressState");
					if (mValue != null) {
						value = bean.getFacilityAddressState();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet1");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressStreet2");
					if (mValue != null) {
						value = bean.getFacilityAddressStreet2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityAddressZip");
					if (mValue != null) {
						value = bean.getFacilityAddressZip();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityEmail");
					if (mValue != null) {
						value = bean.getFacilityEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityFax");
					if (mValue != null) {
						value = bean.getFacilityFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityHealthDistrict");
					if (mValue != null) {
						value = bean.getFacilityHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityName");
					if (mValue != null) {
						value = bean.getFacilityName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhone");
					if (mValue != null) {
						value = bean.getFacilityPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null) {
						value = bean.getFacilityPhysicalAddress();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("HealthDistrict");
					if (mValue != null) {
						value = bean.getHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianBomexNumber");
					if (mValue != null) {
						value = bean.getPhysicianBomexNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianDONumber");
					if (mValue != null) {
						value = bean.getPhysicianDONumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianEmail");
					if (mValue != null) {
						value = bean.getPhysicianEmail();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianFax");
					if (mValue != null) {
						value = bean.getPhysicianFax();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null) {
						value = bean.getPhysicianHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameFirst");
					if (mValue != null) {
						value = bean.getPhysicianNameFirst();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameLast");
					if (mValue != null) {
						value = bean.getPhysicianNameLast();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameMiddle");
					if (mValue != null) {
						value = bean.getPhysicianNameMiddle();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianNameSuffix");
					if (mValue != null) {
						value = bean.getPhysicianNameSuffix();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianPhone");
					if (mValue != null) {
						value = bean.getPhysicianPhone();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianSSN");
					if (mValue != null) {
						value = bean.getPhysicianSSN();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PhysicianTypeCode");
					if (mValue != null) {
						value = bean.getPhysicianTypeCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Comment");
					if (mValue != null) {
						value = bean.getComment();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FacilityIdImmTrac");
					if (mValue != null) {
						value = bean.getFacilityIdImmTrac();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ActionCode");
					if (mValue != null) {
						value = bean.getActionCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AnatomicalSite");
					if (mValue != null) {
						value = bean.getAnatomicalSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("DeletionDate");
					if (mValue != null) {
						value = bean.getDeletionDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("FormVISGivenDate");
					if (mValue != null) {
						value = bean.getFormVISGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("IndurationTB");
					if (mValue != null) {
						value = bean.getIndurationTB();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS1");
					if (mValue != null) {
						value = bean.getPublicationDateVIS1();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS2");
					if (mValue != null) {
						value = bean.getPublicationDateVIS2();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS3");
					if (mValue != null) {
						value = bean.getPublicationDateVIS3();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("PublicationDateVIS4");
					if (mValue != null) {
						value = bean.getPublicationDateVIS4();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Route");
					if (mValue != null) {
						value = bean.getRoute();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Site");
					if (mValue != null) {
						value = bean.getSite();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinationDate");
					if (mValue != null) {
						value = bean.getVaccinationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCPT");
					if (mValue != null) {
						value = bean.getVaccineCodeCPT();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodeCVX");
					if (mValue != null) {
						value = bean.getVaccineCodeCVX();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineCodePCI");
					if (mValue != null) {
						value = bean.getVaccineCodePCI();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// EligibleVFC and this key remain separate entries here too. If they resolve
					// to one name, the later VaccineEligibleVFC value is kept.
					mValue = (Value) mValueMap.get("VaccineEligibleVFC");
					if (mValue != null) {
						value = bean.getVaccineEligibleVFC();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineHealthDistrict");
					if (mValue != null) {
						value = bean.getVaccineHealthDistrict();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineLotNumber");
					if (mValue != null) {
						value = bean.getVaccineLotNumber();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturer");
					if (mValue != null) {
						value = bean.getVaccineManufacturer();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineManufacturerCode");
					if (mValue != null) {
						value = bean.getVaccineManufacturerCode();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineName");
					if (mValue != null) {
						value = bean.getVaccineName();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InformationSource");
					if (mValue != null) {
						value = bean.getInformationSource();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Indication");
					if (mValue != null) {
						value = bean.getIndication();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("TbIndurationResult");
					if (mValue != null) {
						value = bean.getTbIndurationResult();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VisFormGivenDate");
					if (mValue != null) {
						value = bean.getVisFormGivenDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ParentalConsent");
					if (mValue != null) {
						value = bean.getParentalConsent();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("InstructionsGiven");
					if (mValue != null) {
						value = bean.getInstructionsGiven();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccineExpirationDate");
					if (mValue != null) {
						value = bean.getVaccineExpirationDate();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("EnteredByIdRemote");
					if (mValue != null) {
						value = bean.getEnteredByIdRemote();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("VaccinePubliclySupplied");
					if (mValue != null) {
						value = bean.getVaccinePubliclySupplied();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ValidVaccine");
					if (mValue != null) {
						value = bean.getValidVaccine();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("ProcedureCodeClassification");
					if (mValue != null) {
						value = bean.getProcedureCodeClassification();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Dose");
					if (mValue != null) {
						value = bean.getDose();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("AdministeredAmount");
					if (mValue != null) {
						value = bean.getAdministeredAmount();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Vaccinator");
					if (mValue != null) {
						value = bean.getVaccinator();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("Recorder");
					if (mValue != null) {
						value = bean.getRecorder();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					mValue = (Value) mValueMap.get("SystemEntryTimestamp");
					if (mValue != null) {
						value = bean.getSystemEntryTimestamp();
						if (value == null) {
							value = "\"\"";
						}
						if (mValue.needsTranslation()) {
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);					
					}
					// set the collected values on the segment and copy the globals back
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Merge after RXR is filled, so the next copy taken in this loop starts from
					// the updated globals.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					}
				}
			} else if (segmentId.equals("OBX")) {
				// peak is called with OBX while the current id is OBX. The level it reports
				// becomes the parent level passed to dig_2_1 for each observation, while this loop
				// keeps using parentLevel for the group itself.
				Walker peakWalker = walker.peak("OBX");
				String new_parentLevel = peakWalker.getParentLevel();
				// Records only whether the iterator gave at least one observation, not how many
				// OBX segments were written.
				boolean taken = false;
				// The iterator must yield only ObservationResultDataBean objects; anything else
				// fails the cast on the next line. Beans are handed to dig_2_1 in iteration order.
				for (Iterator it = bean.getObservationResultIterator(); it.hasNext();) {
					ObservationResultDataBean childBean = (ObservationResultDataBean) it.next();
					// Set before the child call, so a single observation is enough to take the
					// written-segment path below.
					taken = true;
					// The same walker object goes to dig_2_1, so canGoNext below reads whatever
					// position the child left it at.
					dig_2_1(message, walker, childBean, new_parentLevel, messageProperties);
					// Checked after each child, so the first observation is always handed over.
					// Once the grammar allows no further OBX, the remaining beans are dropped
					// without any error.
					if (! walker.canGoNext("OBX")) {
						break;
					}
				}
				// If at least one observation was handed over, the walk continues from the
				// walker's current position, as after a written segment, and mayLoop becomes
				// false. If there were none, OBX is skipped like any unmatched id, using the
				// current mayLoop.
				if (taken) {
					nextSegmentId = walker.getNextDownTheLine(parentLevel);
					mayLoop = false;
				} else {
					nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
				}
			} else {
				// Any id not handled above is skipped, including ZSV for other application types.
				// The walker gets the id, the level and mayLoop so it can choose the next
				// candidate.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
			}
		}
		// Runs once the walker returns null, including when no segment was written at all. The
		// walker is left at the end of this loop level for the caller.
		walker.advanceToEndOfLoop(parentLevel);
	}

  /*
   * Builds the patient part of an update message from a PatientDataBean by walking the grammar. PID,
   * PV1 and PD1 are filled here from the bean. ZSP is filled too, but only for one application type.
   * NK1 and ORC/RXA groups go to dig_1 and dig_2, once per child bean. Every other segment id is
   * stepped over without adding anything.
   */
	/**
	 * Walks the segments the grammar allows under parentLevel, starting with the first one around
	 * the loop. It stops when the walker returns no next id, then moves the walker to the end of
	 * the loop. Segments are added to message in the order the walker yields them. A
	 * Grammar.ValidateException from any call propagates to the caller. Segments already added
	 * stay in message, and that can include one whose fields were never set, because message.add
	 * runs before the fields are filled.
	 */
	public void dig(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException
	{
		// Stays true until this level has written something: a filled PID, PV1, PD1 or ZSP, or at
		// least one next-of-kin or vaccination child. It is passed only to the three-argument
		// getNextDownTheLine, the call used when an id is stepped over.
		boolean mayLoop = true;
		// A null here means the loop body never runs, and only advanceToEndOfLoop is applied.
		String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		// Every branch assigns nextSegmentId before the next pass. The loop ends only when the
		// walker returns null.
		while (nextSegmentId != null)
		{
			String segmentId = nextSegmentId;
			// ZSP is handled only when the external application type equals "STC-IWeb". Because
			// the constant is on the left, a null type gives false instead of throwing. Any other
			// ZSP falls to the last else and is stepped over like an unknown id. The inner branch
			// for ZSP repeats this test, and the two must stay in step. If this test let a ZSP
			// through that the inner one rejected, the segment would be added to the message with
			// no fields set.
			if (segmentId.equals("PID") 
				|| segmentId.equals("PV1") 
				|| segmentId.equals("PD1")
				|| (segmentId.equals("ZSP") && "STC-IWeb".equals(messageProperties.getExternalApplicationType()))
				)
			{
				// The segment is created empty and added to the message at once. Its fields are
				// set later on this same object, after the walker has already moved on.
				Segment segment = new Segment(segmentId);
				message.add(segment);
				// The walker consumes segmentId first. The id for the next pass is then fixed
				// here, before any field of this segment is filled.
				walker.next(segmentId);
				// Something has now been written at this level, so later ids that are stepped over
				// are passed mayLoop false.
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
				// PID: every patient-level bean property is offered. Only those whose key is in
				// the PID metadata value map are placed into params; the rest never reach the
				// segment.
				if (segmentId.equals("PID"))
				{
					// Must return the PID metadata. A null result would throw at the
					// getValueSetMap call below.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
					// This is a working copy of the global map. The HashMap copy constructor
					// throws NullPointerException if getGlobalHashMap returns null. Bean values
					// are written into this copy, not into the global map. Because the copy starts
					// with every global entry, a field name equal to a global name replaces that
					// global only inside this copy.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					// The value map is resolved against params while it still holds only the
					// globals, before any bean value is added.
					Map mValueMap = mSegment.getValueSetMap(params);
					// Every block that follows has the same shape. It looks up a key in mValueMap
					// and skips the bean property when the key is absent. Otherwise it reads the
					// property, replaces null with the HL7 null marker, translates when the
					// metadata asks, and stores the result under the name the metadata gives. The
					// key strings must match the metadata keys exactly, because a key with no
					// entry gets null from get and its field is skipped without notice.
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					// A missing entry means this segment's metadata has no FacilityIdLocal value.
					// The bean property is then not read, and nothing is written for it, not even
					// the null marker.
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						// A missing bean value is not left out. It becomes a string of two double
						// quotes, which in HL7 v2 marks a field as explicitly null. As a result,
						// an update carries every mapped field whether or not the bean has it set.
						if (value == null)
						{
							value = "\"\"";
						}
						// Translation also runs on the null marker when the value is flagged.
						// translateToExternal therefore receives two double quotes, never null,
						// for an absent property.
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						// The key comes from getName(params), which sees every entry the earlier
						// blocks have already added. Reordering the blocks could change the key a
						// later value is stored under. If two values resolve to the same name, the
						// later block's value replaces the earlier one in params.
						params.put(mValue.getName(params), value);
					}
					// Remote and local ids are separate keys, so the metadata may map either one,
					// both, or neither.
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// AliasFirst, AliasLast and AliasMiddle are looked up one by one. A segment
					// whose metadata maps only some of them gets only those, and the rest are not
					// sent even as null markers.
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// The patient address parts from AddressCity to AddressZip are independent
					// keys. Each part is skipped or sent on its own, depending on the metadata.
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Facility properties are offered to the patient segments as well. They reach
					// a segment only when its metadata names them.
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Physician properties follow the same rule as the facility ones. The segment
					// metadata alone decides whether any of them is written here.
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// The set id is taken from the bean like any other property, and nothing in
					// this method numbers segments. A null set id is therefore sent as the null
					// marker whenever the metadata maps it.
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// MiscellaneousVariable1 to MiscellaneousVariable8 are eight separate keys,
					// each skipped independently when the metadata does not name it.
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Race2 to Race5 are separate from Race, with their own keys and bean
					// properties. Filling Race does not fill any of them.
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// The whole params map is passed, not only the keys added above. That covers
					// the globals plus every mapped bean value for this segment.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Runs after the segment is filled. Later branches take a fresh copy of
					// getGlobalHashMap, so whatever this call leaves there is what they start
					// from.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("PV1"))
				{
					// PV1 offers the same bean properties as PID, in the same order. Which of them
					// reach PV1 depends only on the PV1 metadata. A property added to one branch
					// is not picked up by the others.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("PV1");
					// This is a fresh copy of the globals. Values put into params for another
					// segment are visible here only through what mergeGlobalsBack left in the
					// global map.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					Map mValueMap = mSegment.getValueSetMap(params);
					// The blocks below follow the same look-up, null-marker, translate and store
					// steps as in PID. The same order rule holds, because getName sees the entries
					// already added.
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Fills PV1 from its own params copy, which holds the globals plus the
					// PV1-mapped values.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Passes the PV1 params back in the same way as for PID, after the segment is
					// filled.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("ZSP") && "STC-IWeb".equals(messageProperties.getExternalApplicationType()))
				{
					// This branch is reached only when the outer test has already accepted ZSP for
					// this application type, so its own type check always holds here. It offers
					// the same property list and order as PID, resolved against the ZSP metadata.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("ZSP");
					// A fresh copy of the globals, like in the other branches. Each segment's
					// params start from the global map as it stands now.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					Map mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Fills ZSP from its params copy, including the globals as well as the mapped
					// values.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Passes the ZSP params back after the segment is filled, matching the other
					// branches.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
				else if (segmentId.equals("PD1"))
				{
					// PD1 is tested last in this chain, but the order of these tests has no
					// effect, because each id matches only one of them. It offers the same
					// property list and order as PID, resolved against the PD1 metadata.
					MetaData.SegmentInfo mSegment = mMessage.getSegment("PD1");
					// A fresh copy of the globals, independent of the params used for the segments
					// before it.
					Map params = new HashMap(messageProperties.getGlobalHashMap());
					Map mValueMap = mSegment.getValueSetMap(params);
					MetaData.Value mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
					if (mValue != null)
					{
						String value = bean.getFacilityIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
					if (mValue != null)
					{
						String value = bean.getFacilityIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdLocal();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
					if (mValue != null)
					{
						String value = bean.getPhysicianIdRemote();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasFirst");
					if (mValue != null)
					{
						String value = bean.getAliasFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasLast");
					if (mValue != null)
					{
						String value = bean.getAliasLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
					if (mValue != null)
					{
						String value = bean.getAliasMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthOrder");
					if (mValue != null)
					{
						String value = bean.getBirthOrder();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthPlace");
					if (mValue != null)
					{
						String value = bean.getBirthPlace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
					if (mValue != null)
					{
						String value = bean.getSystemEntryUsername();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCity");
					if (mValue != null)
					{
						String value = bean.getAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCountry");
					if (mValue != null)
					{
						String value = bean.getAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressCounty");
					if (mValue != null)
					{
						String value = bean.getAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressState");
					if (mValue != null)
					{
						String value = bean.getAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
					if (mValue != null)
					{
						String value = bean.getAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
					if (mValue != null)
					{
						String value = bean.getAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressZip");
					if (mValue != null)
					{
						String value = bean.getAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthCountry");
					if (mValue != null)
					{
						String value = bean.getBirthCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthDate");
					if (mValue != null)
					{
						String value = bean.getBirthDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
					if (mValue != null)
					{
						String value = bean.getBirthFileNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthState");
					if (mValue != null)
					{
						String value = bean.getBirthState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BlockRecall");
					if (mValue != null)
					{
						String value = bean.getBlockRecall();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
					if (mValue != null)
					{
						String value = bean.getEligibleVFC();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Email");
					if (mValue != null)
					{
						String value = bean.getEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Ethnicity");
					if (mValue != null)
					{
						String value = bean.getEthnicity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCity();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCountry();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressCounty();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressState();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressStreet2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
					if (mValue != null)
					{
						String value = bean.getFacilityAddressZip();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
					if (mValue != null)
					{
						String value = bean.getFacilityEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityFax");
					if (mValue != null)
					{
						String value = bean.getFacilityFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getFacilityHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityName");
					if (mValue != null)
					{
						String value = bean.getFacilityName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
					if (mValue != null)
					{
						String value = bean.getFacilityPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
					if (mValue != null)
					{
						String value = bean.getFacilityPhysicalAddress();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Gender");
					if (mValue != null)
					{
						String value = bean.getGender();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
					if (mValue != null)
					{
						String value = bean.getHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("InactiveCode");
					if (mValue != null)
					{
						String value = bean.getInactiveCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
					if (mValue != null)
					{
						String value = bean.getManagedCarePlanName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
					if (mValue != null)
					{
						String value = bean.getMedicaidNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
					if (mValue != null)
					{
						String value = bean.getMedicalRecordNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
					if (mValue != null)
					{
						String value = bean.getMotherMaidenName();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameFirst");
					if (mValue != null)
					{
						String value = bean.getNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameLast");
					if (mValue != null)
					{
						String value = bean.getNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameMiddle");
					if (mValue != null)
					{
						String value = bean.getNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("NameSuffix");
					if (mValue != null)
					{
						String value = bean.getNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
					if (mValue != null)
					{
						String value = bean.getPatientExternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientId");
					if (mValue != null)
					{
						String value = bean.getPatientId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Phone");
					if (mValue != null)
					{
						String value = bean.getPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
					if (mValue != null)
					{
						String value = bean.getPhysicalAddressStreet1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianBomexNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
					if (mValue != null)
					{
						String value = bean.getPhysicianDONumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
					if (mValue != null)
					{
						String value = bean.getPhysicianEmail();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
					if (mValue != null)
					{
						String value = bean.getPhysicianFax();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
					if (mValue != null)
					{
						String value = bean.getPhysicianHealthDistrict();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
					if (mValue != null)
					{
						String value = bean.getPhysicianInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameFirst();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameLast();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameMiddle();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
					if (mValue != null)
					{
						String value = bean.getPhysicianNameSuffix();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
					if (mValue != null)
					{
						String value = bean.getPhysicianPhone();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
					if (mValue != null)
					{
						String value = bean.getPhysicianSSN();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
					if (mValue != null)
					{
						String value = bean.getPhysicianTypeCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
					if (mValue != null)
					{
						String value = bean.getPrimaryLanguage();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ProgramList");
					if (mValue != null)
					{
						String value = bean.getProgramList();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race");
					if (mValue != null)
					{
						String value = bean.getRace();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
					if (mValue != null)
					{
						String value = bean.getSchoolDistrictCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
					if (mValue != null)
					{
						String value = bean.getSegmentSetId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
					if (mValue != null)
					{
						String value = bean.getSocialSecurityNumber();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
					if (mValue != null)
					{
						String value = bean.getStateRegistryId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
					if (mValue != null)
					{
						String value = bean.getImmunizationRegistryStatus();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Deceased");
					if (mValue != null)
					{
						String value = bean.getDeceased();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PublicityCode");
					if (mValue != null)
					{
						String value = bean.getPublicityCode();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Comment");
					if (mValue != null)
					{
						String value = bean.getComment();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
					if (mValue != null)
					{
						String value = bean.getPatientInternalId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
					if (mValue != null)
					{
						String value = bean.getPatientMpiId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Consent");
					if (mValue != null)
					{
						String value = bean.getConsent();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable1();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable6();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable7();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
					if (mValue != null)
					{
						String value = bean.getMiscellaneousVariable8();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
					if (mValue != null)
					{
						String value = bean.getBirthMultiple();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race2");
					if (mValue != null)
					{
						String value = bean.getRace2();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race3");
					if (mValue != null)
					{
						String value = bean.getRace3();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race4");
					if (mValue != null)
					{
						String value = bean.getRace4();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("Race5");
					if (mValue != null)
					{
						String value = bean.getRace5();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
					if (mValue != null)
					{
						String value = bean.getEligibleVFCEffectiveDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
					if (mValue != null)
					{
						String value = bean.getConsentSignedDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AddressType");
					if (mValue != null)
					{
						String value = bean.getAddressType();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
					if (mValue != null)
					{
						String value = bean.getFacilityIdImmTrac();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
					if (mValue != null)
					{
						String value = bean.getAffirmationProvider();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
					if (mValue != null)
					{
						String value = bean.getAffirmationDate();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
					if (mValue != null)
					{
						String value = bean.getPatientImmtracId();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
					if (mValue != null)
					{
						String value = bean.getConsentDisaster();
						if (value == null)
						{
							value = "\"\"";
						}
						if (mValue.needsTranslation())
						{
							value = translateToExternal(mValue, value);
						}
						params.put(mValue.getName(params), value);
					}
					// Fills PD1 from its params copy, which holds the globals plus the PD1-mapped
					// values.
					Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
					// Passes the PD1 params back after the segment is filled, as in the other
					// branches.
					mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
				}
			}
			else if (segmentId.equals("NK1"))
			{
				// The peeked walker is used only to read the parent level of the NK1 group. The
				// walker that actually moves is the one passed to dig_1.
				Grammar.Walker peakWalker = walker.peak("NK1");
				String new_parentLevel = peakWalker.getParentLevel();
				// Records whether the bean had at least one next-of-kin. If it had none, NK1 is
				// stepped over like an unhandled id.
				boolean taken = false;
				// dig_1 is called once per next-of-kin bean, in iterator order. An element that is
				// not a NextOfKinDataBean throws ClassCastException at the cast.
				Iterator it = bean.getNextOfKinIterator();
				while (it.hasNext())
				{
					NextOfKinDataBean childBean  = (NextOfKinDataBean)it.next();
					taken = true;
					dig_1(message, walker, childBean, new_parentLevel, messageProperties);
					// Stops as soon as the grammar allows no further NK1. Any next-of-kin beans
					// still left in the iterator are not written.
					if (!walker.canGoNext("NK1")) break;
				}
				// No child was written, so NK1 is stepped over using the current mayLoop. The
				// continue skips the mayLoop reset and the one-argument lookup below, which apply
				// only after something was written.
				if (!taken)
				{
					nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
					continue;
				}
				// At least one NK1 group was written, so this level now has content.
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
			}
			else if (segmentId.equals("ORC") || segmentId.equals("RXA"))
			{
				// Both ORC and RXA are peeked, whichever of the two ids was actually seen, and the
				// group is dug at one level chosen from the two.
				Grammar.Walker orcWalker = walker.peak("ORC");
				String new_parentLevel = orcWalker.getParentLevel();
				Grammar.Walker rxaWalker = walker.peak("RXA");
				String rxaParentLevel = rxaWalker.getParentLevel();
				// use the shallower of the two parent levels
				if (rxaParentLevel.length() < new_parentLevel.length())
				{
					// The levels are compared by string length alone. When the lengths are equal,
					// the ORC level is kept. For example, a 3-character RXA level replaces a
					// 5-character ORC level.
					new_parentLevel = rxaParentLevel;
				}
				// Records whether the bean had at least one vaccination. If it had none, this ORC
				// or RXA id is stepped over like an unhandled one.
				boolean taken = false;
				// dig_2 is called once per vaccination bean, in iterator order. An element that is
				// not a VaccinationDataBean throws ClassCastException at the cast.
				Iterator it = bean.getVaccinationIterator();
				while (it.hasNext())
				{
					VaccinationDataBean childBean  = (VaccinationDataBean)it.next();
					taken = true;
					dig_2(message, walker, childBean, new_parentLevel, messageProperties);
					// Goes on while either ORC or RXA may still follow. It stops only when neither
					// can, and any vaccination beans still left are not written.
					if (!walker.canGoNext("ORC") && !walker.canGoNext("RXA")) break;
				}
				// No vaccination was written, so the id is stepped over with the current mayLoop.
				// The continue skips the reset below, as in the NK1 branch.
				if (!taken)
				{
					nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
					continue;
				}
				// At least one vaccination group was written, so this level now has content.
				mayLoop = false;
				nextSegmentId = walker.getNextDownTheLine(parentLevel);
			}
			else
			{
				// Any other id adds no segment and leaves mayLoop as it is. That includes ZSP for
				// any other application type. The walker simply steps past it.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
			}
		}
		// Runs once the walker has no further id, leaving the walker at the end of the loop for
		// the caller.
		walker.advanceToEndOfLoop(parentLevel);
	}

	/**
	 * This fills one next-of-kin bean from the segments of its group, starting at the given
	 * segment and moving the shared walker forward as it goes. It throws ValidateException if the
	 * walker rejects a segment order.
	 */
	public Segment walk_2(Segment segment, Grammar.Walker walker, NextOfKinDataBean bean, String parent_level)
			throws Grammar.ValidateException {
		String segmentId;
		// first_row marks where this group began. A later segment at the same or an earlier row
		// belongs to a sibling or a new repeat.
		int first_row = walker.getRow();
		boolean first = true;
		Segment peakSegment = segment;
		Grammar.Walker peakWalker = walker;
		while (peakSegment != null) {
			// The first segment is always taken. After that, a segment joins this group only if
			// the grammar places it under parent_level and at a row past first_row. For example,
			// with first_row 3, a segment peeked at row 4 is taken, while one at row 3 (a new
			// repeat of this group) or outside the parent stops the loop.
			if (first || (peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow())) {
				first = false;
			} else {
				break;
			}
			segment = peakSegment;
			// On the first pass peakWalker is the caller's walker and already sits on this
			// segment. Later passes hold only a peek, so the real walker must be moved with next()
			// before reading the segment.
			if (walker != peakWalker) {
				walker.next(segment.getId());
			}
			segmentId = segment.getId();
			// Only NK1 fields are copied. Any other segment inside the group is consumed and
			// walked past without touching the bean.
			if (segmentId.equals("NK1")) {
				Map parameters = segment.getParameters();
				MetaData.Value mValue = segment.getParameterValueByMethodName("AddressCity");
				if (mValue != null) {
					// The field's name is resolved against this segment's parameter map. A missing
					// or null entry leaves the bean's current value in place rather than clearing
					// it. A non-String entry would fail the cast with ClassCastException.
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						// Coded values are mapped to internal codes only when the metadata asks
						// for it. Otherwise the raw text is stored.
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressCity(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressCountry(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressCounty(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressState");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressState(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressStreet1(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressStreet2(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressZip(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Email");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setEmail(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setNameFirst(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameLast");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setNameLast(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setNameMiddle(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setNameSuffix(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Phone");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setPhone(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setSegmentSetId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setSocialSecurityNumber(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressType");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAddressType(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Relationship");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setRelationship(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("NextOfKinId");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setNextOfKinId(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Fax");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setFax(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("OrganizationName");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setOrganizationName(value);
					}
				}
			}
			// Peeking does not move the walker. This lets the loop test the next segment against
			// the group bounds and leave it untouched for the caller if it belongs elsewhere.
			peakSegment = segment.getNextSegment();
			if (peakSegment != null) {
				peakWalker = walker.peak(peakSegment.getId());
			} else {
				peakWalker = null;
			}
		}
		// This returns the last segment consumed, not the one that ended the loop. A caller
		// continues from getNextSegment() of it, so the stopping segment is not skipped.
		return segment;

	}

	/**
	 * This walks a run of note segments without copying any field into the bean. It uses the same
	 * bounds as the other walks and only advances the walker and the segment position.
	 */
	public Segment walk_3_4_2(Segment segment, Grammar.Walker walker, NoteDataBean bean, String parent_level)
			throws Grammar.ValidateException {
		int first_row = walker.getRow();
		boolean first = true;
		Segment peakSegment = segment;
		Grammar.Walker peakWalker = walker;
		while (peakSegment != null) {
			if (first || (peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow())) {
				first = false;
			} else {
				break;
			}
			segment = peakSegment;
			if (walker != peakWalker) {
				walker.next(segment.getId());
			}
			// The id is read and discarded. No note field is set from the segment.
			segment.getId();
			peakSegment = segment.getNextSegment();
			if (peakSegment != null) {
				peakWalker = walker.peak(peakSegment.getId());
			} else {
				peakWalker = null;
			}
		}
		return segment;

	}


	/**
	 * This builds a PatientDataBean by walking the message from its first segment. The walker
	 * starts at the grammar position for that segment's id.
	 */
	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException {
		PatientDataBean bean = new PatientDataBean();
		// The shared message fields are filled by the base class first. The segment walk below
		// then adds the patient data to the same bean.
		super.translateToObject(message, bean);

		Segment segment = message.getFirstSegment();
		// Any failure during the walk is wrapped as UnableToTranslateException, including a
		// NullPointerException from a message with no first segment.
		try {
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			walk(segment, walker, bean, walker.getParentLevel());
		} catch (Exception e) {
			throw new Translator.UnableToTranslateException(e);
		}

		return bean;
	}

	/**
	 * This fills one observation bean from its OBX segment and hands each nested NTE run to the
	 * note walk. It stops at the first segment that falls outside the group.
	 */
	public Segment walk_3_4(Segment segment, Grammar.Walker walker, ObservationResultDataBean bean, String parent_level)
			throws Grammar.ValidateException {
		String segmentId;
		int first_row = walker.getRow();
		boolean first = true;
		Segment peakSegment = segment;
		Grammar.Walker peakWalker = walker;
		while (peakSegment != null) {
			if (first || (peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow())) {
				first = false;
			} else {
				break;
			}
			segment = peakSegment;
			if (walker != peakWalker) {
				walker.next(segment.getId());
			}
			segmentId = segment.getId();
			// Only OBX fields are copied. Each field absent from the metadata or the message is
			// skipped, so the bean keeps whatever it held before.
			if (segmentId.equals("OBX")) {
				Map parameters = segment.getParameters();
				MetaData.Value mValue = segment.getParameterValueByMethodName("Value");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setValue(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("SampleAnalyzedDate");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setSampleAnalyzedDate(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("AbnormalFlag");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setAbnormalFlag(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Identifier");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setIdentifier(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ReferenceRange");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setReferenceRange(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Status");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setStatus(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("Units");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setUnits(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("IdentifierText");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setIdentifierText(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ValueCoded");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setValueCoded(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ValueCodedTable");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setValueCodedTable(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ValueCodedText");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setValueCodedText(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ValueNumeric");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setValueNumeric(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ValueString");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setValueString(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ValueType");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setValueType(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("IdentifierTable");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setIdentifierTable(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ResultStatus");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setResultStatus(value);
					}
				}
				mValue = segment.getParameterValueByMethodName("ObservationDate");
				if (mValue != null) {
					String value = (String) parameters.get(mValue.getName(parameters));
					if (value != null) {
						if (mValue.needsTranslation()) {
							value = translateToInternal(mValue, value);
						}
						bean.setObservationDate(value);
					}
				}
			}
			/* Entering children. */
			if (segmentId.equals("NTE")) {
				// The note walk consumes the whole NTE run and returns the last segment it used.
				// Reassigning here makes the next peek start after the notes instead of reading
				// them again as part of this result.
				segment = walk_3_4_2(segment, walker, bean.addNote(), walker.getRepeatLevel());
			}
			peakSegment = segment.getNextSegment();
			if (peakSegment != null) {
				peakWalker = walker.peak(peakSegment.getId());
			} else {
				peakWalker = null;
			}
		}
		return segment;

	}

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

  /*
   * This translator fills a PatientDataBean from the segments under a patient. It delegates NK1
   * segments to walk_2 and ORC/RXA segments to walk_3, each with its own bean.
   */
	/*
	 * Steps through a patient's segments, copies each mapped value into the patient bean,
	 * and passes NK1 and ORC/RXA segments on to the next-of-kin and vaccination walkers.
	 */
	public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean patientDataBean, String level) throws Grammar.ValidateException 
	{
		// The row at entry bounds the walk. After the first pass, a segment is taken only if its
		// looked-ahead position is below level and on a row greater than this one.
		int start_row = walker.getRow();
		// loop through all the segments
		String segmentId;
		// These locals are reassigned at the top of every field block below, so no lookup result
		// or value carries over from one field to the next.
		String mapMethodName = null;
		Map params = null;
		MetaData.Value mapValue = null;
		String value = null;
		// Seeding nextSegment and nextWalker with the arguments makes the first pass handle the
		// incoming segment. It also makes "walker != nextWalker" false on that pass.
		Segment nextSegment = segment;
		Grammar.Walker nextWalker = walker;
		// This flag must stay. At entry start_row equals the walker's current row, so the row test
		// "start_row < getRow()" is false for the first segment. For example, entering at row 5
		// gives 5 < 5, and without the flag the loop would never run, so the segment passed in
		// would not be processed.
		boolean first = true;
		// loop through until everything below the level is laready processed
		while (nextSegment != null && (first || nextWalker.isDescendent(level) && start_row < nextWalker.getRow())
				) 
		{
			first = false;
			segment = nextSegment;
			// On the first pass nextWalker is still the same object as walker, so the walker is
			// left where the caller placed it for the incoming segment. On later passes nextWalker
			// holds the look-ahead result from the end of the previous pass.
			if (walker != nextWalker)
			{
				// The walker is moved onto the current segment only on later passes, before the
				// segment is read, so that getRepeatLevel() and walk_2/walk_3 see a walker that
				// matches the segment they are given.
				walker.next(segment.getId());
			}
			// The id is taken from the segment variable assigned just before the walker is
			// advanced, and that variable is the same one later read for the next segment.
			segmentId = segment.getId();
			// is this a PID, PV1, ZSP (PD1?)
			if (segmentId.equals("PD1") || segmentId.equals("PID") || segmentId.equals("PV1") || segmentId.equals("ZSP")) 
			{
				// The parameter map is fetched once per segment and shared by every lookup below.
				// Each getName(params) call resolves its key against this same map.
				params = segment.getParameters();
				// Each block below has the same shape: look up the mapping by method name, read
				// the raw value, translate it if flagged, then set it. The blocks are independent
				// of one another, so their order within a segment does not change the result.
				mapMethodName = "FacilityIdLocal";
				// A null result means this segment type has no mapping for the method name. Such a
				// field is skipped, so each segment type fills only the fields it maps.
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					// The map is raw, so every mapped entry must hold a String. Any other type
					// throws ClassCastException on this cast. A key with no entry gives null, and
					// the field is skipped.
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						// Only values flagged as needing translation pass through
						// translateToInternal. All others are stored exactly as they appear in the
						// message.
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						// The setter runs only for a non-null value. A field missing from this
						// segment keeps whatever an earlier PD1, PID, PV1 or ZSP stored, and a
						// later segment that maps the same name overwrites it.
						patientDataBean.setFacilityIdLocal(value);
					}
				}
				// The local and remote facility ids are looked up separately. A segment that maps
				// only one of them leaves the other unchanged.
				mapMethodName = "FacilityIdRemote";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityIdRemote(value);
					}
				}
				mapMethodName = "PhysicianIdLocal";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianIdLocal(value);
					}
				}
				mapMethodName = "PhysicianIdRemote";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianIdRemote(value);
					}
				}
				// Each alias part has its own lookup, so a partial alias in a later segment
				// replaces only the parts it carries.
				mapMethodName = "AliasFirst";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAliasFirst(value);
					}
				}
				mapMethodName = "AliasLast";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAliasLast(value);
					}
				}
				mapMethodName = "AliasMiddle";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAliasMiddle(value);
					}
				}
				// BirthOrder here and BirthMultiple further down are separate fields. Neither is
				// derived from the other.
				mapMethodName = "BirthOrder";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthOrder(value);
					}
				}
				mapMethodName = "BirthPlace";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthPlace(value);
					}
				}
				mapMethodName = "SystemEntryUsername";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSystemEntryUsername(value);
					}
				}
				mapMethodName = "AddressCity";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressCity(value);
					}
				}
				mapMethodName = "AddressCountry";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressCountry(value);
					}
				}
				mapMethodName = "AddressCounty";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressCounty(value);
					}
				}
				mapMethodName = "AddressState";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressState(value);
					}
				}
				mapMethodName = "AddressStreet1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressStreet1(value);
					}
				}
				mapMethodName = "AddressStreet2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressStreet2(value);
					}
				}
				mapMethodName = "AddressZip";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressZip(value);
					}
				}
				mapMethodName = "BirthCountry";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthCountry(value);
					}
				}
				// The birth date is stored as a String. Any reformatting happens only through
				// translateToInternal, and only if the mapping is flagged for translation.
				mapMethodName = "BirthDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthDate(value);
					}
				}
				mapMethodName = "BirthFileNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthFileNumber(value);
					}
				}
				mapMethodName = "BirthState";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthState(value);
					}
				}
				mapMethodName = "BlockRecall";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBlockRecall(value);
					}
				}
				// EligibleVFC and EligibleVFCEffectiveDate, further down, are set independently,
				// so a message can change one without the other.
				mapMethodName = "EligibleVFC";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEligibleVFC(value);
					}
				}
				mapMethodName = "Email";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEmail(value);
					}
				}
				mapMethodName = "Ethnicity";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEthnicity(value);
					}
				}
				// The facility address fields mirror the patient address fields above but go to
				// separate setters. Neither set ever fills the other.
				mapMethodName = "FacilityAddressCity";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressCity(value);
					}
				}
				mapMethodName = "FacilityAddressCountry";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressCountry(value);
					}
				}
				mapMethodName = "FacilityAddressCounty";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressCounty(value);
					}
				}
				mapMethodName = "FacilityAddressState";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressState(value);
					}
				}
				mapMethodName = "FacilityAddressStreet1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressStreet1(value);
					}
				}
				mapMethodName = "FacilityAddressStreet2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressStreet2(value);
					}
				}
				mapMethodName = "FacilityAddressZip";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityAddressZip(value);
					}
				}
				mapMethodName = "FacilityEmail";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityEmail(value);
					}
				}
				mapMethodName = "FacilityFax";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityFax(value);
					}
				}
				mapMethodName = "FacilityHealthDistrict";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityHealthDistrict(value);
					}
				}
				mapMethodName = "FacilityName";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityName(value);
					}
				}
				mapMethodName = "FacilityPhone";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityPhone(value);
					}
				}
				mapMethodName = "FacilityPhysicalAddress";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityPhysicalAddress(value);
					}
				}
				// Gender is copied like any other field. A coded value is mapped only if its
				// mapping asks for translation.
				mapMethodName = "Gender";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setGender(value);
					}
				}
				mapMethodName = "HealthDistrict";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setHealthDistrict(value);
					}
				}
				mapMethodName = "InactiveCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setInactiveCode(value);
					}
				}
				mapMethodName = "ManagedCarePlanDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setManagedCarePlanDate(value);
					}
				}
				mapMethodName = "ManagedCarePlanId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setManagedCarePlanId(value);
					}
				}
				mapMethodName = "ManagedCarePlanName";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setManagedCarePlanName(value);
					}
				}
				mapMethodName = "MedicaidNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMedicaidNumber(value);
					}
				}
				mapMethodName = "MedicalRecordNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMedicalRecordNumber(value);
					}
				}
				mapMethodName = "MotherMaidenName";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMotherMaidenName(value);
					}
				}
				// Name parts are looked up one by one. A segment that maps only NameLast leaves
				// the first, middle and suffix values from earlier segments in place.
				mapMethodName = "NameFirst";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameFirst(value);
					}
				}
				mapMethodName = "NameLast";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameLast(value);
					}
				}
				mapMethodName = "NameMiddle";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameMiddle(value);
					}
				}
				mapMethodName = "NameSuffix";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setNameSuffix(value);
					}
				}
				// The several patient identifiers (external, plain, internal, MPI and Immtrac)
				// each have their own lookup and setter. None of them is derived from another
				// here.
				mapMethodName = "PatientExternalId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientExternalId(value);
					}
				}
				mapMethodName = "PatientId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientId(value);
					}
				}
				mapMethodName = "Phone";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhone(value);
					}
				}
				mapMethodName = "PhysicalAddressStreet1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicalAddressStreet1(value);
					}
				}
				// The physician fields can be filled by any of the four patient-level segment
				// types. As with every field, the last segment that maps one wins.
				mapMethodName = "PhysicianBomexNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianBomexNumber(value);
					}
				}
				mapMethodName = "PhysicianDONumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianDONumber(value);
					}
				}
				mapMethodName = "PhysicianEmail";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianEmail(value);
					}
				}
				mapMethodName = "PhysicianFax";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianFax(value);
					}
				}
				mapMethodName = "PhysicianHealthDistrict";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianHealthDistrict(value);
					}
				}
				mapMethodName = "PhysicianInternalId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianInternalId(value);
					}
				}
				mapMethodName = "PhysicianNameFirst";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameFirst(value);
					}
				}
				mapMethodName = "PhysicianNameLast";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameLast(value);
					}
				}
				mapMethodName = "PhysicianNameMiddle";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameMiddle(value);
					}
				}
				mapMethodName = "PhysicianNameSuffix";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianNameSuffix(value);
					}
				}
				mapMethodName = "PhysicianPhone";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianPhone(value);
					}
				}
				mapMethodName = "PhysicianSSN";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianSSN(value);
					}
				}
				mapMethodName = "PhysicianTypeCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPhysicianTypeCode(value);
					}
				}
				mapMethodName = "PrimaryLanguage";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPrimaryLanguage(value);
					}
				}
				mapMethodName = "ProgramList";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setProgramList(value);
					}
				}
				// Race and Race2 through Race5 are five separate lookups. Mapping a later one
				// never clears or shifts the earlier ones.
				mapMethodName = "Race";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace(value);
					}
				}
				mapMethodName = "SchoolDistrictCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSchoolDistrictCode(value);
					}
				}
				// Every patient-level segment type may map SegmentSetId, so the bean ends up
				// holding the value from the last such segment processed.
				mapMethodName = "SegmentSetId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSegmentSetId(value);
					}
				}
				mapMethodName = "SocialSecurityNumber";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setSocialSecurityNumber(value);
					}
				}
				mapMethodName = "StateRegistryId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setStateRegistryId(value);
					}
				}
				// This status is copied like the other fields, with no check against other bean
				// fields at this level.
				mapMethodName = "ImmunizationRegistryStatus";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setImmunizationRegistryStatus(value);
					}
				}
				mapMethodName = "Deceased";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setDeceased(value);
					}
				}
				mapMethodName = "PublicityCode";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPublicityCode(value);
					}
				}
				mapMethodName = "Comment";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setComment(value);
					}
				}
				mapMethodName = "PatientInternalId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientInternalId(value);
					}
				}
				mapMethodName = "PatientMpiId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientMpiId(value);
					}
				}
				// Consent, ConsentSignedDate and ConsentDisaster are set independently. A message
				// may carry a date without the consent value, or the other way round.
				mapMethodName = "Consent";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setConsent(value);
					}
				}
				// The eight miscellaneous variables are filled by position, 1 through 8, each from
				// its own method name. An unmapped one stays as it was.
				mapMethodName = "MiscellaneousVariable1";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable1(value);
					}
				}
				mapMethodName = "MiscellaneousVariable2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable2(value);
					}
				}
				mapMethodName = "MiscellaneousVariable3";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable3(value);
					}
				}
				mapMethodName = "MiscellaneousVariable4";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable4(value);
					}
				}
				mapMethodName = "MiscellaneousVariable5";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable5(value);
					}
				}
				mapMethodName = "MiscellaneousVariable6";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable6(value);
					}
				}
				mapMethodName = "MiscellaneousVariable7";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable7(value);
					}
				}
				mapMethodName = "MiscellaneousVariable8";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setMiscellaneousVariable8(value);
					}
				}
				mapMethodName = "BirthMultiple";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setBirthMultiple(value);
					}
				}
				mapMethodName = "Race2";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace2(value);
					}
				}
				mapMethodName = "Race3";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace3(value);
					}
				}
				mapMethodName = "Race4";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace4(value);
					}
				}
				mapMethodName = "Race5";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setRace5(value);
					}
				}
				mapMethodName = "EligibleVFCEffectiveDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setEligibleVFCEffectiveDate(value);
					}
				}
				mapMethodName = "ConsentSignedDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setConsentSignedDate(value);
					}
				}
				mapMethodName = "AddressType";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAddressType(value);
					}
				}
				// The facility id used here is a third id, kept apart from the local and remote
				// facility ids set at the start of this branch.
				mapMethodName = "FacilityIdImmTrac";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setFacilityIdImmTrac(value);
					}
				}
				mapMethodName = "AffirmationProvider";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAffirmationProvider(value);
					}
				}
				// The affirmation provider and date are looked up separately, so either may be set
				// alone.
				mapMethodName = "AffirmationDate";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setAffirmationDate(value);
					}
				}
				mapMethodName = "PatientImmtracId";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						patientDataBean.setPatientImmtracId(value);
					}
				}
				mapMethodName = "ConsentDisaster";
				mapValue = segment.getParameterValueByMethodName(mapMethodName);
				if (mapValue != null) {
					value = (String) params.get(mapValue.getName(params));
					if (value != null) {
						if (mapValue.needsTranslation()) {
							value = translateToInternal(mapValue, value);
						}
						// This is the last patient-level field. The patient bean now holds every
						// mapped, non-null value from this segment.
						patientDataBean.setConsentDisaster(value);
					}
				}
			}
			// is this an NK1 segment?
			else if (segmentId.equals("NK1")) {
				// add a next kin store object
				NextOfKinDataBean next_of_kin = patientDataBean.addNextOfKin();
				// start handling
				segment = walk_2(segment, walker, next_of_kin, walker.getRepeatLevel());
			}
			// is this an ORC or RXA?
			else if (segmentId.equals("ORC") || segmentId.equals("RXA")) {
				// Every ORC or RXA reached at this level adds a new vaccination bean. Segments
				// consumed inside walk_3 do not come back through this test, because the loop
				// resumes after the segment walk_3 returns.
				VaccinationDataBean vac = patientDataBean.addVaccination();
				// The repeat level is read after the walker has been moved onto this segment, so
				// the nested walk is bounded by this segment's own position.
				segment = walk_3(segment, walker, vac, walker.getRepeatLevel());
			}
			// The segment variable may have been replaced by what walk_2 or walk_3 returned. The
			// walk therefore resumes after that segment, not after the NK1, ORC or RXA that
			// started the nested walk.
			nextSegment = segment.getNextSegment();
			if (nextSegment != null)
			{
				// The look-ahead result decides whether the loop continues. The walker itself is
				// advanced by next() at the top of the following pass, and only if that pass runs.
				nextWalker = walker.peak(nextSegment.getId());
			}
			else
			{
				// A null nextWalker is never dereferenced. The loop test checks nextSegment !=
				// null first, and "&&" short-circuits before isDescendent or getRow is called.
				nextWalker = null;
			}
		}
		// This returns the last segment handled at this level, including one returned by a nested
		// walk. A caller continuing the walk should start from its getNextSegment(), not from it.
		return segment;
	}
}
