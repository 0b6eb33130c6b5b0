package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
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
 * Translator from data beans to an HL7 message. Beyond the header built by MessageTranslator, it
 * fills GT1 and IN1 segments from a NextOfKinDataBean, driven by the grammar walker and the
 * segment metadata.
 */
public class FinancialDetailTranslator extends MessageTranslator
{
  /**
   * Entry point that only prints a fixed line; it builds and translates nothing.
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
    Message message = super.translateToMessage(bean, messageProperties);  // build message header
    
    try
    {
      // The walker is seeded from the first segment's id, so the header must already hold at least
      // one segment.
      Segment segment = message.getFirstSegment();
      
      if (segment == null)
      {
        // This exception is itself caught by the handler below and rewrapped with the bean in the
        // text.
        throw new Translator.UnableToTranslateException("Unable to translate, super class did not create message header");
      }
      
      // now walk through the segments using the grammar defined for this message
      Grammar.Walker walker = grammar.getWalker(segment.getId());  // create a walker
      
      // advance the walker past the segments already in the message
      for (segment = segment.getNextSegment();  segment != null;  segment = segment.getNextSegment())
      {
        // Every segment already in the message must be replayed through the walker, in order.
        // Without this, the grammar position would still point at the header, and later segments
        // would be matched against the wrong part of the message structure.
        walker.next(segment.getId());
      }
      
      // The bean must be a PatientDataBean. Any other type fails the cast with a
      // ClassCastException, which the handler below turns into an UnableToTranslateException.
      dig(message, walker, (PatientDataBean)bean, walker.getParentLevel(), messageProperties);
      
      return message;
    }
    catch (Exception e)
    {
      // Every exception from the try block ends up here, including the missing-header case and the
      // failed cast. The bean's string form goes into the message text, or "null" if there is no
      // bean.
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
    // Stays true until the first GT1 segment has been added, then false for the rest of the loop.
    // The walker receives this flag each time a non-GT1 id is skipped.
    boolean mayLoop = true;

    // The inner loop only ends when the walker returns null, and that is also this loop's exit
    // test, so this body runs once.
    for (String mSegmentId = walker.getFirstAroundLoop(parentLevel); mSegmentId != null;)
    {
      for (;mSegmentId != null;)
      {
        // Only a GT1 id produces a segment. Any other id the grammar offers at this level is
        // passed over below.
        if (mSegmentId.equals("GT1"))
        {
          String segmentId = "GT1";

     
          Segment segment = new Segment(segmentId);
          // The segment joins the message and the walker records it before any field is set. This
          // keeps the message and the grammar position in step even if field filling throws.
          message.add(segment);
          walker.next(segmentId);
          mayLoop = false;
    
          // The next id is fetched now, so after filling this segment the loop either adds another
          // GT1 or moves on.
          mSegmentId = walker.getNextDownTheLine(parentLevel);
      
          if (segmentId.equals("GT1"))
          {
            MetaData.SegmentInfo mSegment = mMessage.getSegment("GT1");
            
            // Work on a copy of the global map so that values written for this segment stay out of
            // the globals until mergeGlobalsBack. The HashMap copy is shallow: the values
            // themselves are shared.
            Map params = new HashMap(messageProperties.getGlobalHashMap());
    
            
            // Keys are bean property names. A property the GT1 metadata does not define has no
            // entry, and its block below is skipped.
            Map mValueMap = mSegment.getValueSetMap(params);
    
            // Each block follows the same rule. A null bean value becomes the two-character string
            // "" (two double quotes), which HL7 reads as an explicit null rather than an omitted
            // field. That placeholder also goes through translateToExternal when the value needs
            // translation.
            MetaData.Value mValue = (MetaData.Value) mValueMap.get("AddressCity");
    
            if (mValue != null)
            {
              String value = bean.getAddressCity();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              // The stored key is the name resolved by getName, not the lookup key "AddressCity".
              // getName receives params, which the earlier blocks have already changed.
              params.put(mValue.getName(params), value);
            }
    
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
    
            // The set id comes straight from the bean and is not counted here. Repeated GT1
            // segments from the same bean all carry the same value.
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
    
            mValue = (MetaData.Value) mValueMap.get("SocialSecurityNumber");
    
            if (mValue != null)
            {
              // Written unchanged into params like every other property; no masking or formatting
              // happens in this method.
              String value = bean.getSocialSecurityNumber();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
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
    
      
            // Fields are written from the merged params, global values plus bean values. This must
            // happen before the merge below so the segment reflects this bean's values.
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
          // For a non-GT1 id, the walker picks the next candidate from the current id and parent
          // level. mayLoop tells it whether a GT1 has been added yet.
          mSegmentId = walker.getNextDownTheLine(mSegmentId, parentLevel, mayLoop);
        }
      }

    }   

    // Moves the walker past the whole loop group at parentLevel, so the caller resumes after it
    // whether or not any GT1 was built.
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
    // Same pattern as dig_1, for IN1: stays true only until the first IN1 segment has been added.
    boolean mayLoop = true;

    // As in dig_1, the inner loop exhausts the walker, so this body runs once.
    for (String mSegmentId = walker.getFirstAroundLoop(parentLevel); mSegmentId != null;)
    {
      for (;mSegmentId != null;)
      {
        // Only an IN1 id builds a segment; other ids at this level are passed over.
        if (mSegmentId.equals("IN1"))
        {
          String segmentId = "IN1";

     
          Segment segment = new Segment(segmentId);
          // Added to the message and recorded by the walker before its fields are filled, so both
          // stay in step.
          message.add(segment);
          walker.next(segmentId);
          mayLoop = false;
    
          mSegmentId = walker.getNextDownTheLine(parentLevel);
      
          if (segmentId.equals("IN1"))
          {
            MetaData.SegmentInfo mSegment = mMessage.getSegment("IN1");
            
            // Shallow copy of the globals; changes reach them only through mergeGlobalsBack below.
            Map params = new HashMap(messageProperties.getGlobalHashMap());
    
            
            // IN1 is filled from the same next-of-kin properties as GT1. Only names defined in the
            // IN1 metadata are written.
            Map mValueMap = mSegment.getValueSetMap(params);
    
            // A null property becomes "" (HL7 explicit null) and is translated when the metadata
            // asks for it, exactly as in dig_1.
            MetaData.Value mValue = (MetaData.Value) mValueMap.get("AddressCity");
    
            if (mValue != null)
            {
              String value = bean.getAddressCity();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              // The key comes from getName, which sees params as changed by the earlier blocks.
              params.put(mValue.getName(params), value);
            }
    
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
    
            mValue = (MetaData.Value) mValueMap.get("SegmentSetId");
    
            if (mValue != null)
            {
              // Taken from the bean as is, so each IN1 built from this bean gets the same set id.
              String value = bean.getSegmentSetId();
      
              if (value == null) value = "\"\"";
      
              if ((mValue.needsTranslation() && value != null))
              {
                value = translateToExternal(mValue, value);
              }
    
              params.put(mValue.getName(params), value);
            }
    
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
    
      
            // Writes the collected values into the IN1 segment before they are merged back into
            // the globals.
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
          // Skips a non-IN1 id, passing whether an IN1 has already been added.
          mSegmentId = walker.getNextDownTheLine(mSegmentId, parentLevel, mayLoop);
        }
      }

    }   

    // Leaves the walker at the end of the loop group so the caller continues from there.
    walker.advanceToEndOfLoop(parentLevel);
  }
  
}
