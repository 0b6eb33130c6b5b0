/*
 * Converts a patient bean and its next-of-kin beans into an HL7 message and back, using a grammar
 * walker and per-segment metadata. translateToMessage lets the base class write the header,
 * replays that header through the walker, and calls dig. dig writes PID and ZPV from the patient
 * bean and calls dig_1 and dig_2 to write GT1 and IN1 segments from the next-of-kin beans.
 * translateToObject calls walk, which copies PID and ZPV fields into a new patient bean and passes
 * GT1 and IN1 groups to walk_2 and walk_3. Each written segment fills a copy of the shared global
 * parameter map and merges that copy back afterwards.
 */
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
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Depends on members it does not declare. grammar hands out walkers, mMessage holds the
 * per-segment metadata, and service is passed through to Constructor. translateToExternal,
 * translateToInternal and mergeGlobalsBack come from the superclass chain. The writing methods
 * (translateToMessage, dig, dig_1, dig_2) and the reading methods (translateToObject, walk,
 * walk_2, walk_3) keep no fields of their own. All their state travels in the walker, the message,
 * the beans and the global parameter map, so one instance can serve both directions.
 */
public class FinancialDetailTranslator extends MessageTranslator
{
  /**
   * Prints a fixed line and returns. No method of this class calls it, and it touches neither the
   * grammar, the metadata nor any bean, so it has no effect on translation in either direction.
   */
  public static void main(String[] argv)
  {
    System.out.println("Created: 06/01/2010 5:20:46 AM");
  }
    
  /**
   * Translate databeans to an HL7 Message 
   * 
   * @param bean
   * @param messageProperties
   * @return
   * @throws Translator.UnableToTranslateException
   * 
   */
  public Message translateToMessage(MessageDataBean bean, MessageProperties messageProperties) throws Translator.UnableToTranslateException
  {
    // Runs first because everything after it appends to this same message: the base class writes
    // the header segments, and the walker below is positioned by replaying exactly those segments.
    // This call sits before the try, so an exception from the base class reaches the caller as it
    // was thrown, not wrapped by the catch at the end.
    Message message = super.translateToMessage(bean, messageProperties);  // build message header
    
    try
    {
      // The first segment's id is what selects the grammar walker, so the header must contain at
      // least one segment. An empty message from the base class is rejected just below, before any
      // walker is created.
      Segment segment = message.getFirstSegment();
      
      if (segment == null)
      {
        // Thrown inside the try, so the catch at the end of this method catches it and wraps it a
        // second time. Callers therefore see an UnableToTranslateException whose cause carries
        // this text, not this exception directly.
        throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");
      }
      
      // now walk through the segments using the grammar defined for this message
      Grammar.Walker walker = grammar.getWalker(segment.getId());  // create a walker
      
      // advance the walker past the segments already in the message
      for (segment = segment.getNextSegment();  segment != null;  segment = segment.getNextSegment())
      {
        // getWalker already stands on the first header segment, so the loop feeds the walker only
        // the segments after it. For example, a header of two segments makes one next call, and a
        // header of one segment makes none. Without this replay, dig would start looking for PID
        // from the walker's starting position instead of from the end of the header.
        walker.next(segment.getId());
      }
      
      // The cast requires a PatientDataBean; any other bean type raises ClassCastException, which
      // the catch turns into UnableToTranslateException. getParentLevel is read after the replay,
      // so it names the level the walker reached at the end of the header. dig searches for PID,
      // ZPV, GT1 and IN1 within that level.
      dig(message, walker, (PatientDataBean)bean, walker.getParentLevel(), messageProperties);
      
      // This is the same message object the base class created, now with every body segment
      // appended after the header. On failure nothing is returned, so a caller never receives a
      // partly filled message.
      return message;
    }
    catch (Exception e)
    {
      // Catches every Exception: Grammar.ValidateException from the walker, ClassCastException
      // from the bean cast, and runtime errors from bean getters or translation. It names the bean
      // in the text by string concatenation, which calls the bean's toString.
      throw new Translator.UnableToTranslateException("Unable to translate message bean " + bean, e);
    }
  }   

