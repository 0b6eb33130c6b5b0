package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.Translator;
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Maps a parsed message onto data beans by following the grammar's walkers in step with the
 * message's segments.
 */
public class ObservationTranslator
    extends MessageTranslator {

  /**
   * Always fills and returns a PatientDataBean. Any failure during the walk, checked or unchecked,
   * comes back as an UnableToTranslateException.
   */
  public MessageDataBean translateToObject(Message message)
      throws Translator.UnableToTranslateException {

    PatientDataBean bean = new PatientDataBean();
    // The superclass fills its part of the bean first. The segment walk below then adds to it.
    super.translateToObject(message, bean);

    Segment segment = message.getFirstSegment();
    try {
      // The walk starts at the message's first segment. The grammar is asked for a walker keyed by
      // that segment's id.
      Grammar.Walker walker = this.grammar.getWalker(segment.getId());
      walk(segment, walker, bean, walker.getParentLevel());
      return bean;
    } catch (Exception e) {
      throw new Translator.UnableToTranslateException(e);
    }
    
  }

  /**
   * Reads the group that starts at nk1_segment into bean, advancing nk1_walker over every segment
   * it consumes. Returns the last segment consumed. The segment after it is the first that failed
   * the loop test, or none at the end of the message.
   */
  public Segment walk_2(Segment nk1_segment, Grammar.Walker nk1_walker,
      NextOfKinDataBean bean, String parent_level) throws Grammar.ValidateException {
    // This is the grammar row of the group's first segment. A later segment stays in the group
    // only if its row is greater, so a following segment that maps back to this row or an earlier
    // one, such as another NK1, ends this call.
    int first_row = nk1_walker.getRow();
    Segment segment = nk1_segment;
    Segment peak_segment = nk1_segment;
    Grammar.Walker peak_walker = nk1_walker;
    // The starting segment is always consumed, even if its walker is not a descendant of
    // parent_level.
    boolean first = true;

    // loop thru this messages segments
    while (peak_segment != null
        && (first || (peak_walker.isDescendent(parent_level) && first_row < peak_walker
            .getRow()))) {
      // From here on the loop runs only while the peeked segment is both a descendant of
      // parent_level and past first_row. peak_segment is tested first, so a null peak_walker at
      // the end of the message is never dereferenced.
      first = false;
      segment = peak_segment;
      // On the first pass peak_walker is nk1_walker itself, which already stands on the starting
      // segment, so it must not be advanced again. On later passes peak only looked ahead, and
      // next commits the move to the segment now being consumed.
      if (nk1_walker != peak_walker) {
        nk1_walker.next(segment.getId());
      }
      // Segments in the group with other ids are consumed and the walker moves past them, but none
      // of their fields reach this bean.
      String segmentId = segment.getId();
      // NK1
      if (segmentId.equals("NK1")) {
        // Each field below follows the same rules. If the segment has no metadata for the method
        // name, or the parameter has no value, the bean's field is left as it was, so an earlier
        // value survives. Values are cast to String, so a non-String value throws
        // ClassCastException.
        Map parameters = segment.getParameters();
        String parameterName = null;
        MetaData.Value parameterValue = null;

        parameterValue = segment.getParameterValueByMethodName("AddressCity");
        if (parameterValue != null) {
          // The key into the parameter map is resolved against the map itself rather than being
          // fixed in the metadata.
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            // Only values whose metadata asks for it are mapped to internal form. Other values are
            // stored exactly as parsed.
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressCity((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressCountry");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressCountry((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressCounty");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressCounty((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressState");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressState((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressStreet1");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressStreet1((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressStreet2");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressStreet2((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressZip");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressZip((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Email");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setEmail((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameFirst");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameFirst((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameLast");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameLast((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameMiddle");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameMiddle((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NameSuffix");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNameSuffix((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Phone");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setPhone((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("SegmentSetId");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setSegmentSetId((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setSocialSecurityNumber((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AddressType");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAddressType((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Relationship");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setRelationship((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("NextOfKinId");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setNextOfKinId((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Fax");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setFax((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("OrganizationName");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setOrganizationName((String)value);
          }
        }
      }
      // This looks ahead without consuming. The next pass, if the loop test allows one, advances
      // nk1_walker.
      peak_segment = segment.getNextSegment();
      // loop thru walkers tree for child elements
      if (peak_segment != null) {
        // peak only asks where the next segment would land in the grammar. The result feeds the
        // descendant and row test at the top of the loop.
        peak_walker = nk1_walker.peak(peak_segment.getId());
      } else {
        peak_walker = null;
      }
    }
    // Callers continue from this segment's successor.
    return segment;
  }

  /**
   * Same walk as walk_2, but it reads OBX segments into an ObservationResultDataBean. Group
   * bounds, walker advancing and the return value follow the same rules.
   */
  public Segment walk_3_4(Segment obx_segment, Grammar.Walker obx_walker,
      ObservationResultDataBean bean, String parent_level)
      throws Grammar.ValidateException {
    // As in walk_2, a following segment at this row or an earlier one, such as the next OBX, ends
    // the call. That leaves each OBX group to its own call and its own bean.
    int first_row = obx_walker.getRow();
    Segment segment = obx_segment;
    Segment peak_segment = obx_segment;
    Grammar.Walker peak_walker = obx_walker;
    // The starting segment is always consumed, whatever its relation to parent_level.
    boolean first = true;

    // loop thru this messages segments
    while (peak_segment != null
        && (first || (peak_walker.isDescendent(parent_level) && first_row < peak_walker
            .getRow()))) {
      first = false;
      segment = peak_segment;
      // The walker is not advanced on the first pass, since peak_walker is obx_walker and it
      // already stands on the starting segment.
      if (obx_walker != peak_walker) {
        obx_walker.next(segment.getId());
      }
      // Non-OBX segments inside the group are stepped over without reading their fields.
      String segmentId = segment.getId();
      // OBX
      if (segmentId.equals("OBX")) {
        // Each field below is optional. Missing metadata or a missing value leaves the bean's
        // field unchanged, and a non-String value throws ClassCastException.
        Map parameters = segment.getParameters();
        String parameterName = null;
        MetaData.Value parameterValue = null;

        parameterValue = segment.getParameterValueByMethodName("Value");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            // Translation to internal form applies only where the metadata requires it. Other
            // values are stored as parsed.
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValue((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("SampleAnalyzedDate");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setSampleAnalyzedDate((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("AbnormalFlag");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setAbnormalFlag((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Identifier");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setIdentifier((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ReferenceRange");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setReferenceRange((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Status");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setStatus((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("Units");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setUnits((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("IdentifierText");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setIdentifierText((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueCoded");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueCoded((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueCodedTable");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueCodedTable((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueCodedText");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueCodedText((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueNumeric");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueNumeric((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueString");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueString((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ValueType");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setValueType((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("IdentifierTable");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setIdentifierTable((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ResultStatus");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setResultStatus((String)value);
          }
        }
        parameterValue = segment.getParameterValueByMethodName("ObservationDate");
        if (parameterValue != null) {
          parameterName = parameterValue.getName(parameters);
          Object value = parameters.get(parameterName);
          if (value != null) {
            if (parameterValue.needsTranslation()) {
              value = translateToInternal(parameterValue, (String)value);
            }
            bean.setObservationDate((String)value);
          }
        }
      }
      // This is a lookahead only. obx_walker moves on the next pass, and only if the peeked
      // segment still belongs to this group.
      peak_segment = segment.getNextSegment();
      // loop thru walkers tree for child elements
      if (peak_segment != null) {
        peak_walker = obx_walker.peak(peak_segment.getId());
      } else {
        // A null peak_walker is safe because the loop tests peak_segment first.
        peak_walker = null;
      }
    }
    // This is the last OBX-group segment consumed. The caller resumes with its successor.
    return segment;
  }

  
  
}
