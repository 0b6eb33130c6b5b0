package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.Translator;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.NoteDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryResultDataBean;

/**
 * Translates query result messages into data beans by walking their segments
 * and filling next-of-kin, note and observation beans.
 */
public class QueryResultTranslator extends AckTranslator {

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
}
