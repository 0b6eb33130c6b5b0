package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;

/**
 * Turns a QueryResultDataBean into message segments by walking the grammar. QRD and QRF are filled
 * from the bean's own properties, and each patient bean is handed on at the level below PID. Field
 * values are chosen by property name from the segment metadata, so a property the metadata does
 * not list is never written.
 */
public class QueryResultTranslator
    extends AckTranslator
{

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


}