  /**
   * Dig through the next of kin data bean, building GT1 segments.
   * 
   * @param message
   * @param walker
   * @param bean
   * @param parentLevel
   * @param messageProperties
   * @throws ValidateException
   * 
   */
  public void dig_1(Message message, Grammar.Walker walker, NextOfKinDataBean bean, String parentLevel,  MessageProperties messageProperties) throws Grammar.ValidateException
  {
    // Starts true and turns false as soon as this call has written a GT1. The skip branch passes
    // it to the walker, so each skip tells the walker whether this pass through the group has
    // produced a segment yet.
    boolean mayLoop = true;

    // parentLevel is the level dig read from a walker peeked at GT1, so getFirstAroundLoop returns
    // the first grammar position of the GT1 group. The outer loop has no update of its own. The
    // inner loop advances mSegmentId until the walker returns null, and that same null also ends
    // the outer loop.
    for (String mSegmentId = walker.getFirstAroundLoop(parentLevel); mSegmentId != null;)
    {
      for (;mSegmentId != null;)
      {
        // This method writes only GT1. Any other position the grammar lists in this group is
        // stepped over by the else branch, without touching the message or reading the bean.
        if (mSegmentId.equals("GT1"))
        {
          // The id is held in a local so that one string names the new segment, the walker step
          // and the metadata lookup below; changing it here changes all three together.
          String segmentId = "GT1";

     
          // Created empty and appended at once, so the message keeps the order in which the walker
          // visits positions. Its fields are filled only by setFieldValues further down, after
          // params has been completed.
          Segment segment = new Segment(segmentId);
          message.add(segment);
          // Records that GT1 was actually written, which moves the walker past it. The following
          // getNextDownTheLine call therefore answers from the position after GT1, not from GT1
          // again.
          walker.next(segmentId);
          mayLoop = false;
    
          // After a write the one-argument getNextDownTheLine is used; the skip branch uses the
          // three-argument form with the current id and mayLoop. The next id is fetched before the
          // fields are filled, and the field code below does not read it.
          mSegmentId = walker.getNextDownTheLine(parentLevel);
      
          if (segmentId.equals("GT1"))
          {
            // GT1's metadata comes from mMessage, the message definition, not from the new
            // segment. It decides which of the next-of-kin values below apply to this segment and
            // under which keys they are stored.
            MetaData.SegmentInfo mSegment = mMessage.getSegment("GT1");
            
            // A shallow copy of the global map, so the puts below stay local until
            // mergeGlobalsBack runs. If anything in between throws, the shared map is left as it
            // was. Because the copy starts from the globals, a key the bean does not supply still
            // holds its global value when setFieldValues runs.
            Map params = new HashMap(messageProperties.getGlobalHashMap());
    
            
            // Selected using params, which at this point holds only the globals. The keys are
            // names such as "AddressCity" that match a next-of-kin getter. A name missing from
            // this map means GT1 does not carry that value, and its block skips the bean entirely.
            Map mValueMap = mSegment.getValueSetMap(params);
    
            // Each block below follows one pattern: look up the name, read the matching getter,
            // and replace null with the two-character string "" (two double quotes, HL7's explicit
            // null). It then translates when the metadata asks and stores the result under the key
            // getName returns. Example: getAddressCity returns null, so value becomes "" and that
            // two-character string is stored.
            MetaData.Value mValue = (MetaData.Value) mValueMap.get("AddressCity");
    
            // A block runs only for a name the GT1 value set holds. For a name the set lacks,
            // nothing is put, and any global value under the matching key stays in the copy
            // unchanged.
            if (mValue != null)
            {
              // The getter is called only after the metadata has confirmed the name, so getters
              // for values GT1 does not carry are never called for this segment.
              String value = bean.getAddressCity();
      
              // With this substitution an absent bean value is never simply left out: its key is
              // still written, with the two quote characters. That also replaces any global value
              // under the same key in this copy.
              if (value == null) value = "\"\"";
      
              // needsTranslation comes from the metadata entry, not from the bean. When it is set,
              // translateToExternal maps the value to the external form defined for this entry.
              // When the bean value was null, the two quote characters are what gets passed in.
              if ((mValue.needsTranslation() && value != null))
              {
                // The translated string replaces only the local value; the next-of-kin bean itself
                // is not changed, so building the same bean again gives the same input to
                // translation.
                value = translateToExternal(mValue, value);
              }
    
              // getName is evaluated against params as it stands now, including keys put by
              // earlier blocks in this segment. Storing under a key that is already present
              // replaces the earlier value.
              params.put(mValue.getName(params), value);
            }
    
            // Each name is looked up on its own, so a GT1 definition can carry country without
            // city or the reverse. getAddressCountry is read only when "AddressCountry" is in the
            // value set.
            mValue = (MetaData.Value) mValueMap.get("AddressCountry");
    
            if (mValue != null)
            {
              String value = bean.getAddressCountry();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // If two names ever resolve to the same key, the block that runs later wins. County is
            // stored after city and country, so in that case it would replace either of them in
            // params.
            mValue = (MetaData.Value) mValueMap.get("AddressCounty");
    
            if (mValue != null)
            {
              String value = bean.getAddressCounty();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Translation touches only the local string. The bean keeps its internal state value,
            // so calling this method twice with the same bean produces the same params both times.
            mValue = (MetaData.Value) mValueMap.get("AddressState");
    
            if (mValue != null)
            {
              String value = bean.getAddressState();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Street lines are separate names with separate getters. A bean with only the first
            // line set still sends the two quote characters for the second line whenever GT1
            // carries "AddressStreet2".
            mValue = (MetaData.Value) mValueMap.get("AddressStreet1");
    
            if (mValue != null)
            {
              String value = bean.getAddressStreet1();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The second street line is independent of the first. A bean that sets only this line
            // sends it on its own, and the first line then goes out as the two quote characters if
            // GT1 carries it.
            mValue = (MetaData.Value) mValueMap.get("AddressStreet2");
    
            if (mValue != null)
            {
              String value = bean.getAddressStreet2();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The zip code is passed on exactly as the bean holds it, apart from optional
            // translation. This method does no length or format check, so any reshaping has to
            // happen in the bean or in the translation tables.
            mValue = (MetaData.Value) mValueMap.get("AddressZip");
    
            if (mValue != null)
            {
              String value = bean.getAddressZip();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Email, and Phone and Fax below, come from the next-of-kin bean, so each GT1 carries
            // the contact details of the person in that bean, not the patient's.
            mValue = (MetaData.Value) mValueMap.get("Email");
    
            if (mValue != null)
            {
              String value = bean.getEmail();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Name parts are read one at a time. Joining them into components of a single field is
            // left to setFieldValues and the GT1 definition, through the keys that getName
            // returns.
            mValue = (MetaData.Value) mValueMap.get("NameFirst");
    
            if (mValue != null)
            {
              String value = bean.getNameFirst();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The last name is stored independently of the first name. A bean that sets only the
            // last name sends the two quote characters for each other name part the definition
            // carries.
            mValue = (MetaData.Value) mValueMap.get("NameLast");
    
            if (mValue != null)
            {
              String value = bean.getNameLast();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            mValue = (MetaData.Value) mValueMap.get("NameMiddle");
    
            if (mValue != null)
            {
              String value = bean.getNameMiddle();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The suffix goes out as the two quote characters whenever the bean has none. The key
            // is still written, so any global value under the same key is replaced in this copy.
            mValue = (MetaData.Value) mValueMap.get("NameSuffix");
    
            if (mValue != null)
            {
              String value = bean.getNameSuffix();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Phone and Fax use separate getters and keys, so either can be present without the
            // other. A bean with a phone and no fax sends the two quote characters for fax when
            // GT1 carries "Fax".
            mValue = (MetaData.Value) mValueMap.get("Phone");
    
            if (mValue != null)
            {
              String value = bean.getPhone();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The set id is taken from the bean, not counted here. Each GT1 gets whatever set id
            // its next-of-kin bean holds, and a bean without one sends the two quote characters.
            mValue = (MetaData.Value) mValueMap.get("SegmentSetId");
    
            if (mValue != null)
            {
              String value = bean.getSegmentSetId();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Sent exactly as the bean holds it, apart from optional translation; this method
            // performs no check on its length or shape.
            mValue = (MetaData.Value) mValueMap.get("SocialSecurityNumber");
    
            if (mValue != null)
            {
              String value = bean.getSocialSecurityNumber();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // AddressType comes after the name and identifier values but is independent of them.
            // Its place in this sequence matters only if its key coincides with that of another
            // name.
            mValue = (MetaData.Value) mValueMap.get("AddressType");
    
            if (mValue != null)
            {
              String value = bean.getAddressType();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // dig_2 reads the same getter, so one next-of-kin bean puts the same relationship into
            // both its GT1 and its IN1 when both definitions carry this name.
            mValue = (MetaData.Value) mValueMap.get("Relationship");
    
            if (mValue != null)
            {
              String value = bean.getRelationship();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // This is the bean's own identifier. Nothing in this method compares ids across the
            // next-of-kin list, so two beans with the same id are both written with it.
            mValue = (MetaData.Value) mValueMap.get("NextOfKinId");
    
            if (mValue != null)
            {
              String value = bean.getNextOfKinId();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Fax follows the same null rule as Phone: an unset fax is stored as the two quote
            // characters rather than left out.
            mValue = (MetaData.Value) mValueMap.get("Fax");
    
            if (mValue != null)
            {
              String value = bean.getFax();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Read like the person names, so one bean can fill a person name and an organization
            // name in the same GT1 when the definition carries both. This is the last name tried
            // before the segment is built.
            mValue = (MetaData.Value) mValueMap.get("OrganizationName");
    
            if (mValue != null)
            {
              String value = bean.getOrganizationName();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
      
            // Writes the collected params into the segment's fields using the GT1 definition in
            // mMessage; service is passed through for the constructor's use. Until this call, the
            // segment appended above has no field values.
            Constructor.setFieldValues(segment, 
                                       params,
                                       mMessage,
                                       messageProperties,
                                       service
                                       );
    
//      propagate any changes back into the global
            mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
          }
        }
        else
        {
          // Skip path: the current id is not GT1, so the walker is asked for the position after it
          // without anything being written. mayLoop tells the walker whether a GT1 has already
          // been written in this call.
          mSegmentId = walker.getNextDownTheLine(mSegmentId, parentLevel, mayLoop);
        }
      }

    }   

    // Moves the walker to the end of the GT1 group. dig's next canGoNext("GT1") check and its next
    // getNextDownTheLine call therefore start from a known position after this group.
    walker.advanceToEndOfLoop(parentLevel);
  }
  

    /**
   * Dig through the next of kin data bean, building IN1 segments.
   * 
   * @param message
   * @param walker
   * @param bean
   * @param parentLevel
   * @param messageProperties
   * @throws ValidateException
   * 
   */
  public void dig_2(Message message, Grammar.Walker walker, NextOfKinDataBean bean, String parentLevel,  MessageProperties messageProperties) throws Grammar.ValidateException
  {
    // Plays the same role as mayLoop in dig_1, but for IN1: it is true until the first IN1 of this
    // call is written and false on every skip after that.
    boolean mayLoop = true;

    // Starts at the first position of the group that dig found by peeking at IN1. Both loops end
    // together when the walker returns null.
    for (String mSegmentId = walker.getFirstAroundLoop(parentLevel); mSegmentId != null;)
    {
      for (;mSegmentId != null;)
      {
        // This method writes only IN1. Other positions in the group are passed over in the else
        // branch without writing anything.
        if (mSegmentId.equals("IN1"))
        {
          // One local string names the new segment, the walker step and the metadata lookup, so
          // the three stay consistent.
          String segmentId = "IN1";

     
          // Appended empty before its field values are known, as in dig_1, so the order of
          // segments in the message matches the order the walker visits them.
          Segment segment = new Segment(segmentId);
          message.add(segment);
          // Advances the walker past IN1, so the getNextDownTheLine call two lines down looks
          // beyond it.
          walker.next(segmentId);
          mayLoop = false;
    
          // The next position is fetched before the fields are filled; nothing below reads it, so
          // its value carries over unchanged into the next turn of the loop.
          mSegmentId = walker.getNextDownTheLine(parentLevel);
      
          if (segmentId.equals("IN1"))
          {
            // Only the metadata differs from dig_1. The same next-of-kin getters are tried, and
            // IN1's value set decides which of them land in this segment and under which keys.
            MetaData.SegmentInfo mSegment = mMessage.getSegment("IN1");
            
            // A fresh copy of the globals is taken for each IN1, so values merged back by segments
            // written earlier, such as a GT1 before it, are already present in it.
            Map params = new HashMap(messageProperties.getGlobalHashMap());
    
            
            // A name absent from IN1's value set skips its getter. For example, if IN1 carries no
            // "Email", getEmail is never called for this segment.
            Map mValueMap = mSegment.getValueSetMap(params);
    
            // There is no separate insurance bean on this path. Address, name and identifier
            // values all come from the next-of-kin bean that dig passed in.
            MetaData.Value mValue = (MetaData.Value) mValueMap.get("AddressCity");
    
            if (mValue != null)
            {
              String value = bean.getAddressCity();
      
              // Null becomes the two quote characters here as well, so an IN1 and a GT1 built from
              // the same bean show the same explicit null for a missing value.
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              // The key comes from getName, evaluated against params as filled so far, not from
              // the literal name "AddressCity". Whatever key the definition resolves to is the one
              // setFieldValues looks up.
              params.put(mValue.getName(params), value);
            }
    
            // Country is checked independently of city, so IN1 may carry either one alone. A
            // missing country in the bean is sent as the two quote characters only when IN1 names
            // it.
            mValue = (MetaData.Value) mValueMap.get("AddressCountry");
    
            if (mValue != null)
            {
              String value = bean.getAddressCountry();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // As in dig_1, county is stored after city and country. It would replace either of
            // them only if the definition resolved two names to one key.
            mValue = (MetaData.Value) mValueMap.get("AddressCounty");
    
            if (mValue != null)
            {
              String value = bean.getAddressCounty();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Example: if the "AddressState" entry needs translation, the bean's internal code is
            // mapped by translateToExternal and only the mapped string is stored. Without that
            // flag, the bean's string is stored as it is.
            mValue = (MetaData.Value) mValueMap.get("AddressState");
    
            if (mValue != null)
            {
              String value = bean.getAddressState();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Example: a bean with a first street line of "12 Main" and no second line gives "12
            // Main" under one key and the two quote characters under the other, before any
            // translation.
            mValue = (MetaData.Value) mValueMap.get("AddressStreet1");
    
            if (mValue != null)
            {
              String value = bean.getAddressStreet1();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Read from the same next-of-kin bean as the first street line; the two lines are
            // never combined in this method.
            mValue = (MetaData.Value) mValueMap.get("AddressStreet2");
    
            if (mValue != null)
            {
              String value = bean.getAddressStreet2();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The zip code goes to IN1 unchanged from the bean apart from optional translation,
            // matching what GT1 receives from the same bean.
            mValue = (MetaData.Value) mValueMap.get("AddressZip");
    
            if (mValue != null)
            {
              String value = bean.getAddressZip();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // This is the same value the GT1 built from this bean receives when both definitions
            // carry "Email"; changing the getter changes both segments.
            mValue = (MetaData.Value) mValueMap.get("Email");
    
            if (mValue != null)
            {
              String value = bean.getEmail();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Name parts reach IN1 unchanged from the bean apart from optional translation. How
            // IN1 places them in its fields is set by its own definition, through the resolved
            // keys.
            mValue = (MetaData.Value) mValueMap.get("NameFirst");
    
            if (mValue != null)
            {
              String value = bean.getNameFirst();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // A bean that sets only the last name sends the two quote characters for every other
            // name part IN1 carries.
            mValue = (MetaData.Value) mValueMap.get("NameLast");
    
            if (mValue != null)
            {
              String value = bean.getNameLast();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            mValue = (MetaData.Value) mValueMap.get("NameMiddle");
    
            if (mValue != null)
            {
              String value = bean.getNameMiddle();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The suffix follows the same null rule as the other name parts; its key is written
            // even when the bean has no suffix.
            mValue = (MetaData.Value) mValueMap.get("NameSuffix");
    
            if (mValue != null)
            {
              String value = bean.getNameSuffix();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // IN1 and a GT1 written from the same bean share this phone value when both
            // definitions carry "Phone".
            mValue = (MetaData.Value) mValueMap.get("Phone");
    
            if (mValue != null)
            {
              String value = bean.getPhone();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The same getSegmentSetId value feeds both GT1 and IN1 for one bean, so both segments
            // carry the same set id when both definitions hold this name.
            mValue = (MetaData.Value) mValueMap.get("SegmentSetId");
    
            if (mValue != null)
            {
              String value = bean.getSegmentSetId();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Read from the next-of-kin bean for IN1 just as for GT1. No formatting happens in
            // this method beyond optional translation.
            mValue = (MetaData.Value) mValueMap.get("SocialSecurityNumber");
    
            if (mValue != null)
            {
              String value = bean.getSocialSecurityNumber();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Stored after the identifiers. The order among these blocks matters only if two names
            // resolve to the same key.
            mValue = (MetaData.Value) mValueMap.get("AddressType");
    
            if (mValue != null)
            {
              String value = bean.getAddressType();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // This value equals the GT1 relationship for the same bean, since both methods read
            // getRelationship.
            mValue = (MetaData.Value) mValueMap.get("Relationship");
    
            if (mValue != null)
            {
              String value = bean.getRelationship();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // The next-of-kin id goes into IN1 as the bean holds it; duplicates across beans are
            // written as they are.
            mValue = (MetaData.Value) mValueMap.get("NextOfKinId");
    
            if (mValue != null)
            {
              String value = bean.getNextOfKinId();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Fax is independent of Phone; either can be missing and is then sent as the two quote
            // characters.
            mValue = (MetaData.Value) mValueMap.get("Fax");
    
            if (mValue != null)
            {
              String value = bean.getFax();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
            // Last name tried for IN1. After it, every name in IN1's value set that matches one of
            // these next-of-kin getters has been put into params.
            mValue = (MetaData.Value) mValueMap.get("OrganizationName");
    
            if (mValue != null)
            {
              String value = bean.getOrganizationName();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
      
            // Fills the IN1 segment from params using IN1's definition; before this call the
            // segment has no field values.
            Constructor.setFieldValues(segment, 
                                       params,
                                       mMessage,
                                       messageProperties,
                                       service
                                       );
    
//      propagate any changes back into the global
            mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
          }
        }
        else
        {
          // The same skip rule as in dig_1, applied to every id that is not IN1, with mayLoop
          // telling the walker whether an IN1 has been written in this call.
          mSegmentId = walker.getNextDownTheLine(mSegmentId, parentLevel, mayLoop);
        }
      }

    }   

    // Leaves the walker after the IN1 group, so dig can test canGoNext("IN1") before handing over
    // the next bean.
    walker.advanceToEndOfLoop(parentLevel);
  }

    /**
     * @exclude
     */
    public void dig(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel, MessageProperties messageProperties ) throws Grammar.ValidateException {
        // Starts true and becomes false once a PID or ZPV has been written, or once a GT1 or IN1
        // branch has used at least one bean. Every skip passes it to the walker.
        boolean cont = true;
        String segmentId;
        // The first position in the group at parentLevel. translateToMessage set that level from
        // where the walker stood after the header.
        String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
        // Runs until the walker has no position left. Every branch below must assign
        // nextSegmentId; otherwise the loop would see the same id again on its next turn.
        while (nextSegmentId != null) {
            // segmentId holds the id being handled on this turn, while nextSegmentId is reassigned
            // inside the branch, so the two must stay separate.
            segmentId = nextSegmentId;
            // PID and ZPV share the write steps. One segment is written each time the walker
            // offers one of these two ids.
            if (segmentId.equals("PID") || segmentId.equals("ZPV")) {
                // Appended empty; its fields are set only by setFieldValues at the end of the
                // matching branch below.
                Segment segment = new Segment(segmentId);
                message.add(segment);
                // Advances the walker past the id just written, before the next position is
                // fetched.
                walker.next(segmentId);
                // A written segment marks this call as having produced output, which changes what
                // later skips tell the walker.
                cont = false;
                // Fetched before the fields are filled; the field code below does not read it.
                nextSegmentId = walker.getNextDownTheLine(parentLevel);
                // Both branches try the same list of patient getters. Only the metadata fetched
                // next differs, and it alone decides which values PID carries.
                if (segmentId.equals("PID")) {
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
                    // A shallow copy of the globals, so puts stay local until mergeGlobalsBack.
                    // Keys the bean does not supply keep their global values in the copy.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    // Looked up while params holds only the globals. Its keys are names that match
                    // the patient bean's getters.
                    Map mValueMap = mSegment.getValueSetMap(params);
                    // Declared once and reused by every block below. Each block sets mValue before
                    // use, and sets value before reading it, so nothing carries over from one name
                    // to the next.
                    MetaData.Value mValue;
                    String value;
                    // FacilityIdLocal starts the list. Like every block, it is skipped when PID's
                    // value set lacks the name, and getFacilityIdLocal is then not called.
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        value = bean.getFacilityIdLocal();
                        // A missing value is written as the two quote characters rather than left
                        // out. This also replaces a global value under the same key in this copy.
                        if (value == null) {
                            value = "\"\"";
                        }
                        // translateToExternal runs on whatever value holds, including the two
                        // quote characters that stand for a missing value.
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        // The key comes from getName against params as filled so far; a later put
                        // under the same key replaces this one.
                        params.put(mValue.getName(params), value);
                    }
                    // Local and remote facility ids use separate getters and keys, so the
                    // definition can send either, both or neither.
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdRemote");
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
                    // Physician ids, like every physician value below, come from the patient bean.
                    // This path has no separate provider bean, so a message carries one set of
                    // physician values.
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdLocal");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdRemote");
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
                    // Alias name parts are separate names; the definition decides whether they
                    // land in one field or in several.
                    mValue = (MetaData.Value) mValueMap.get("AliasFirst");
                    if (mValue != null) {
                        value = bean.getAliasFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasLast");
                    if (mValue != null) {
                        value = bean.getAliasLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasMiddle");
                    if (mValue != null) {
                        value = bean.getAliasMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // BirthOrder is passed as the string the bean holds; no numeric check or
                    // conversion happens here.
                    mValue = (MetaData.Value) mValueMap.get("BirthOrder");
                    if (mValue != null) {
                        value = bean.getBirthOrder();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthPlace");
                    if (mValue != null) {
                        value = bean.getBirthPlace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The user name is taken from the bean like any other value; this method adds
                    // no user of its own.
                    mValue = (MetaData.Value) mValueMap.get("SystemEntryUsername");
                    if (mValue != null) {
                        value = bean.getSystemEntryUsername();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // These address names read the patient bean. The same names in dig_1 and dig_2
                    // read a next-of-kin bean instead.
                    mValue = (MetaData.Value) mValueMap.get("AddressCity");
                    if (mValue != null) {
                        value = bean.getAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCountry");
                    if (mValue != null) {
                        value = bean.getAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCounty");
                    if (mValue != null) {
                        value = bean.getAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressState");
                    if (mValue != null) {
                        value = bean.getAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet1");
                    if (mValue != null) {
                        value = bean.getAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet2");
                    if (mValue != null) {
                        value = bean.getAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressZip");
                    if (mValue != null) {
                        value = bean.getAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Birth country, date, file number and state are independent names; any subset
                    // of them may be present in the definition.
                    mValue = (MetaData.Value) mValueMap.get("BirthCountry");
                    if (mValue != null) {
                        value = bean.getBirthCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // BirthDate is a string from the bean. No date parsing or formatting happens
                    // here, so unless translateToExternal changes it, the field gets exactly what
                    // the bean holds.
                    mValue = (MetaData.Value) mValueMap.get("BirthDate");
                    if (mValue != null) {
                        value = bean.getBirthDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthFileNumber");
                    if (mValue != null) {
                        value = bean.getBirthFileNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthState");
                    if (mValue != null) {
                        value = bean.getBirthState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // BlockRecall is sent as the bean's string and translated only when its
                    // metadata entry asks.
                    mValue = (MetaData.Value) mValueMap.get("BlockRecall");
                    if (mValue != null) {
                        value = bean.getBlockRecall();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // EligibleVFC and EligibleVFCEffectiveDate, further down, are separate names.
                    // A bean with the first and without the second sends the two quote characters
                    // for the date.
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFC");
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
                    // This is the patient's email. Next-of-kin emails are written separately by
                    // dig_1 and dig_2 from the next-of-kin beans.
                    mValue = (MetaData.Value) mValueMap.get("Email");
                    if (mValue != null) {
                        value = bean.getEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Ethnicity");
                    if (mValue != null) {
                        value = bean.getEthnicity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Facility values also live on the patient bean, so one facility is described
                    // per message.
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCity");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCountry");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCounty");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressState");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet1");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet2");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressZip");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityEmail");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityFax");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityHealthDistrict");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityName");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhone");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhysicalAddress");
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
                    // Whether gender is translated is decided only by needsTranslation on its
                    // metadata entry, not by this code.
                    mValue = (MetaData.Value) mValueMap.get("Gender");
                    if (mValue != null) {
                        value = bean.getGender();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient's health district is separate from FacilityHealthDistrict and
                    // PhysicianHealthDistrict; each has its own getter and key.
                    mValue = (MetaData.Value) mValueMap.get("HealthDistrict");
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
                    // InactiveCode is passed through like the other codes; an unset code becomes
                    // the two quote characters.
                    mValue = (MetaData.Value) mValueMap.get("InactiveCode");
                    if (mValue != null) {
                        value = bean.getInactiveCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The three managed care plan values are read separately. A plan id without a
                    // plan name sends the two quote characters for the name when PID carries it.
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanDate");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanId");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanName");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MedicaidNumber");
                    if (mValue != null) {
                        value = bean.getMedicaidNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MedicalRecordNumber");
                    if (mValue != null) {
                        value = bean.getMedicalRecordNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MotherMaidenName");
                    if (mValue != null) {
                        value = bean.getMotherMaidenName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Patient name parts. The same names appear in dig_1 and dig_2 but read the
                    // next-of-kin bean there.
                    mValue = (MetaData.Value) mValueMap.get("NameFirst");
                    if (mValue != null) {
                        value = bean.getNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameLast");
                    if (mValue != null) {
                        value = bean.getNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameMiddle");
                    if (mValue != null) {
                        value = bean.getNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameSuffix");
                    if (mValue != null) {
                        value = bean.getNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The external and internal patient ids, the MPI id and the registry ids
                    // further down each have their own getter and key; none is derived from
                    // another here.
                    mValue = (MetaData.Value) mValueMap.get("PatientExternalId");
                    if (mValue != null) {
                        value = bean.getPatientExternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientId");
                    if (mValue != null) {
                        value = bean.getPatientId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Phone");
                    if (mValue != null) {
                        value = bean.getPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Only a first physical street line is read; this list has no getter for a
                    // second one.
                    mValue = (MetaData.Value) mValueMap.get("PhysicalAddressStreet1");
                    if (mValue != null) {
                        value = bean.getPhysicalAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianBomexNumber");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianDONumber");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianEmail");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianFax");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianHealthDistrict");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianInternalId");
                    if (mValue != null) {
                        value = bean.getPhysicianInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameFirst");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameLast");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameMiddle");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameSuffix");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianPhone");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianSSN");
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
                    // A code like this is translated only when its metadata entry asks; otherwise
                    // the bean's internal code is sent unchanged.
                    mValue = (MetaData.Value) mValueMap.get("PhysicianTypeCode");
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
                    mValue = (MetaData.Value) mValueMap.get("PrimaryLanguage");
                    if (mValue != null) {
                        value = bean.getPrimaryLanguage();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // ProgramList is a single string from the bean. Any list separators inside it
                    // are passed through untouched unless translation changes them.
                    mValue = (MetaData.Value) mValueMap.get("ProgramList");
                    if (mValue != null) {
                        value = bean.getProgramList();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Race here and Race2 to Race5 below are five separate names. A patient with
                    // two races fills Race and Race2, and the other three send the two quote
                    // characters if the definition carries them.
                    mValue = (MetaData.Value) mValueMap.get("Race");
                    if (mValue != null) {
                        value = bean.getRace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SchoolDistrictCode");
                    if (mValue != null) {
                        value = bean.getSchoolDistrictCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The set id comes from the bean, not from a counter; a patient bean without
                    // one sends the two quote characters.
                    mValue = (MetaData.Value) mValueMap.get("SegmentSetId");
                    if (mValue != null) {
                        value = bean.getSegmentSetId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SocialSecurityNumber");
                    if (mValue != null) {
                        value = bean.getSocialSecurityNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("StateRegistryId");
                    if (mValue != null) {
                        value = bean.getStateRegistryId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ImmunizationRegistryStatus");
                    if (mValue != null) {
                        value = bean.getImmunizationRegistryStatus();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Deceased is sent as the bean's string; nothing here ties it to any date
                    // value.
                    mValue = (MetaData.Value) mValueMap.get("Deceased");
                    if (mValue != null) {
                        value = bean.getDeceased();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PublicityCode");
                    if (mValue != null) {
                        value = bean.getPublicityCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Free text is passed unchanged apart from optional translation; this method
                    // does no escaping of its own.
                    mValue = (MetaData.Value) mValueMap.get("Comment");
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
                    // The internal and MPI ids are read from the patient bean, and each goes out
                    // only if PID's definition names it.
                    mValue = (MetaData.Value) mValueMap.get("PatientInternalId");
                    if (mValue != null) {
                        value = bean.getPatientInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientMpiId");
                    if (mValue != null) {
                        value = bean.getPatientMpiId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Consent, ConsentSignedDate and ConsentDisaster are three independent names;
                    // each missing one becomes the two quote characters.
                    mValue = (MetaData.Value) mValueMap.get("Consent");
                    if (mValue != null) {
                        value = bean.getConsent();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Eight general slots travel by name only. The code gives them no meaning, so
                    // the definition alone decides where each one goes.
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable1");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable2");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable3");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable4");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable5");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable6");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable6();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable7");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable7();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable8");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable8();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthMultiple");
                    if (mValue != null) {
                        value = bean.getBirthMultiple();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Race2 onwards follow the same rule as Race: an unset slot sends the two
                    // quote characters when the definition carries it.
                    mValue = (MetaData.Value) mValueMap.get("Race2");
                    if (mValue != null) {
                        value = bean.getRace2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race3");
                    if (mValue != null) {
                        value = bean.getRace3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race4");
                    if (mValue != null) {
                        value = bean.getRace4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race5");
                    if (mValue != null) {
                        value = bean.getRace5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFCEffectiveDate");
                    if (mValue != null) {
                        value = bean.getEligibleVFCEffectiveDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ConsentSignedDate");
                    if (mValue != null) {
                        value = bean.getConsentSignedDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // AddressType is stored after the address values above. As with every name, it
                    // would replace an earlier value only if the two keys coincided.
                    mValue = (MetaData.Value) mValueMap.get("AddressType");
                    if (mValue != null) {
                        value = bean.getAddressType();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdImmTrac");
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
                    // Affirmation provider and affirmation date are independent names, both read
                    // from the patient bean.
                    mValue = (MetaData.Value) mValueMap.get("AffirmationProvider");
                    if (mValue != null) {
                        value = bean.getAffirmationProvider();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AffirmationDate");
                    if (mValue != null) {
                        value = bean.getAffirmationDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientImmtracId");
                    if (mValue != null) {
                        value = bean.getPatientImmtracId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Last name tried for PID. After it, every name in PID's value set that
                    // matches a patient getter is in params.
                    mValue = (MetaData.Value) mValueMap.get("ConsentDisaster");
                    if (mValue != null) {
                        value = bean.getConsentDisaster();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Fills the PID fields from params using PID's definition; until now the
                    // segment holds no values.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // Copies params back into the shared global map. Later segments each start
                    // from a fresh copy, so they see any keys changed here; this runs only after
                    // setFieldValues.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                } else if (segmentId.equals("ZPV")) {
                    // ZPV tries exactly the same names and getters as PID; only its metadata,
                    // fetched here, decides which of them it carries.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("ZPV");
                    // When ZPV follows PID, this copy is taken after PID's merge, so ZPV starts
                    // from the globals as PID left them.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    // Looked up with the fresh copy. Names not in ZPV's value set are never read
                    // from the bean for this segment.
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    String value;
                    // A name present in both PID's and ZPV's value sets is written to both
                    // segments from the same getter.
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdLocal");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdRemote");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdLocal");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdRemote");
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
                    mValue = (MetaData.Value) mValueMap.get("AliasFirst");
                    if (mValue != null) {
                        value = bean.getAliasFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasLast");
                    if (mValue != null) {
                        value = bean.getAliasLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasMiddle");
                    if (mValue != null) {
                        value = bean.getAliasMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthOrder");
                    if (mValue != null) {
                        value = bean.getBirthOrder();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthPlace");
                    if (mValue != null) {
                        value = bean.getBirthPlace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SystemEntryUsername");
                    if (mValue != null) {
                        value = bean.getSystemEntryUsername();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Address values for ZPV are read again from the bean rather than copied from
                    // PID's params, so ZPV does not depend on what PID stored.
                    mValue = (MetaData.Value) mValueMap.get("AddressCity");
                    if (mValue != null) {
                        value = bean.getAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCountry");
                    if (mValue != null) {
                        value = bean.getAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCounty");
                    if (mValue != null) {
                        value = bean.getAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressState");
                    if (mValue != null) {
                        value = bean.getAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet1");
                    if (mValue != null) {
                        value = bean.getAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet2");
                    if (mValue != null) {
                        value = bean.getAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressZip");
                    if (mValue != null) {
                        value = bean.getAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthCountry");
                    if (mValue != null) {
                        value = bean.getBirthCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // ZPV gets the same BirthDate string as PID when both carry the name;
                    // translation runs separately for each segment.
                    mValue = (MetaData.Value) mValueMap.get("BirthDate");
                    if (mValue != null) {
                        value = bean.getBirthDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthFileNumber");
                    if (mValue != null) {
                        value = bean.getBirthFileNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthState");
                    if (mValue != null) {
                        value = bean.getBirthState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BlockRecall");
                    if (mValue != null) {
                        value = bean.getBlockRecall();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFC");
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
                    mValue = (MetaData.Value) mValueMap.get("Email");
                    if (mValue != null) {
                        value = bean.getEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Ethnicity");
                    if (mValue != null) {
                        value = bean.getEthnicity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCity");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCountry");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCounty");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressState");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet1");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet2");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressZip");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityEmail");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityFax");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityHealthDistrict");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityName");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhone");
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
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhysicalAddress");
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
                    mValue = (MetaData.Value) mValueMap.get("Gender");
                    if (mValue != null) {
                        value = bean.getGender();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("HealthDistrict");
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
                    mValue = (MetaData.Value) mValueMap.get("InactiveCode");
                    if (mValue != null) {
                        value = bean.getInactiveCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanDate");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanId");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanName");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The Medicaid number goes to ZPV only if ZPV's value set names it; otherwise
                    // getMedicaidNumber is not called for this segment.
                    mValue = (MetaData.Value) mValueMap.get("MedicaidNumber");
                    if (mValue != null) {
                        value = bean.getMedicaidNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MedicalRecordNumber");
                    if (mValue != null) {
                        value = bean.getMedicalRecordNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MotherMaidenName");
                    if (mValue != null) {
                        value = bean.getMotherMaidenName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameFirst");
                    if (mValue != null) {
                        value = bean.getNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameLast");
                    if (mValue != null) {
                        value = bean.getNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameMiddle");
                    if (mValue != null) {
                        value = bean.getNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameSuffix");
                    if (mValue != null) {
                        value = bean.getNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientExternalId");
                    if (mValue != null) {
                        value = bean.getPatientExternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient id reaches ZPV from the same getter as PID. The two can differ
                    // only through different translation settings on their metadata entries.
                    mValue = (MetaData.Value) mValueMap.get("PatientId");
                    if (mValue != null) {
                        value = bean.getPatientId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Phone");
                    if (mValue != null) {
                        value = bean.getPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicalAddressStreet1");
                    if (mValue != null) {
                        value = bean.getPhysicalAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianBomexNumber");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianDONumber");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianEmail");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianFax");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianHealthDistrict");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianInternalId");
                    if (mValue != null) {
                        value = bean.getPhysicianInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameFirst");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameLast");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameMiddle");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameSuffix");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianPhone");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianSSN");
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
                    mValue = (MetaData.Value) mValueMap.get("PhysicianTypeCode");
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
                    // Translated separately for ZPV, so PID and ZPV can carry different external
                    // codes if their metadata entries map differently.
                    mValue = (MetaData.Value) mValueMap.get("PrimaryLanguage");
                    if (mValue != null) {
                        value = bean.getPrimaryLanguage();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ProgramList");
                    if (mValue != null) {
                        value = bean.getProgramList();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race");
                    if (mValue != null) {
                        value = bean.getRace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SchoolDistrictCode");
                    if (mValue != null) {
                        value = bean.getSchoolDistrictCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SegmentSetId");
                    if (mValue != null) {
                        value = bean.getSegmentSetId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SocialSecurityNumber");
                    if (mValue != null) {
                        value = bean.getSocialSecurityNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("StateRegistryId");
                    if (mValue != null) {
                        value = bean.getStateRegistryId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ImmunizationRegistryStatus");
                    if (mValue != null) {
                        value = bean.getImmunizationRegistryStatus();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Deceased");
                    if (mValue != null) {
                        value = bean.getDeceased();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PublicityCode");
                    if (mValue != null) {
                        value = bean.getPublicityCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Comment");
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
                    mValue = (MetaData.Value) mValueMap.get("PatientInternalId");
                    if (mValue != null) {
                        value = bean.getPatientInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientMpiId");
                    if (mValue != null) {
                        value = bean.getPatientMpiId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Consent");
                    if (mValue != null) {
                        value = bean.getConsent();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The general slots read here are the same values PID reads; each segment's
                    // definition places them independently.
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable1");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable2");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable3");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable4");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable5");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable6");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable6();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable7");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable7();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable8");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable8();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthMultiple");
                    if (mValue != null) {
                        value = bean.getBirthMultiple();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race2");
                    if (mValue != null) {
                        value = bean.getRace2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race3");
                    if (mValue != null) {
                        value = bean.getRace3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race4");
                    if (mValue != null) {
                        value = bean.getRace4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race5");
                    if (mValue != null) {
                        value = bean.getRace5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFCEffectiveDate");
                    if (mValue != null) {
                        value = bean.getEligibleVFCEffectiveDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ConsentSignedDate");
                    if (mValue != null) {
                        value = bean.getConsentSignedDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressType");
                    if (mValue != null) {
                        value = bean.getAddressType();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdImmTrac");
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
                    mValue = (MetaData.Value) mValueMap.get("AffirmationProvider");
                    if (mValue != null) {
                        value = bean.getAffirmationProvider();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AffirmationDate");
                    if (mValue != null) {
                        value = bean.getAffirmationDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientImmtracId");
                    if (mValue != null) {
                        value = bean.getPatientImmtracId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Last name tried for ZPV. The same list of patient getters was tried for PID
                    // above.
                    mValue = (MetaData.Value) mValueMap.get("ConsentDisaster");
                    if (mValue != null) {
                        value = bean.getConsentDisaster();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Fills ZPV from its own params copy using ZPV's definition.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // Merges ZPV's changes back, so segments written after it, including GT1 and
                    // IN1 from the next-of-kin beans, see them.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
            } else if (segmentId.equals("GT1")) {
                // A peeked walker, so the real walker does not move. It supplies the level of the
                // GT1 group that dig_1 works within.
                Grammar.Walker peakWalker = walker.peak("GT1");
                // The group level dig_1 passes to getFirstAroundLoop, as opposed to parentLevel,
                // which bounds dig itself.
                String new_parentLevel = peakWalker.getParentLevel();
                // Records whether any next-of-kin bean was handed to dig_1. With an empty list no
                // GT1 is written, and the walker is asked to skip past GT1.
                boolean taken = false;
                // The same next-of-kin list also feeds the IN1 branch below, so one bean can
                // produce both a GT1 and an IN1.
                Iterator it = bean.getNextOfKinIterator();
                while (it.hasNext()) {
                    NextOfKinDataBean childBean = (NextOfKinDataBean) it.next();
                    taken = true;
                    // dig_1 writes the GT1 for this bean and leaves the walker at the end of the
                    // group.
                    dig_1(message, walker, childBean, new_parentLevel, messageProperties);
                    // Stops as soon as the walker reports it cannot take another GT1. Any beans
                    // left in the iterator then get no GT1 from this branch.
                    if (!walker.canGoNext("GT1")) {
                        break;
                    }
                }
                // After at least one write, the one-argument getNextDownTheLine continues past the
                // group and cont turns false.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    cont = false;
                } else {
                    // With no beans, the skip form is used with cont unchanged, so the walker
                    // moves on from GT1 as if the position were simply absent.
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, cont);
                }
            } else if (segmentId.equals("IN1")) {
                // Mirrors the GT1 branch for IN1, with the same next-of-kin list and dig_2 in
                // place of dig_1.
                Grammar.Walker peakWalker = walker.peak("IN1");
                String new_parentLevel = peakWalker.getParentLevel();
                boolean taken = false;
                // A fresh iterator over the same list, so IN1 starts from the first bean again
                // regardless of how far the GT1 branch got.
                Iterator it = bean.getNextOfKinIterator();
                while (it.hasNext()) {
                    NextOfKinDataBean childBean = (NextOfKinDataBean) it.next();
                    taken = true;
                    dig_2(message, walker, childBean, new_parentLevel, messageProperties);
                    // A bean list longer than the walker allows for IN1 is cut off here,
                    // independently of how many GT1 groups were written.
                    if (!walker.canGoNext("IN1")) {
                        break;
                    }
                }
                // As with GT1: any bean taken moves on with the one-argument form and sets cont to
                // false.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    cont = false;
                } else {
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, cont);
                }
            } else {
                // Any other id in this group is passed over without writing; cont tells the walker
                // whether anything has been written in this call yet.
                nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, cont);
            }
        }
        // Moves the walker to the end of the group at parentLevel before control returns to
        // translateToMessage.
        walker.advanceToEndOfLoop(parentLevel);
    }

	/**
	 * Builds a new patient bean from a parsed message. The walker is created from the first
	 * segment's id, and walk reads the message from there.
	 */
	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException {
		// Always a fresh bean, so any name the message does not carry keeps the bean's initial
		// value.
		PatientDataBean bean = new PatientDataBean();

		// Lets the base class copy what it reads into the bean before walk runs, so walk's setters
		// win wherever both set the same property.
		super.translateToObject(message, bean);

		// Read outside the try. A message with no segments leaves this null, and the getId call
		// inside the try then fails and is wrapped below.
		Segment segment = message.getFirstSegment();

		try {

			// The walker starts at the first segment's id, matching the segment walk begins with.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			// Starts at the first segment itself, header included. Header segments match none of
			// walk's ids and only move the walker along.
			walk(segment, walker, bean, walker.getParentLevel());
			// Returns the filled bean; walk's own return value is not needed here.
			return bean;

		}

		catch ( Exception e ) {
			// Wraps every Exception, including Grammar.ValidateException from walk and cast
			// failures on parameter values, without adding text of its own.
			throw new Translator.UnableToTranslateException(e);
		}
	}



	// Reads the GT1 (guarantor) segment fields into the bean
	public Segment walk_2(Segment currSegment, Grammar.Walker currWalker, NextOfKinDataBean bean, String base_parent_level) throws Grammar.ValidateException
	{
		// The walker's row when this group starts. Later segments are taken only while the peeked
		// row is greater than this, so the group ends once the grammar position stops moving
		// forward.
		int base_row = currWalker.getRow();

		String segmentId = null;

		// The last segment consumed, returned at the end so walk continues from its successor.
		Segment segment = currSegment;
		// peakSegment and peakWalker look one segment ahead. On the first pass they are the
		// starting segment and the real walker themselves.
		Segment peakSegment = currSegment;
		Grammar.Walker peakWalker = currWalker;
		// Forces the first pass, so the starting GT1 is read even though its row is not beyond
		// base_row.
		boolean isFirst = true;
		// && binds tighter than ||, so the test is isFirst or (descendant of base_parent_level and
		// row beyond base_row). Example: the group starts at row 7. A peek giving row 8 under the
		// repeat level is consumed; a peek giving row 7, or one outside the level, ends the loop
		// and leaves that segment for the caller.
		while ( peakSegment != null && ( isFirst || peakWalker.isDescendent(base_parent_level) && base_row < peakWalker.getRow() ) ) {
			segment = peakSegment;
			// From the second pass on, the real walker is told about the segment now being
			// consumed. On the first pass walk has already moved it onto GT1, so no call is made.
			if ( currWalker != peakWalker )
				currWalker.next(segment.getId());

			segmentId = segment.getId();


			// Only GT1 segments are read. Other segments inside the group are consumed, and
			// advance the walker, without changing the bean.
			if ( segmentId.equals("GT1")) {
					// The segment's parsed values; each getName below is resolved against this
					// map.
					Map map = segment.getParameters();
					MetaData.Value mValue = null;
					String value = null;


						// Looked up on the segment by bean property name. A null means this
						// segment's definition has no such entry, and the setter is skipped.
						mValue = segment.getParameterValueByMethodName("AddressCity");
						if ( mValue != null ) {
							// A name present in the definition but absent from the parsed values
							// gives null here, and the bean keeps its previous value.
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								// Translation runs only on non-null values. The two quote
								// characters of an HL7 explicit null are non-null, so they reach
								// the setter unless translateToInternal changes them.
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								// Writes into the next-of-kin bean that walk has just added, not
								// into the patient bean.
								bean.setAddressCity(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("AddressCountry");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setAddressCountry(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("AddressCounty");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setAddressCounty(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("AddressState");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setAddressState(value);
							}
						}

						// Street lines are read separately; a segment with only the first line
						// leaves the bean's second line untouched.
						mValue = segment.getParameterValueByMethodName("AddressStreet1");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setAddressStreet1(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("AddressStreet2");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setAddressStreet2(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("AddressZip");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setAddressZip(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("Email");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setEmail(value);
							}
						}

						// If two GT1 segments fall inside one group, the later one's non-null
						// values replace the earlier one's in the same bean.
						mValue = segment.getParameterValueByMethodName("NameFirst");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setNameFirst(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("NameLast");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setNameLast(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("NameMiddle");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setNameMiddle(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("NameSuffix");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setNameSuffix(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("Phone");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setPhone(value);
							}
						}

						// The set id is stored as read; nothing checks it against the segment's
						// position in the message.
						mValue = segment.getParameterValueByMethodName("SegmentSetId");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setSegmentSetId(value);
							}
						}

						// Stored as read after optional translation; no format check happens here.
						mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setSocialSecurityNumber(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("AddressType");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setAddressType(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("Relationship");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setRelationship(value);
							}
						}

						// The id read here lands on the bean added for this GT1. An IN1 group gets
						// its own bean in walk, so the same id appearing there is stored
						// separately.
						mValue = segment.getParameterValueByMethodName("NextOfKinId");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setNextOfKinId(value);
							}
						}

						mValue = segment.getParameterValueByMethodName("Fax");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setFax(value);
							}
						}

						// Last GT1 value read. Anything the definition carries beyond these names
						// is not copied into the bean.
						mValue = segment.getParameterValueByMethodName("OrganizationName");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								if ( mValue.needsTranslation() )
									value = translateToInternal(mValue, value);
								bean.setOrganizationName(value);
							}
						}

			}

	  		// Looks one segment ahead. peak gives the position the walker would take without
	  		// moving it, and the loop test decides whether this group owns that segment.
	  		peakSegment = segment.getNextSegment();
	  		if ( peakSegment != null )
	  			peakWalker = currWalker.peak(peakSegment.getId());
	  		else
	  			peakWalker = null;

			// From here on, only segments within the bounds pass the loop test.
			isFirst = false;
		}

		// The last segment of the group. walk reads its successor next, so returning an earlier
		// segment would make walk read some segments twice.
		return segment;
	}


	// Reads the IN1 (insurance) segment fields into the bean
	public Segment walk_3(Segment currSegment, Grammar.Walker currWalker, NextOfKinDataBean bean, String base_parent_level) throws Grammar.ValidateException
	{
		// The row where the IN1 group begins. The run continues only while peeked positions lie
		// under the repeat level and beyond this row.
		int base_row = currWalker.getRow();

		String segmentId = null;

		// Tracks the last segment consumed, returned so walk can resume after the group.
		Segment segment = currSegment;
		Segment peakSegment = currSegment;
		Grammar.Walker peakWalker = currWalker;
		boolean isFirst = true;
		// Same bounds test as walk_2. Example: IN1 at row 9 followed by a segment the grammar
		// places at row 10 inside the group keeps going; a following segment outside the level
		// stops the loop and is left for walk.
		while ( peakSegment != null && ( isFirst || peakWalker.isDescendent(base_parent_level) && base_row < peakWalker.getRow() ) ) {
			segment = peakSegment;
			// Keeps the real walker in step with each segment consumed after the first; on the
			// first pass walk has already stepped onto IN1.
			if ( currWalker != peakWalker )
				currWalker.next(segment.getId());

			segmentId = segment.getId();


			// Only IN1 fields are read; other segments in the group just move the walker.
			if ( segmentId.equals("IN1")) {
				// The parsed values of this IN1; every lookup below resolves its key against this
				// map.
				Map map = segment.getParameters();
				MetaData.Value mValue = null;
				String value = null;


					// The address and name values of an IN1 land in a next-of-kin bean, the same
					// bean type that GT1 uses.
					mValue = segment.getParameterValueByMethodName("AddressCity");
					if ( mValue != null ) {
						// A null here means the segment holds no value for this entry, so the bean
						// keeps what it had.
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressCity(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("AddressCountry");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressCountry(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("AddressCounty");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressCounty(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("AddressState");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressState(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("AddressStreet1");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressStreet1(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("AddressStreet2");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressStreet2(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("AddressZip");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressZip(value);
						}
					}

					// An IN1 email reaches the bean only if IN1's definition has an entry named
					// "Email" and the segment holds a value for it.
					mValue = segment.getParameterValueByMethodName("Email");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setEmail(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("NameFirst");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setNameFirst(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("NameLast");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setNameLast(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("NameMiddle");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setNameMiddle(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("NameSuffix");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setNameSuffix(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("Phone");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setPhone(value);
						}
					}

					// The set id is stored as read, as in walk_2.
					mValue = segment.getParameterValueByMethodName("SegmentSetId");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setSegmentSetId(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setSocialSecurityNumber(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("AddressType");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setAddressType(value);
						}
					}

					// Relationship is read from IN1 into the bean walk added for this IN1,
					// separate from any bean filled from a GT1.
					mValue = segment.getParameterValueByMethodName("Relationship");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setRelationship(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("NextOfKinId");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setNextOfKinId(value);
						}
					}

					mValue = segment.getParameterValueByMethodName("Fax");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setFax(value);
						}
					}

					// Last IN1 value read; names outside this list are not copied.
					mValue = segment.getParameterValueByMethodName("OrganizationName");
					if ( mValue != null ) {
						value = (String) map.get(mValue.getName(map));
						if ( value != null ) {
							if ( mValue.needsTranslation() )
								value = translateToInternal(mValue, value);
							bean.setOrganizationName(value);
						}
					}

			}

	  		// Look-ahead for the next pass, as in walk_2; a null successor ends the loop through
	  		// the peakSegment test.
	  		peakSegment = segment.getNextSegment();
	  		if ( peakSegment != null )
	  			peakWalker = currWalker.peak(peakSegment.getId());
	  		else
	  			peakWalker = null;

			isFirst = false;
		}

		// Returns the last segment consumed so walk resumes right after the group.
		return segment;
	}

  /*
   * Fills a PatientDataBean from one run of segments. PID and ZPV fields are copied directly into
   * the bean. GT1 and IN1 segments go to walk_2 and walk_3 above; translateToInternal comes from
   * MessageTranslator.
   */
  // Walks the segment chain, copies each mapped field from PID and ZPV segments into the
  // bean, and hands GT1 and IN1 segments to the nested walkers.
  public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level) throws Grammar.ValidateException {
    // The walker's row at the start; later segments belong to this run only while their peeked row
    // is greater.
    int first_row = walker.getRow();
    // The look-ahead pair; on the first pass they are the given segment and the real walker.
    Segment peakSegment = segment;
    Grammar.Walker peakWalker = walker;
    // The loop update only clears first; peakSegment and peakWalker are advanced at the end of the
    // body. The test has the same shape as walk_2's: the first segment is always taken, and later
    // ones only while they are descendants of parent_level with a row beyond first_row.
    for( boolean first = true; peakSegment != null && ( first || ( peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow() ) ); first = false ) {
      segment = peakSegment;
      if( walker != peakWalker ) {
        // this means that a repeat group has come to an end so we need to advance the walker at the current level
        walker.next(segment.getId());
      }
      String segmentId = segment.getId();
      {
        // PID and ZPV fill the same patient bean through the same setters. When both carry a name,
        // the segment read later overwrites the earlier value.
        if( segmentId.equals("PID") || segmentId.equals("ZPV") ) {
          // The parsed values of this segment; each getName below is resolved against them.
          Map map = segment.getParameters();
          MetaData.Value mValue;
          // getParameterValueByMethodName finds the entry by bean property name; a null means this
          // segment has no such entry.
          mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
          if( mValue != null ) {
            // A missing parsed value gives null, and the setter is skipped, so the bean keeps its
            // earlier value (for a fresh bean, its initial state).
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              // The two quote characters of an explicit null are non-null, so they reach
              // translation and the setter like any other text.
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityIdLocal( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityIdRemote( value );
            }
          }
          // Physician values are set on the patient bean, mirroring dig, which reads them from it.
          mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianIdLocal( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianIdRemote( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AliasFirst");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAliasFirst( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AliasLast");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAliasLast( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AliasMiddle");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAliasMiddle( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthOrder");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthOrder( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthPlace");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthPlace( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSystemEntryUsername( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressCity");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressCity( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressCountry");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressCountry( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressCounty");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressCounty( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressState");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressState( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressStreet1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressStreet1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressStreet2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressStreet2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressZip");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressZip( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthCountry");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthCountry( value );
            }
          }
          // BirthDate is stored as the string the segment holds, after optional translation; no
          // date parsing happens here.
          mValue = segment.getParameterValueByMethodName("BirthDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthFileNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthFileNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthState");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthState( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BlockRecall");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBlockRecall( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("EligibleVFC");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEligibleVFC( value );
            }
          }
          // This is the patient's email from PID or ZPV; an email in GT1 or IN1 goes to a
          // next-of-kin bean instead.
          mValue = segment.getParameterValueByMethodName("Email");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEmail( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Ethnicity");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEthnicity( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressCity( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressCountry( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressCounty( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressState");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressState( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressStreet1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressStreet2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressZip( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityEmail");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityEmail( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityFax");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityFax( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityHealthDistrict( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityName");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityName( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityPhone");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityPhone( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityPhysicalAddress( value );
            }
          }
          // translateToInternal maps the external gender code back to the bean's internal one when
          // the entry asks; otherwise the raw code is stored.
          mValue = segment.getParameterValueByMethodName("Gender");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setGender( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("HealthDistrict");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setHealthDistrict( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("InactiveCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setInactiveCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setManagedCarePlanDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setManagedCarePlanId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setManagedCarePlanName( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MedicaidNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMedicaidNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMedicalRecordNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MotherMaidenName");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMotherMaidenName( value );
            }
          }
          // Name parts here go to the patient; the same names in GT1 and IN1 go to next-of-kin
          // beans through walk_2 and walk_3.
          mValue = segment.getParameterValueByMethodName("NameFirst");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameFirst( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("NameLast");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameLast( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("NameMiddle");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameMiddle( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("NameSuffix");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameSuffix( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientExternalId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientExternalId( value );
            }
          }
          // PatientId read from PID and from ZPV goes to the same setter, so when both are present
          // the later segment decides the bean's value.
          mValue = segment.getParameterValueByMethodName("PatientId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Phone");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhone( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicalAddressStreet1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianBomexNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianDONumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianEmail");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianEmail( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianFax");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianFax( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianHealthDistrict( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianInternalId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameFirst( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameLast( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameMiddle( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameSuffix( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianPhone");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianPhone( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianSSN");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianSSN( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianTypeCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPrimaryLanguage( value );
            }
          }
          // ProgramList is stored as a single string, with any separators it contains left in
          // place unless translation changes them.
          mValue = segment.getParameterValueByMethodName("ProgramList");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setProgramList( value );
            }
          }
          // Race and Race2 to Race5 are set one by one; a segment carrying only Race leaves the
          // other four as they were in the bean.
          mValue = segment.getParameterValueByMethodName("Race");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSchoolDistrictCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SegmentSetId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSegmentSetId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSocialSecurityNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("StateRegistryId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setStateRegistryId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setImmunizationRegistryStatus( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Deceased");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setDeceased( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PublicityCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPublicityCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Comment");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setComment( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientInternalId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientInternalId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientMpiId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientMpiId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Consent");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setConsent( value );
            }
          }
          // The general slots are set from whichever of PID and ZPV carries them, the later
          // segment winning when both do.
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable3( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable4( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable5( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable6( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable7( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable8( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthMultiple");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthMultiple( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race3");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace3( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race4");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace4( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race5");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace5( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEligibleVFCEffectiveDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setConsentSignedDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressType");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressType( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityIdImmTrac( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AffirmationProvider");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAffirmationProvider( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AffirmationDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAffirmationDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientImmtracId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientImmtracId( value );
            }
          }
          // Last name read for PID and ZPV.
          mValue = segment.getParameterValueByMethodName("ConsentDisaster");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setConsentDisaster( value );
            }
          }
        }
        // This is not an else of the PID test, but the ids are distinct, so at most one of these
        // three checks matches a segment.
        if( segmentId.equals("GT1") ) {
          // Each GT1 group gets a fresh next-of-kin bean from addNextOfKin. walk_2 consumes the
          // whole group and returns its last segment, so the look-ahead below starts after it.
          // getRepeatLevel bounds walk_2 to the group the walker now stands in.
          segment = walk_2(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
        }
        // Checked after the GT1 branch has possibly replaced segment; the id tested is still the
        // one read before that call.
        if( segmentId.equals("IN1") ) {
          // IN1 groups also call addNextOfKin, so a GT1 and an IN1 are read into two separate
          // beans, whereas dig writes both from one bean.
          segment = walk_3(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
        }
      }
      // Look-ahead for the next pass. peak reports where the walker would go without moving it,
      // and a null successor ends the loop.
      peakSegment = segment.getNextSegment();
      if( peakSegment != null ) {
        peakWalker = walker.peak(peakSegment.getId());
      } else {
        peakWalker = null;
      }
    }
    // The last segment this run consumed, so a caller can resume after it; translateToObject does
    // not use the return value.
    return segment;
  }
}
