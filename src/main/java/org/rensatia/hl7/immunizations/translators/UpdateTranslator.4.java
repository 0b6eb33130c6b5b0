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
import org.rensatia.hl7.immunizations.databeans.NoteDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

@SuppressWarnings("rawtypes")
public class UpdateTranslator extends MessageTranslator {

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


}
