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
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Builds a PatientDataBean from a message; walk_2 and walk_3 copy GT1 and IN1 fields into a
 * NextOfKinDataBean through the grammar walker.
 */
public class FinancialDetailTranslator extends MessageTranslator
{


	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException {
		PatientDataBean bean = new PatientDataBean();

		// This call is outside the try, so whatever it throws reaches the caller as is, without
		// being wrapped again.
		super.translateToObject(message, bean);

		Segment segment = message.getFirstSegment();

		// Every failure from here on, including runtime exceptions such as a null segment or a
		// failed cast, is rethrown as UnableToTranslateException.
		try {

			// The walker starts at the grammar position of the first segment's id, and its parent
			// level bounds how far the walk may go.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			walk(segment, walker, bean, walker.getParentLevel());
			return bean;

		}

		catch ( Exception e ) {
			throw new Translator.UnableToTranslateException(e);
		}
	}



	// Reads the GT1 (guarantor) segment fields into the bean
	public Segment walk_2(Segment currSegment, Grammar.Walker currWalker, NextOfKinDataBean bean, String base_parent_level) throws Grammar.ValidateException
	{
		// The starting row is kept so the loop can stop once the grammar comes back to this row or
		// an earlier one.
		int base_row = currWalker.getRow();

		String segmentId = null;

		Segment segment = currSegment;
		Segment peakSegment = currSegment;
		Grammar.Walker peakWalker = currWalker;
		// The first segment is always taken, whatever the grammar says about it. Later segments
		// must pass the descendant and row checks.
		boolean isFirst = true;
		// The && binds tighter than ||, so the checks read isFirst || (descendant && row after
		// base_row). peakWalker is null only when peakSegment is null, and the null test comes
		// first, so no null walker is dereferenced.
		while ( peakSegment != null && ( isFirst || peakWalker.isDescendent(base_parent_level) && base_row < peakWalker.getRow() ) ) {
			segment = peakSegment;
			// On the first pass both variables refer to the same walker, which already sits on
			// currSegment, so it is not advanced. On later passes the peek is committed by moving
			// currWalker onto this segment.
			if ( currWalker != peakWalker )
				currWalker.next(segment.getId());

			segmentId = segment.getId();


			// Other segments in the group are stepped over without being read, but they still move
			// the walker and extend the walk.
			if ( segmentId.equals("GT1")) {
					// The raw Map values are cast to String; a value of another type throws
					// ClassCastException.
					Map map = segment.getParameters();
					MetaData.Value mValue = null;
					String value = null;


						// Each field is copied only when the segment has metadata for it and the
						// map holds a value. Otherwise the bean field keeps its value. If the walk
						// meets more than one GT1, later values overwrite earlier ones.
						mValue = segment.getParameterValueByMethodName("AddressCity");
						if ( mValue != null ) {
							value = (String) map.get(mValue.getName(map));
							if ( value != null ) {
								// Coded values are mapped to internal form before being stored.
								// Other values are stored as received.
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

	  		// Peeking looks ahead without moving currWalker, so a segment outside the group ends
	  		// the loop and the walker is left on the last consumed segment.
	  		peakSegment = segment.getNextSegment();
	  		if ( peakSegment != null )
	  			peakWalker = currWalker.peak(peakSegment.getId());
	  		else
	  			peakWalker = null;

			isFirst = false;
		}

		// This is the last segment consumed, not the first one outside the group. The caller
		// continues from its next segment. Grammar.ValidateException from the walk is passed on to
		// the caller.
		return segment;
	}


	// Reads the IN1 (insurance) segment fields into the bean
	public Segment walk_3(Segment currSegment, Grammar.Walker currWalker, NextOfKinDataBean bean, String base_parent_level) throws Grammar.ValidateException
	{
		// The starting row is kept so the loop can stop once the grammar comes back to this row or
		// an earlier one.
		int base_row = currWalker.getRow();

		String segmentId = null;

		Segment segment = currSegment;
		Segment peakSegment = currSegment;
		Grammar.Walker peakWalker = currWalker;
		boolean isFirst = true;
		// Same bounds as walk_2: the first segment always passes, and later ones must be
		// descendants of base_parent_level at a row after base_row.
		while ( peakSegment != null && ( isFirst || peakWalker.isDescendent(base_parent_level) && base_row < peakWalker.getRow() ) ) {
			segment = peakSegment;
			// Only peeks from later passes are committed; on the first pass the walker is already
			// on currSegment.
			if ( currWalker != peakWalker )
				currWalker.next(segment.getId());

			segmentId = segment.getId();


			// Non-IN1 segments inside the group are passed over but still consumed. Repeated IN1
			// segments overwrite the same bean fields.
			if ( segmentId.equals("IN1")) {
				Map map = segment.getParameters();
				MetaData.Value mValue = null;
				String value = null;


					// The same copy rules apply as for GT1: a missing metadata entry or a null map
					// value leaves the bean field unchanged, and translation is applied only when
					// the metadata asks for it.
					mValue = segment.getParameterValueByMethodName("AddressCity");
					if ( mValue != null ) {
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

	  		// Looking ahead here, rather than advancing, keeps currWalker on this segment if the
	  		// next one falls outside the group.
	  		peakSegment = segment.getNextSegment();
	  		if ( peakSegment != null )
	  			peakWalker = currWalker.peak(peakSegment.getId());
	  		else
	  			peakWalker = null;

			isFirst = false;
		}

		// Returns the last segment consumed, so the caller resumes after it.
		return segment;
	}


}
