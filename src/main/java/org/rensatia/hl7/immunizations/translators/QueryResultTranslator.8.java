package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;

/**
 * Copies the segments of a query result message into a QueryResultDataBean, handing each patient's
 * PID group to walk_2.
 */
public class QueryResultTranslator extends AckTranslator
{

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
