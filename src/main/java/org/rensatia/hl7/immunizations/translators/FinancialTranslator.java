/*
 * Converts a patient bean, with its vaccination and next-of-kin beans, into an HL7-style segment
 * message, and reads such a message back into a new PatientDataBean. Outbound, translateToMessage
 * replays the base-class segments through a grammar walker and calls dig, which writes PID and ZPV
 * itself and hands vaccinations to dig_1 (FT1) and next-of-kin beans to dig_2 (GT1). Inbound,
 * translateToObject calls walk, which fills the patient from PID and ZPV and passes FT1 to walk_2
 * and GT1 to walk_3. Emitters fill a copy of the global map through segment metadata, readers skip
 * absent values, and one walker is shared down each call chain.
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
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Translates data beans into financial messages. Vaccination data is written
 * into the FT1 segment, copying each bean property into the segment parameters.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FinancialTranslator extends MessageTranslator {

	// Prints a fixed creation note to standard output and returns; it ignores its arguments and is
	// not called by any of the translation methods here.
	public static void main (String[] args) {
		System.out.println ("Created: 06/01/2010 5:20:47 AM");
	}

	// Builds the outbound message for a PatientDataBean. The base class creates the message and
	// its first segments, the grammar walker is replayed over those segments so it stands just
	// after them, and dig appends the patient, vaccination and next-of-kin segments from that
	// point. Every failure, including a bean that is not a PatientDataBean, leaves as
	// UnableToTranslateException.
	@Override
	public Message translateToMessage (MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException {
		// The base class decides which opening segments exist; everything below appends after them
		// and relies on at least one of them being present.
		Message message = super.translateToMessage(bean, mp);
		try {
			Segment segment = message.getFirstSegment();
			// A null first segment leaves nothing to start the grammar walk from. The exception is
			// thrown inside the try, so the catch below wraps it as the cause of a second
			// UnableToTranslateException with the bean in its text.
			if (segment == null)
				throw new Translator.UnableToTranslateException ("Unable to translate, super class did not create message header");
			// grammar is inherited; getWalker positions a walker at the grammar entry for the
			// first segment id. The existing segments are then replayed so the walker's position
			// matches the message before dig adds anything to it.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			segment = segment.getNextSegment();
			// Example: with base-class segments whose ids are A, B and C, the walker starts at A,
			// receives next(B) and then next(C), and the loop ends when C has no next segment.
			// Without this replay, dig would start from A's position while the message already
			// ends at C.
			while (segment != null) {
				walker.next (segment.getId());
				segment = segment.getNextSegment();
			}
			// dig works inside the loop at the walker's current parent level, the level that holds
			// the last replayed segment. The cast throws ClassCastException for any other bean
			// class, and the catch below turns that into UnableToTranslateException.
			dig (message, walker, (PatientDataBean) bean, walker.getParentLevel(), mp);
			// The message is returned only after dig has finished; any exception skips this
			// return, so a partly filled message never leaves this method.
			return message;
		} catch (Exception e) {
			// Checked and unchecked failures alike end up here, wrapped with the bean's toString
			// in the text and the caught exception as cause.
			throw new Translator.UnableToTranslateException ("Unable to translate message bean " + bean, e);
		}
	}
	

	// Emits FT1 segments for one vaccination bean inside the grammar loop at parentLevel. It walks
	// the ids the walker offers around that loop: each FT1 is appended, recorded with walker.next
	// and filled from the bean through the FT1 metadata, while other ids are stepped over. When
	// the walker runs out of ids it is moved to the loop end, so dig can test canGoNext for FT1
	// and continue from there.
	public void dig_1 (Message message, Grammar.Walker walker, VaccinationDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		// first stays true until an FT1 has been emitted in this call; it is passed to
		// getNextDownTheLine whenever an id is skipped, so the walker knows whether this pass
		// through the loop has produced anything yet.
		boolean first = true;
		// A null answer means the loop at parentLevel offers nothing, in which case no segment is
		// added and the method goes straight to advanceToEndOfLoop.
		String nextSegmentId = walker.getFirstAroundLoop (parentLevel);
		// The loop ends only when the walker returns null, whether from this first call or from
		// one of the two next-id calls inside the body.
		while (nextSegmentId != null) {
			String segmentId = nextSegmentId;
			// Only FT1 produces output here; any other id falls to the else branch at the bottom,
			// which asks the walker for the id past it.
			if (segmentId.equals ("FT1")) {
				// The segment is appended before any field is set; its values arrive at the end of
				// this block through Constructor.setFieldValues, so its position in the message is
				// fixed at this point.
				Segment segment = new Segment ("FT1");
				message.add (segment);
				// walker.next must follow the append so the walker's position matches the segments
				// actually in the message; the next-id call just below answers from that new
				// position.
				walker.next (segmentId);
				first = false;
				// The next id is fetched right after the append, before the fields are filled, and
				// uses the short form without a skip flag because a segment was just emitted at
				// this level.
				nextSegmentId = walker.getNextDownTheLine (parentLevel);
				if (segmentId.equals ("FT1")) {
					// mMessage is inherited message metadata; its FT1 entry lists the logical
					// names this segment can carry, and names it lacks come back null from
					// mValueMap below and are skipped.
					MetaData.SegmentInfo mSegment = mMessage.getSegment ("FT1");
					// params starts as a copy of the global map, so global keys are visible to
					// getValueSetMap and setFieldValues, and a bean value whose resolved name
					// equals a global key replaces it only in this copy.
					Map params = new HashMap (messageProperties.getGlobalHashMap());
					// getValueSetMap is called once per FT1, before any bean value has been added,
					// so the values it offers are chosen with only the globals in params.
					Map mValueMap = mSegment.getValueSetMap(params);
					// Each block below follows the same steps: look up a logical name, read the
					// matching getter on the vaccination bean, replace null with a string of two
					// double-quote characters, translate through the value's mapping when the
					// metadata asks for it, and store under the name the metadata resolves.
					MetaData.Value mValue = (MetaData.Value) mValueMap.get ("FacilityIdLocal");
					if (mValue != null) {
						String value = bean.getFacilityIdLocal();
						// Two double-quote characters are how HL7 v2 marks a field as explicitly
						// null, so an unset bean property is sent as a null field rather than left
						// out.
						if (value == null) value = "\"\"";
						// Translation runs after the null replacement, so when the metadata asks
						// for translation the two-quote string is also passed through
						// translateToExternal.
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						// The key is whatever mValue.getName(params) resolves, not the lookup
						// name; if two logical names resolve to the same key, the later block in
						// this list overwrites the earlier one.
						params.put (mValue.getName(params), value);
					}
					// Local and remote facility ids are separate bean properties with separate
					// metadata names; the FT1 can carry one, both or neither, depending only on
					// what its metadata defines.
					mValue = (MetaData.Value) mValueMap.get ("FacilityIdRemote");
					if (mValue != null) {
						String value = bean.getFacilityIdRemote();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Worked case: the bean's local physician id is P17, the metadata defines the
					// name and needsTranslation is false, so params gains the resolved key mapped
					// to P17 unchanged.
					mValue = (MetaData.Value) mValueMap.get ("PhysicianIdLocal");
					if (mValue != null) {
						String value = bean.getPhysicianIdLocal();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// When the FT1 metadata has no PhysicianIdRemote entry, the getter is not
					// called at all and a value set on the bean does not reach the message.
					mValue = (MetaData.Value) mValueMap.get ("PhysicianIdRemote");
					if (mValue != null) {
						String value = bean.getPhysicianIdRemote();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// EligibleVFC here and VaccineEligibleVFC further down read two different
					// getters; each reaches params only when the FT1 metadata lists that exact
					// name.
					mValue = (MetaData.Value) mValueMap.get ("EligibleVFC");
					if (mValue != null) {
						String value = bean.getEligibleVFC();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// The facility address parts from here to FacilityAddressZip are copied
					// independently, so a null city becomes the two-quote string even when the
					// street and zip are set.
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressCity");
					if (mValue != null) {
						String value = bean.getFacilityAddressCity();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// The country is read before the county; the order matters only if both names
					// resolve to the same key, in which case the county block overwrites it.
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressCountry");
					if (mValue != null) {
						String value = bean.getFacilityAddressCountry();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// County and country differ by one letter in their names; each block reads its
					// own getter, so the lookup name and the getter must be changed together.
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressCounty");
					if (mValue != null) {
						String value = bean.getFacilityAddressCounty();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressState");
					if (mValue != null) {
						String value = bean.getFacilityAddressState();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressStreet1");
					if (mValue != null) {
						String value = bean.getFacilityAddressStreet1();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// An unset second street line still produces the two-quote string when FT1
					// defines this name, so the outgoing field reads as explicitly empty instead
					// of absent.
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressStreet2");
					if (mValue != null) {
						String value = bean.getFacilityAddressStreet2();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Worked case: zip 12345 with no translation flag stores 12345 under the
					// resolved key; with the flag set, whatever translateToExternal returns for
					// 12345 is stored instead.
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressZip");
					if (mValue != null) {
						String value = bean.getFacilityAddressZip();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Facility contact values (email, fax, phone) are plain strings here; any
					// reformatting happens only when the metadata marks the value for translation.
					mValue = (MetaData.Value) mValueMap.get ("FacilityEmail");
					if (mValue != null) {
						String value = bean.getFacilityEmail();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityFax");
					if (mValue != null) {
						String value = bean.getFacilityFax();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// FacilityHealthDistrict, HealthDistrict, PhysicianHealthDistrict and
					// VaccineHealthDistrict are four independent bean properties copied under four
					// names; none is derived from another.
					mValue = (MetaData.Value) mValueMap.get ("FacilityHealthDistrict");
					if (mValue != null) {
						String value = bean.getFacilityHealthDistrict();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// FacilityName is copied as a whole string; the parts of the facility address
					// were copied separately above.
					mValue = (MetaData.Value) mValueMap.get ("FacilityName");
					if (mValue != null) {
						String value = bean.getFacilityName();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityPhone");
					if (mValue != null) {
						String value = bean.getFacilityPhone();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// A single string for the facility's physical address, separate from the
					// street-by-street parts copied above; both kinds can be sent together.
					mValue = (MetaData.Value) mValueMap.get ("FacilityPhysicalAddress");
					if (mValue != null) {
						String value = bean.getFacilityPhysicalAddress();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// HealthDistrict is read from the vaccination bean; the patient bean's
					// property of the same name is copied into PID and ZPV by dig, not here.
					mValue = (MetaData.Value) mValueMap.get ("HealthDistrict");
					if (mValue != null) {
						String value = bean.getHealthDistrict();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Copied as an opaque string with the same null and translation handling as
					// the ids above.
					mValue = (MetaData.Value) mValueMap.get ("PhysicianBomexNumber");
					if (mValue != null) {
						String value = bean.getPhysicianBomexNumber();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Like every physician value in this method, it comes from the vaccination
					// bean; the patient bean's physician values are written separately by dig.
					mValue = (MetaData.Value) mValueMap.get ("PhysicianDONumber");
					if (mValue != null) {
						String value = bean.getPhysicianDONumber();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianEmail");
					if (mValue != null) {
						String value = bean.getPhysicianEmail();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianFax");
					if (mValue != null) {
						String value = bean.getPhysicianFax();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianHealthDistrict");
					if (mValue != null) {
						String value = bean.getPhysicianHealthDistrict();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// The physician name parts from here to PhysicianNameSuffix are four separate
					// names; a missing middle name or suffix becomes the two-quote string on its
					// own without affecting the other parts.
					mValue = (MetaData.Value) mValueMap.get ("PhysicianNameFirst");
					if (mValue != null) {
						String value = bean.getPhysicianNameFirst();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianNameLast");
					if (mValue != null) {
						String value = bean.getPhysicianNameLast();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianNameMiddle");
					if (mValue != null) {
						String value = bean.getPhysicianNameMiddle();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianNameSuffix");
					if (mValue != null) {
						String value = bean.getPhysicianNameSuffix();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianPhone");
					if (mValue != null) {
						String value = bean.getPhysicianPhone();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianSSN");
					if (mValue != null) {
						String value = bean.getPhysicianSSN();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// For a value whose metadata asks for translation, translateToExternal maps
					// the bean's value to the outbound form; walk_2 applies translateToInternal to
					// the same name when an FT1 is read back.
					mValue = (MetaData.Value) mValueMap.get ("PhysicianTypeCode");
					if (mValue != null) {
						String value = bean.getPhysicianTypeCode();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// This is the vaccination bean's Comment; the patient's Comment is a different
					// property handled in dig.
					mValue = (MetaData.Value) mValueMap.get ("Comment");
					if (mValue != null) {
						String value = bean.getComment();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// A third facility identifier with its own lookup name, independent of the
					// local and remote ids at the top of the list.
					mValue = (MetaData.Value) mValueMap.get ("FacilityIdImmTrac");
					if (mValue != null) {
						String value = bean.getFacilityIdImmTrac();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// ActionCode is taken as the bean holds it; this method does not choose or
					// check its value.
					mValue = (MetaData.Value) mValueMap.get ("ActionCode");
					if (mValue != null) {
						String value = bean.getActionCode();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("AnatomicalSite");
					if (mValue != null) {
						String value = bean.getAnatomicalSite();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Dates are handled as strings: the bean value is sent as is unless the
					// metadata asks for translation, and no parsing happens in this method.
					mValue = (MetaData.Value) mValueMap.get ("DeletionDate");
					if (mValue != null) {
						String value = bean.getDeletionDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// FormVISGivenDate here and VisFormGivenDate further down are read from two
					// different getters under two lookup names, so both can appear in one FT1.
					mValue = (MetaData.Value) mValueMap.get ("FormVISGivenDate");
					if (mValue != null) {
						String value = bean.getFormVISGivenDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// IndurationTB here and TbIndurationResult further down are two getters read
					// under two names; neither is filled from the other.
					mValue = (MetaData.Value) mValueMap.get ("IndurationTB");
					if (mValue != null) {
						String value = bean.getIndurationTB();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// The four publication dates are numbered properties 1 to 4, each with its own
					// lookup name; a missing one does not shift the others.
					mValue = (MetaData.Value) mValueMap.get ("PublicationDateVIS1");
					if (mValue != null) {
						String value = bean.getPublicationDateVIS1();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PublicationDateVIS2");
					if (mValue != null) {
						String value = bean.getPublicationDateVIS2();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PublicationDateVIS3");
					if (mValue != null) {
						String value = bean.getPublicationDateVIS3();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PublicationDateVIS4");
					if (mValue != null) {
						String value = bean.getPublicationDateVIS4();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Route, Site and AnatomicalSite above are three separate properties, each
					// copied only if the FT1 metadata defines its name.
					mValue = (MetaData.Value) mValueMap.get ("Route");
					if (mValue != null) {
						String value = bean.getRoute();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("Site");
					if (mValue != null) {
						String value = bean.getSite();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// VaccinationDate gets the same string handling as the other dates; an unset
					// date goes out as the two-quote null.
					mValue = (MetaData.Value) mValueMap.get ("VaccinationDate");
					if (mValue != null) {
						String value = bean.getVaccinationDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// The three vaccine codes (CPT, CVX and PCI) are separate properties; a bean
					// can set any subset, and each unset one becomes the two-quote string if its
					// name is defined.
					mValue = (MetaData.Value) mValueMap.get ("VaccineCodeCPT");
					if (mValue != null) {
						String value = bean.getVaccineCodeCPT();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("VaccineCodeCVX");
					if (mValue != null) {
						String value = bean.getVaccineCodeCVX();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("VaccineCodePCI");
					if (mValue != null) {
						String value = bean.getVaccineCodePCI();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// The vaccine-level flag, distinct from the EligibleVFC read near the top;
					// both can be sent in one FT1 under their own keys.
					mValue = (MetaData.Value) mValueMap.get ("VaccineEligibleVFC");
					if (mValue != null) {
						String value = bean.getVaccineEligibleVFC();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("VaccineHealthDistrict");
					if (mValue != null) {
						String value = bean.getVaccineHealthDistrict();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Trace for a missing lot number: getVaccineLotNumber returns null, value
					// becomes the two-quote string, translateToExternal runs on it only if
					// needsTranslation is true, and the result is stored under the resolved key.
					mValue = (MetaData.Value) mValueMap.get ("VaccineLotNumber");
					if (mValue != null) {
						String value = bean.getVaccineLotNumber();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Manufacturer and manufacturer code are two properties copied under two
					// names; neither is filled from the other.
					mValue = (MetaData.Value) mValueMap.get ("VaccineManufacturer");
					if (mValue != null) {
						String value = bean.getVaccineManufacturer();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("VaccineManufacturerCode");
					if (mValue != null) {
						String value = bean.getVaccineManufacturerCode();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("VaccineName");
					if (mValue != null) {
						String value = bean.getVaccineName();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// InformationSource and Indication are copied as strings; any coded value is
					// mapped only when the metadata flags translation.
					mValue = (MetaData.Value) mValueMap.get ("InformationSource");
					if (mValue != null) {
						String value = bean.getInformationSource();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("Indication");
					if (mValue != null) {
						String value = bean.getIndication();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("TbIndurationResult");
					if (mValue != null) {
						String value = bean.getTbIndurationResult();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Second of the two form-date properties; see FormVISGivenDate above for the
					// first.
					mValue = (MetaData.Value) mValueMap.get ("VisFormGivenDate");
					if (mValue != null) {
						String value = bean.getVisFormGivenDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("ParentalConsent");
					if (mValue != null) {
						String value = bean.getParentalConsent();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// InstructionsGiven is copied as a plain string with no interpretation here.
					mValue = (MetaData.Value) mValueMap.get ("InstructionsGiven");
					if (mValue != null) {
						String value = bean.getInstructionsGiven();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// VaccineExpirationDate comes after most vaccine fields in this list; the
					// order matters only when two names resolve to the same key.
					mValue = (MetaData.Value) mValueMap.get ("VaccineExpirationDate");
					if (mValue != null) {
						String value = bean.getVaccineExpirationDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// An id copied as is; nothing here looks it up or checks it against anything.
					mValue = (MetaData.Value) mValueMap.get ("EnteredByIdRemote");
					if (mValue != null) {
						String value = bean.getEnteredByIdRemote();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// VaccinePubliclySupplied and ValidVaccine are copied as strings; this method
					// applies no boolean interpretation to either.
					mValue = (MetaData.Value) mValueMap.get ("VaccinePubliclySupplied");
					if (mValue != null) {
						String value = bean.getVaccinePubliclySupplied();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("ValidVaccine");
					if (mValue != null) {
						String value = bean.getValidVaccine();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// ProcedureCodeClassification is sent as the bean holds it unless the metadata
					// marks it for translation.
					mValue = (MetaData.Value) mValueMap.get ("ProcedureCodeClassification");
					if (mValue != null) {
						String value = bean.getProcedureCodeClassification();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Dose and AdministeredAmount are distinct properties; nothing here computes
					// one from the other.
					mValue = (MetaData.Value) mValueMap.get ("Dose");
					if (mValue != null) {
						String value = bean.getDose();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("AdministeredAmount");
					if (mValue != null) {
						String value = bean.getAdministeredAmount();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Vaccinator and Recorder are read from the bean as plain strings, like the
					// physician fields above.
					mValue = (MetaData.Value) mValueMap.get ("Vaccinator");
					if (mValue != null) {
						String value = bean.getVaccinator();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("Recorder");
					if (mValue != null) {
						String value = bean.getRecorder();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// SystemEntryTimestamp is the last value added, so params is complete once
					// this block finishes.
					mValue = (MetaData.Value) mValueMap.get ("SystemEntryTimestamp");
					if (mValue != null) {
						String value = bean.getSystemEntryTimestamp();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// setFieldValues is the only call after creation that receives the FT1,
					// together with the filled params, the metadata, the properties and the
					// inherited service; the segment's fields come from this call.
					Constructor.setFieldValues (segment, params, mMessage, messageProperties, service);
					// The filled params go to mergeGlobalsBack with the global map only after the
					// segment is set, so the FT1 is built from the local copy whatever the merge
					// does.
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
			} else {
				// A skipped id advances the walker using first, so the walker can tell whether
				// this pass has already emitted an FT1.
				nextSegmentId = walker.getNextDownTheLine (segmentId, parentLevel, first);
			}
		}
		// Moving to the loop end lets the caller continue after this loop; dig then checks
		// canGoNext for FT1 to decide whether another vaccination bean can be written.
		walker.advanceToEndOfLoop (parentLevel);
	}

/**
 * Walks the segments around a parent level and writes the GT1 guarantor segment
 * from a next-of-kin bean.
 */
public void dig_2(Message message, Grammar.Walker walker, NextOfKinDataBean d, String parentLevel, MessageProperties properties) throws Grammar.ValidateException {
    // levelId holds the id the walker offers next; segmentId is the copy handled in the current
    // pass.
    String segmentId;
    // firstPass plays the same role as first in dig_1: true until a GT1 has been emitted, and
    // passed to the walker whenever an id is skipped.
    boolean firstPass = true;
    String levelId;
    // A null first id means the loop at parentLevel offers nothing, so no GT1 is written for this
    // next-of-kin bean.
    levelId = walker.getFirstAroundLoop(parentLevel);
    while (levelId != null) {
        segmentId = levelId;
        // Only GT1 produces output; any other id reaches the skip call after this if.
        if (segmentId.equals("GT1")) {
            // Appended before its fields are set, the same order dig_1 uses for FT1.
            Segment segment = new Segment(segmentId);
            message.add(segment);
            // Recording the GT1 with walker.next keeps the walker's position in step with the
            // message before the next id is asked for.
            walker.next(segmentId);
            firstPass = false;
            // The next id is fetched with the short form because a GT1 was just emitted in this
            // pass.
            levelId = walker.getNextDownTheLine(parentLevel);
            if (segmentId.equals("GT1")) {
                // Names missing from the GT1 metadata come back null below and their getters are
                // never called.
                MetaData.SegmentInfo mSegment = mMessage.getSegment("GT1");
                // A fresh copy of the global map for every GT1, so values from one next-of-kin
                // bean are not in the params of the next one unless they come back through the
                // global map.
                Map params = new HashMap<>(properties.getGlobalHashMap());
                Map mValueMap = mSegment.getValueSetMap(params);
                MetaData.Value mValue;
                // Same fill pattern as dig_1: getter, two-quote string for null, optional
                // translateToExternal, then store under the resolved name.
                mValue = (MetaData.Value)mValueMap.get("AddressCity");
                if(mValue != null){
                    String value = d.getAddressCity();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressCountry");
                if(mValue != null){
                    String value = d.getAddressCountry();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // County is looked up under its own name, separate from AddressCountry just above.
                mValue = (MetaData.Value)mValueMap.get("AddressCounty");
                if(mValue != null){
                    String value = d.getAddressCounty();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressState");
                if(mValue != null){
                    String value = d.getAddressState();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
                if(mValue != null){
                    String value = d.getAddressStreet1();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
                if(mValue != null){
                    String value = d.getAddressStreet2();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // The address parts are independent; a null zip becomes the two-quote string even
                // when the street lines are set.
                mValue = (MetaData.Value)mValueMap.get("AddressZip");
                if(mValue != null){
                    String value = d.getAddressZip();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("Email");
                if(mValue != null){
                    String value = d.getEmail();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // Name parts from here to NameSuffix each go under their own lookup name; a null
                // middle name does not affect first or last.
                mValue = (MetaData.Value)mValueMap.get("NameFirst");
                if(mValue != null){
                    String value = d.getNameFirst();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NameLast");
                if(mValue != null){
                    String value = d.getNameLast();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NameMiddle");
                if(mValue != null){
                    String value = d.getNameMiddle();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("NameSuffix");
                if(mValue != null){
                    String value = d.getNameSuffix();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("Phone");
                if(mValue != null){
                    String value = d.getPhone();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // The set id comes from the bean rather than being counted here, so for several
                // GT1 segments each NextOfKinDataBean must carry its own value; an unset one goes
                // out as the two-quote null.
                mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
                if(mValue != null){
                    String value = d.getSegmentSetId();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
                if(mValue != null){
                    String value = d.getSocialSecurityNumber();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("AddressType");
                if(mValue != null){
                    String value = d.getAddressType();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // Relationship is copied as the bean holds it; a coded value is mapped only if the
                // metadata asks for translation.
                mValue = (MetaData.Value)mValueMap.get("Relationship");
                if(mValue != null){
                    String value = d.getRelationship();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // NextOfKinId is read from the bean and not generated here.
                mValue = (MetaData.Value)mValueMap.get("NextOfKinId");
                if(mValue != null){
                    String value = d.getNextOfKinId();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                mValue = (MetaData.Value)mValueMap.get("Fax");
                if(mValue != null){
                    String value = d.getFax();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // OrganizationName is the last value added; params is complete after this block.
                mValue = (MetaData.Value)mValueMap.get("OrganizationName");
                if(mValue != null){
                    String value = d.getOrganizationName();
                    if(value == null){ value = "\"\""; }
                    if (mValue.needsTranslation()) {
                        value = translateToExternal(mValue, value);
                    }
                    params.put(mValue.getName(params), value);
                }
                // The GT1 fields are set from the filled params, the metadata, the properties and
                // the inherited service, the same call dig_1 makes for FT1.
                Constructor.setFieldValues(segment, params, mMessage, properties, this.service);
                // The merge runs after the segment is set, so the GT1 itself is built from the
                // local copy.
                mergeGlobalsBack(params, properties.getGlobalHashMap());
            }
            // continue skips the skip call below: levelId was already fetched after the append,
            // and falling through would replace it with the answer to another walker call.
            continue;
        }
        // Reached only for ids other than GT1; firstPass tells the walker whether anything was
        // emitted yet in this pass.
        levelId = walker.getNextDownTheLine(segmentId, parentLevel, firstPass);
    }
    // Leaves the walker at the end of the GT1 loop so dig can test canGoNext for GT1 before the
    // next bean.
    walker.advanceToEndOfLoop(parentLevel);
}

  /*
   * Raw Map and Iterator types are used throughout this class, so unchecked warnings are silenced
   * for the whole class.
   */
	// Walks one grammar loop at parentLevel and emits segments from a PatientDataBean. PID and ZPV
	// become one segment each, FT1 repeats once per vaccination bean, and GT1 repeats once per
	// next-of-kin bean. Any other segment id is passed over.
	public void dig(Message	message, 
			           Grammar.Walker 	walker,
			           PatientDataBean parameterBean,
			           String	parentLevel, 
			           MessageProperties 	messageProperties)
		throws Grammar.ValidateException	{
		// segmentId is the id handled in this pass, nextSegmentId the one the walker offers next.
		String segmentId;
		String nextSegmentId;
		// Shared by the FT1 and GT1 branches; each branch replaces it with a fresh iterator before
		// use.
		Iterator dataBeanIter		= null;
		// newParent stays true until any segment is emitted at this level, whether PID, ZPV or a
		// run of FT1 or GT1, and is passed to the walker whenever an id is skipped.
		boolean	newParent			= true;
		
		// Null here ends the method at once, after moving the walker to the end of the loop.
		nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		while (nextSegmentId != null) {
			segmentId = nextSegmentId;
			// PID and ZPV share creation and walker handling; their field filling is split just
			// below.
			if (segmentId.equals("PID") || segmentId.equals("ZPV")) {
				// Appended first and filled later, so the message order follows the order in which
				// the walker offers the ids.
				Segment currentSegment = new Segment(segmentId);
				message.add(currentSegment);			
				// The walker records the emitted id before the next id is requested, as in dig_1
				// and dig_2.
				walker.next(segmentId);
				newParent = false;
				// Fetched with the short form because a segment was just emitted.
				nextSegmentId = walker.getNextDownTheLine(parentLevel);					
				// ZPV and PID are filled from the same patient properties in the same order; which
				// ones land in each segment depends only on that segment's metadata.
				if (segmentId.equals("ZPV"))	{
				// ZPV metadata lists the names this segment carries; names it lacks come back null
				// below and are skipped.
				MetaData.SegmentInfo      	mSegment = 	mMessage.
																getSegment("ZPV");		
				// Each segment gets its own copy of the global map; a patient value whose resolved
				// name equals a global key overrides it in this copy only.
				Map params 							= 	new HashMap<>(messageProperties.getGlobalHashMap());	    	
				Map mValueMap 						= 	mSegment.getValueSetMap(params);
				// mValue and value are reused by every block; value is assigned and used only
				// inside a block whose mValue is not null, so a value from one block never reaches
				// the next.
				MetaData.Value mValue 				= 	null;
				String value 						= 	null;

					  				
				// First of many blocks with the shared pattern: getter on the patient bean,
				// two-quote string for null, optional translateToExternal, store under the
				// resolved name.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdLocal");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityIdLocal();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdRemote");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityIdRemote();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Physician ids are copied into the patient segments too; the vaccination beans
				// carry their own, which dig_1 writes into FT1.
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianIdLocal");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianIdLocal();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianIdRemote");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianIdRemote();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Alias parts are three separate names; a null middle alias becomes the two-quote
				// string on its own.
				mValue 								= 	(MetaData.Value) mValueMap.get("AliasFirst");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAliasFirst();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AliasLast");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAliasLast();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AliasMiddle");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAliasMiddle();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// BirthOrder is copied as a string; no number parsing happens here.
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthOrder");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthOrder();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthPlace");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthPlace();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Worked case: with SystemEntryUsername unset and the name defined but not marked
				// for translation, params gains the resolved key mapped to the two-quote string.
				mValue 								= 	(MetaData.Value) mValueMap.get("SystemEntryUsername");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSystemEntryUsername();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The patient's home address parts run from here to AddressZip; the facility
				// address parts further down are separate properties.
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressCity");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressCity();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressCountry");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressCountry();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressCounty");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressCounty();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressState");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressState();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressStreet1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressStreet1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressStreet2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressStreet2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressZip");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressZip();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Birth country, date, file number and state are four separate properties; a null
				// date does not suppress the others.
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthCountry");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthCountry();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// BirthDate goes out in whatever form the bean holds unless the metadata asks for
				// translation.
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthFileNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthFileNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthState");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthState();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// BlockRecall is copied as a plain string; this method gives it no meaning.
				mValue 								= 	(MetaData.Value) mValueMap.get("BlockRecall");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBlockRecall();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("EligibleVFC");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEligibleVFC();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Email");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEmail();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Ethnicity and the race values further down are copied like the rest; any mapping
				// happens only through translateToExternal when flagged.
				mValue 								= 	(MetaData.Value) mValueMap.get("Ethnicity");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEthnicity();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The facility address parts for the patient segment come from the patient bean;
				// FT1 gets its own facility values from each vaccination bean.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressCity");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressCity();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressCountry");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressCountry();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressCounty");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressCounty();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressState");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressState();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressStreet1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressStreet1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressStreet2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressStreet2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressZip");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressZip();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityEmail");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityEmail();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityFax");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityFax();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityHealthDistrict");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityHealthDistrict();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// FacilityName is one string, copied separately from the facility address parts
				// above.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityName");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityName();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityPhone");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityPhone();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityPhysicalAddress");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityPhysicalAddress();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Gender is copied as the bean holds it, and mapped only when the ZPV metadata
				// marks it for translation.
				mValue 								= 	(MetaData.Value) mValueMap.get("Gender");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getGender();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("HealthDistrict");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getHealthDistrict();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// InactiveCode is copied as a string and never checked here.
				mValue 								= 	(MetaData.Value) mValueMap.get("InactiveCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getInactiveCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The three managed care plan values (date, id, name) are separate names and
				// independent of each other.
				mValue 								= 	(MetaData.Value) mValueMap.get("ManagedCarePlanDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getManagedCarePlanDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ManagedCarePlanId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getManagedCarePlanId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ManagedCarePlanName");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getManagedCarePlanName();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Medicaid and medical record numbers are separate properties under separate
				// names.
				mValue 								= 	(MetaData.Value) mValueMap.get("MedicaidNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMedicaidNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MedicalRecordNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMedicalRecordNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MotherMaidenName");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMotherMaidenName();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The patient's name parts follow; NameFirst, NameLast, NameMiddle and NameSuffix
				// each get their own key.
				mValue 								= 	(MetaData.Value) mValueMap.get("NameFirst");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameFirst();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("NameLast");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameLast();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("NameMiddle");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameMiddle();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("NameSuffix");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameSuffix();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PatientExternalId, PatientId, PatientInternalId, PatientMpiId and
				// PatientImmtracId are five distinct identifiers, copied from five getters at
				// different points in this list.
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientExternalId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientExternalId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Phone");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhone();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Only the first physical address street line has a property here; there is no
				// matching second line.
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicalAddressStreet1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicalAddressStreet1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianBomexNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianBomexNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianDONumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianDONumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianEmail");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianEmail();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianFax");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianFax();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianHealthDistrict");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianHealthDistrict();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PhysicianInternalId exists on the patient bean and is copied here; the FT1 list
				// in dig_1 has no entry with this name.
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianInternalId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianInternalId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameFirst");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameFirst();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameLast");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameLast();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameMiddle");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameMiddle();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameSuffix");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameSuffix();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianPhone");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianPhone();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianSSN");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianSSN();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianTypeCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianTypeCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PrimaryLanguage and ProgramList are copied as plain strings, mapped only when
				// flagged.
				mValue 								= 	(MetaData.Value) mValueMap.get("PrimaryLanguage");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPrimaryLanguage();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ProgramList");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getProgramList();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Race here and Race2 to Race5 further down are five separate properties, each
				// sent under its own name when defined.
				mValue 								= 	(MetaData.Value) mValueMap.get("Race");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("SchoolDistrictCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSchoolDistrictCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The segment set id comes from the patient bean and is not counted here.
				mValue 								= 	(MetaData.Value) mValueMap.get("SegmentSetId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSegmentSetId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("SocialSecurityNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSocialSecurityNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// StateRegistryId and ImmunizationRegistryStatus are copied as strings; their
				// content is not checked.
				mValue 								= 	(MetaData.Value) mValueMap.get("StateRegistryId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getStateRegistryId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ImmunizationRegistryStatus");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getImmunizationRegistryStatus();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Deceased is copied as a string; this method applies no boolean meaning to it.
				mValue 								= 	(MetaData.Value) mValueMap.get("Deceased");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getDeceased();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PublicityCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPublicityCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The patient's Comment; each vaccination bean has its own Comment that dig_1
				// writes into FT1.
				mValue 								= 	(MetaData.Value) mValueMap.get("Comment");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getComment();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientInternalId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientInternalId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientMpiId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientMpiId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Consent, ConsentSignedDate and ConsentDisaster are three separate properties
				// handled at different points in the list.
				mValue 								= 	(MetaData.Value) mValueMap.get("Consent");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getConsent();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// MiscellaneousVariable1 to MiscellaneousVariable8 are eight numbered names; each
				// is looked up on its own, so the metadata may define any subset.
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable3");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable3();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable4");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable4();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable5");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable5();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable6");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable6();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable7");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable7();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable8");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable8();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// BirthMultiple is separate from BirthOrder above; neither is derived from the
				// other.
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthMultiple");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthMultiple();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race3");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace3();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race4");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace4();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race5");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace5();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// This eligibility date is separate from EligibleVFC; an unset date goes out as
				// the two-quote null even when EligibleVFC is set.
				mValue 								= 	(MetaData.Value) mValueMap.get("EligibleVFCEffectiveDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEligibleVFCEffectiveDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ConsentSignedDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getConsentSignedDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// AddressType is copied after the address parts and has no effect on how they were
				// copied.
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressType");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressType();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// A further facility identifier under its own name, independent of the local and
				// remote ids at the top of the list.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdImmTrac");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityIdImmTrac();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// AffirmationProvider and AffirmationDate are separate names, each copied only if
				// defined.
				mValue 								= 	(MetaData.Value) mValueMap.get("AffirmationProvider");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAffirmationProvider();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AffirmationDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAffirmationDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PatientImmtracId is yet another patient identifier with its own key; it is not
				// filled from PatientId or the others.
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientImmtracId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientImmtracId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// ConsentDisaster is the last value for ZPV, so params is complete after this
				// block.
				mValue 								= 	(MetaData.Value) mValueMap.get("ConsentDisaster");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getConsentDisaster();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// ZPV fields are set from the filled params together with the metadata, the
				// properties and the inherited service.
				Constructor.setFieldValues(currentSegment, params, mMessage, messageProperties, service);
				// The merge happens after the ZPV is set; a following PID is filled from a new
				// copy of whatever the global map holds after this call.
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
			}
							else if (segmentId.equals("PID"))	{
				// PID is filled from the same list of patient properties as ZPV; whatever the PID
				// metadata does not define is skipped.
				MetaData.SegmentInfo      	mSegment = 	mMessage.
																getSegment("PID");		
				// A new copy of the global map, independent of the one used for any ZPV.
				Map params 							= 	new HashMap<>(messageProperties.getGlobalHashMap());	    	
				Map mValueMap 						= 	mSegment.getValueSetMap(params);
				MetaData.Value mValue 				= 	null;
				String value 						= 	null;

					  				
				// Same per-name steps as the ZPV blocks; only the metadata entry they are checked
				// against differs.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdLocal");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityIdLocal();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The remote facility id for PID, copied only when PID metadata defines the name.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdRemote");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityIdRemote();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianIdLocal");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianIdLocal();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianIdRemote");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianIdRemote();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Alias parts go to PID only when the PID metadata defines each of them.
				mValue 								= 	(MetaData.Value) mValueMap.get("AliasFirst");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAliasFirst();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AliasLast");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAliasLast();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AliasMiddle");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAliasMiddle();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthOrder");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthOrder();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthPlace");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthPlace();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("SystemEntryUsername");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSystemEntryUsername();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Home address parts for PID, each null part sent as the two-quote string.
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressCity");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressCity();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressCountry");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressCountry();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressCounty");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressCounty();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressState");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressState();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressStreet1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressStreet1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressStreet2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressStreet2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressZip");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressZip();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthCountry");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthCountry();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Worked case: BirthDate unset, name defined and marked for translation, so
				// translateToExternal receives the two-quote string and its result is stored.
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// BirthFileNumber is copied as an opaque string; nothing here checks its format.
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthFileNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthFileNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthState");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthState();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BlockRecall");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBlockRecall();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// EligibleVFC for the patient segment; the vaccination beans carry their own
				// value, written by dig_1.
				mValue 								= 	(MetaData.Value) mValueMap.get("EligibleVFC");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEligibleVFC();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Email");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEmail();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Ethnicity");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEthnicity();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressCity");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressCity();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressCountry");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressCountry();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressCounty");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressCounty();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressState");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressState();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressStreet1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressStreet1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressStreet2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressStreet2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityAddressZip");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityAddressZip();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityEmail");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityEmail();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityFax");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityFax();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityHealthDistrict");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityHealthDistrict();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityName");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityName();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityPhone");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityPhone();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityPhysicalAddress");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityPhysicalAddress();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Gender is mapped through translateToExternal only if PID marks it for
				// translation.
				mValue 								= 	(MetaData.Value) mValueMap.get("Gender");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getGender();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("HealthDistrict");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getHealthDistrict();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("InactiveCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getInactiveCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The managed care plan date is a string like the other dates and is not parsed
				// here.
				mValue 								= 	(MetaData.Value) mValueMap.get("ManagedCarePlanDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getManagedCarePlanDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ManagedCarePlanId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getManagedCarePlanId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ManagedCarePlanName");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getManagedCarePlanName();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MedicaidNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMedicaidNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MedicalRecordNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMedicalRecordNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MotherMaidenName");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMotherMaidenName();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Patient name parts; a null suffix becomes the two-quote string without affecting
				// the other parts.
				mValue 								= 	(MetaData.Value) mValueMap.get("NameFirst");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameFirst();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("NameLast");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameLast();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("NameMiddle");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameMiddle();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("NameSuffix");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getNameSuffix();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientExternalId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientExternalId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PatientId is only one of several identifier properties copied into PID.
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Phone");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhone();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicalAddressStreet1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicalAddressStreet1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianBomexNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianBomexNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianDONumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianDONumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianEmail");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianEmail();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianFax");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianFax();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianHealthDistrict");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianHealthDistrict();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PhysicianInternalId reaches PID only when the PID metadata lists it.
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianInternalId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianInternalId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameFirst");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameFirst();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameLast");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameLast();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameMiddle");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameMiddle();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianNameSuffix");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianNameSuffix();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianPhone");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianPhone();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianSSN");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianSSN();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PhysicianTypeCode is copied as the bean holds it, mapped only when flagged.
				mValue 								= 	(MetaData.Value) mValueMap.get("PhysicianTypeCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPhysicianTypeCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PrimaryLanguage");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPrimaryLanguage();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ProgramList");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getProgramList();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("SchoolDistrictCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSchoolDistrictCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The set id is taken from the patient bean for PID as well.
				mValue 								= 	(MetaData.Value) mValueMap.get("SegmentSetId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSegmentSetId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("SocialSecurityNumber");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getSocialSecurityNumber();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// StateRegistryId is copied under its own name for PID, as for ZPV.
				mValue 								= 	(MetaData.Value) mValueMap.get("StateRegistryId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getStateRegistryId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ImmunizationRegistryStatus");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getImmunizationRegistryStatus();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Deceased");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getDeceased();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PublicityCode");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPublicityCode();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The patient's Comment again, now for PID.
				mValue 								= 	(MetaData.Value) mValueMap.get("Comment");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getComment();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientInternalId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientInternalId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientMpiId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientMpiId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Consent");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getConsent();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The eight numbered miscellaneous values each need their own entry in the PID
				// metadata to be sent.
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable1");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable1();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable3");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable3();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable4");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable4();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable5");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable5();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable6");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable6();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable7");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable7();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("MiscellaneousVariable8");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getMiscellaneousVariable8();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("BirthMultiple");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getBirthMultiple();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// Race2 to Race5 follow the first Race value under their own names.
				mValue 								= 	(MetaData.Value) mValueMap.get("Race2");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace2();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race3");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace3();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race4");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace4();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("Race5");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getRace5();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// The eligibility date is independent of EligibleVFC above and is sent on its own.
				mValue 								= 	(MetaData.Value) mValueMap.get("EligibleVFCEffectiveDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getEligibleVFCEffectiveDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("ConsentSignedDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getConsentSignedDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AddressType");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAddressType();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdImmTrac");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getFacilityIdImmTrac();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AffirmationProvider");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAffirmationProvider();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("AffirmationDate");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getAffirmationDate();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				mValue 								= 	(MetaData.Value) mValueMap.get("PatientImmtracId");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getPatientImmtracId();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// ConsentDisaster closes the PID list; params is complete here.
				mValue 								= 	(MetaData.Value) mValueMap.get("ConsentDisaster");
				if (mValue != null) {			
					value 							= 	(String)parameterBean.getConsentDisaster();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					params.put(mValue.getName(params), value);		
				}
				
				
				// PID fields are set from the filled params, in the same way as ZPV above.
				Constructor.setFieldValues(currentSegment, params, mMessage, messageProperties, service);
				// The merge follows the set, as for every segment written in this class.
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
			}
			}
							else if (segmentId.equals("FT1"))	{
						// peak reports where FT1 would sit without the real walker taking a step;
						// its parent level is the loop that FT1 repeats in, and that level is what
						// dig_1 walks for each vaccination bean.
						Grammar.Walker		peakWalker			= walker.peak("FT1");
						String    	new_parentLevel 	= peakWalker.getParentLevel(); 
						// anyWorked records whether at least one vaccination bean was handed to
						// dig_1, which decides how the next id is fetched after the loop.
						boolean anyWorked				= false;
						// With no vaccination beans the loop body never runs and FT1 is skipped
						// like any id without data.
						dataBeanIter 					= parameterBean.getVaccinationIterator(); 
						while (dataBeanIter.hasNext()) {
							VaccinationDataBean beanElement = (VaccinationDataBean) dataBeanIter.next();
							anyWorked                   = true;
							// dig_1 appends the FT1 for this bean and leaves walker at the end of
							// the FT1 loop.
							dig_1(message,  walker, beanElement, new_parentLevel, messageProperties);	
							
					    	// canGoNext for FT1 being false means the grammar takes no further FT1
					    	// here, so any remaining vaccination beans are not written. Example:
					    	// three beans and a grammar that stops after two give two FT1
					    	// segments, and the third bean is left out.
					    	if (walker.canGoNext("FT1") == false)	{
					    		break; 
					    	}  
					    				    	  	
						}
							    				    
						// After at least one FT1 the next id comes from the short form and
						// newParent becomes false, since this level has now emitted something.
						if (anyWorked)	{
							nextSegmentId = walker.getNextDownTheLine(parentLevel);
							newParent = false;
						} else {
							// With no beans FT1 is stepped over with newParent, which keeps its
							// value because nothing was emitted.
							nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, newParent);					
						}
					}
				else if (segmentId.equals("GT1"))	{
						// Same pattern as the FT1 branch: the peeked walker gives the level GT1
						// repeats in, which dig_2 walks for each next-of-kin bean.
						Grammar.Walker		peakWalker			= walker.peak("GT1");
						String    	new_parentLevel 	= peakWalker.getParentLevel(); 
						boolean anyWorked				= false;
						// A fresh iterator over the next-of-kin beans replaces any vaccination
						// iterator still held in dataBeanIter.
						dataBeanIter 					= parameterBean.getNextOfKinIterator(); 
						while (dataBeanIter.hasNext()) {
							NextOfKinDataBean beanElement = (NextOfKinDataBean) dataBeanIter.next();
							anyWorked                   = true;
							// dig_2 appends the GT1 for this bean and leaves walker at the end of
							// the GT1 loop.
							dig_2(message,  walker, beanElement, new_parentLevel, messageProperties);	
							
					    	// Stops writing next-of-kin beans once the grammar takes no further
					    	// GT1; any beans left over are not written.
					    	if (walker.canGoNext("GT1") == false)	{
					    		break; 
					    	}  
					    				    	  	
						}
							    				    
						// At least one GT1 was written, so the short form fetches the next id and
						// newParent turns false.
						if (anyWorked)	{
							nextSegmentId = walker.getNextDownTheLine(parentLevel);
							newParent = false;
						} else {
							// No next-of-kin beans: GT1 is skipped with the current newParent.
							nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, newParent);					
						}
					}
			else	{
				// Any id other than PID, ZPV, FT1 or GT1 is stepped over; this method writes no
				// segment for it.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, newParent);					
			}
			
		}
		// Leaves the walker at the end of this loop; translateToMessage returns the message right
		// after this call.
		walker.advanceToEndOfLoop(parentLevel);
	} 
	 
	// Reads a message into a new PatientDataBean. The base class gets the bean first, then a
	// grammar walker is placed at the first segment's id and walk copies the patient, vaccination
	// and next-of-kin values from the segment chain. Any exception from the walk is wrapped in
	// UnableToTranslateException; the declared return type is the base type, so callers cast to
	// PatientDataBean.
	public MessageDataBean translateToObject(Message	message)
			throws Translator.UnableToTranslateException {
		// A new bean per call; nothing from an earlier translation is reused.
		PatientDataBean				bean 								= 	new PatientDataBean();
		super.translateToObject(message, bean);
	
    	// Taken outside the try; if the message has no segments this is null, and the getId call
    	// inside the try throws NullPointerException, which the catch wraps.
    	Segment		segment		= 	message.getFirstSegment();
    	try {
	    	// The walker starts at the grammar entry for the first segment, so walk's first pass
	    	// handles that segment without calling next.
	    	Grammar.Walker walker   	= 	grammar.getWalker(segment.getId());
	    	// walk is bounded by the walker's parent level at the first segment; segments outside
	    	// that level end the walk.
	    	walk(segment, walker, bean, walker.getParentLevel());
    	} catch (Exception e)	{
    		// The caught exception becomes the cause; the partly filled bean is not returned.
    		throw new Translator.UnableToTranslateException(e);
    	}
    	
        return bean;
	}

  /*
   * Walks a run of segments and copies the parameter values of each FT1 segment into the
   * vaccination bean.
   */
  public Segment walk_2(Segment segment, Grammar.Walker walker, VaccinationDataBean bean, String parent_level)
      throws Grammar.ValidateException {
    // first_row is the walker's row on entry; later segments are taken only while their peeked row
    // is greater than this, which stops the walk when the grammar points back to this row or an
    // earlier one.
    int first_row = walker.getRow();
    // peakSegment and peakWalker describe the candidate for the next pass; they start as the given
    // segment and walker, so the first pass needs no walker move.
    Segment peakSegment = segment;
    Grammar.Walker peakWalker = walker;
    // The first pass always runs. Later passes need the peeked walker inside parent_level and at a
    // row past first_row. Example: first_row 5; a peeked segment at row 6 inside parent_level is
    // consumed, one at row 5 or lower ends the loop, and a null next segment ends it before
    // peakWalker is used.
    for (boolean first = true; peakSegment != null
        && (first || (peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow())); first = false) {
      // segment is updated only when a pass starts, so after the loop it holds the last segment
      // consumed, which is what the caller continues from.
      segment = peakSegment;
      // On the first pass peakWalker is walker itself, so the FT1 that the caller already moved to
      // is not recorded twice; on later passes the real walker advances to the accepted segment.
      if (walker != peakWalker) {
        walker.next(segment.getId());
      }
      // Any segment in range is consumed, but only FT1 contributes values; others are passed over
      // with no bean change.
      String segmentId = segment.getId();
      if (segmentId.equals("FT1")) {
        // The parameter map holds the segment's parsed values; the lookups below use the name each
        // metadata value resolves against this map.
        Map map = segment.getParameters();
        // A null from getParameterValueByMethodName means the FT1 metadata has no such name, and
        // the bean property is not touched.
        MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
        if (mValue != null) {
          // The key is resolved by the metadata against the parameter map rather than being the
          // lookup name itself.
          String value = (String) map.get(mValue.getName(map));
          // An absent value leaves the bean property as it was, so when several FT1 segments fall
          // in range the last one holding a value wins for each property.
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            // Worked case: parameter value P17 with no translation flag, so setFacilityIdLocal
            // receives P17 unchanged.
            bean.setFacilityIdLocal(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityIdRemote(value);
          }
        }
        // The local physician id is set only when this FT1 carries it; a value set by an earlier
        // FT1 in range survives otherwise.
        mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianIdLocal(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianIdRemote(value);
          }
        }
        // Each remaining block repeats the same steps: find the metadata value, read the parameter
        // under its resolved name, skip null, translate to internal when flagged, then call the
        // matching setter.
        mValue = segment.getParameterValueByMethodName("EligibleVFC");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setEligibleVFC(value);
          }
        }
        // Facility address parts are set one by one; a segment missing the city still sets the
        // other parts it carries.
        mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressCity(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressCountry(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressCounty(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressState");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressState(value);
          }
        }
        // Address parts are set independently; a segment missing Street1 still sets the city and
        // zip.
        mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressStreet1(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressStreet2(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityAddressZip(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityEmail");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityEmail(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityFax");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityFax(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityHealthDistrict(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityName");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityName(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityPhone");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityPhone(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityPhysicalAddress(value);
          }
        }
        // HealthDistrict here is the vaccination bean's; the patient's value is read by walk from
        // PID or ZPV.
        mValue = segment.getParameterValueByMethodName("HealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setHealthDistrict(value);
          }
        }
        // Set as an opaque string, like the other physician values.
        mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianBomexNumber(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianDONumber(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianEmail");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianEmail(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianFax");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianFax(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianHealthDistrict(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameFirst(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameLast(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameMiddle(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianNameSuffix(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianPhone");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianPhone(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianSSN");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianSSN(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPhysicianTypeCode(value);
          }
        }
        // Comment is set on the vaccination bean, not on the patient.
        mValue = segment.getParameterValueByMethodName("Comment");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setComment(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFacilityIdImmTrac(value);
          }
        }
        // ActionCode is set as read, mapped only when the metadata flags translation; no check of
        // its value happens here.
        mValue = segment.getParameterValueByMethodName("ActionCode");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setActionCode(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("AnatomicalSite");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setAnatomicalSite(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("DeletionDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setDeletionDate(value);
          }
        }
        // FormVISGivenDate and VisFormGivenDate are read under separate names into separate
        // setters.
        mValue = segment.getParameterValueByMethodName("FormVISGivenDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setFormVISGivenDate(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("IndurationTB");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setIndurationTB(value);
          }
        }
        // The four numbered publication dates are read independently; a missing one leaves only
        // its own property unchanged.
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS1");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS1(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS2");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS2(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS3");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS3(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("PublicationDateVIS4");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setPublicationDateVIS4(value);
          }
        }
        // Dates arrive as strings; only translateToInternal, when flagged, changes their form.
        mValue = segment.getParameterValueByMethodName("VaccinationDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccinationDate(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineCodeCPT");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineCodeCPT(value);
          }
        }
        // The three vaccine codes are read independently; a segment may set any subset of them.
        mValue = segment.getParameterValueByMethodName("VaccineCodeCVX");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineCodeCVX(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineCodePCI");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineCodePCI(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineEligibleVFC");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineEligibleVFC(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineHealthDistrict");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineHealthDistrict(value);
          }
        }
        // A missing lot number leaves the bean's lot number untouched rather than setting it to
        // null or the two-quote string.
        mValue = segment.getParameterValueByMethodName("VaccineLotNumber");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineLotNumber(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineManufacturer");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineManufacturer(value);
          }
        }
        // Manufacturer code and manufacturer name are read into two setters from two names.
        mValue = segment.getParameterValueByMethodName("VaccineManufacturerCode");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineManufacturerCode(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineName");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineName(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("InformationSource");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setInformationSource(value);
          }
        }
        // Indication is mapped to the internal form only when its metadata asks for translation.
        mValue = segment.getParameterValueByMethodName("Indication");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setIndication(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("TbIndurationResult");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setTbIndurationResult(value);
          }
        }
        // The read order differs from dig_1, which lists Route and Site earlier; each block calls
        // only its own setter.
        mValue = segment.getParameterValueByMethodName("VisFormGivenDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVisFormGivenDate(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("ParentalConsent");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setParentalConsent(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("InstructionsGiven");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setInstructionsGiven(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccineExpirationDate");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccineExpirationDate(value);
          }
        }
        // EnteredByIdRemote is set as read, with no lookup or check here.
        mValue = segment.getParameterValueByMethodName("EnteredByIdRemote");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setEnteredByIdRemote(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("VaccinePubliclySupplied");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccinePubliclySupplied(value);
          }
        }
        // ValidVaccine is set as a string; no boolean meaning is applied here.
        mValue = segment.getParameterValueByMethodName("ValidVaccine");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setValidVaccine(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("ProcedureCodeClassification");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setProcedureCodeClassification(value);
          }
        }
        // Dose and AdministeredAmount are read into two separate setters.
        mValue = segment.getParameterValueByMethodName("Dose");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setDose(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("AdministeredAmount");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setAdministeredAmount(value);
          }
        }
        // Route and Site come later here than in dig_1; each block uses its own setter,
        // independent of the others.
        mValue = segment.getParameterValueByMethodName("Route");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setRoute(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Site");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setSite(value);
          }
        }
        // Vaccinator and Recorder are set as plain strings from their own names.
        mValue = segment.getParameterValueByMethodName("Vaccinator");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setVaccinator(value);
          }
        }
        mValue = segment.getParameterValueByMethodName("Recorder");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setRecorder(value);
          }
        }
        // SystemEntryTimestamp is the last value read from this FT1.
        mValue = segment.getParameterValueByMethodName("SystemEntryTimestamp");
        if (mValue != null) {
          String value = (String) map.get(mValue.getName(map));
          if (value != null) {
            // this can be translated to our internal data structure
            if (mValue.needsTranslation()) {
              value = translateToInternal(mValue, value);
            }
            bean.setSystemEntryTimestamp(value);
          }
        }
      }
      // The next segment is examined before the loop test; peak gives a walker for it, and the
      // real walker is moved with next only if the loop accepts that segment.
      peakSegment = segment.getNextSegment();
      if (peakSegment != null) {
        peakWalker = walker.peak(peakSegment.getId());
      } else {
        // At the end of the chain peakWalker is null, but the null peakSegment ends the loop
        // before it is used.
        peakWalker = null;
      }
    }
    // The caller continues from the segment returned, the last one this walk consumed.
    return segment;
  }

    // Fills one NextOfKinDataBean from the GT1 segments that follow, using the same bounded walk
    // as walk_2: the first segment is always taken, and later ones only while the peeked walker
    // stays inside parent_level at a row past the starting row. Values absent from a segment leave
    // the bean property unchanged, and the last consumed segment is returned so walk can carry on
    // after it.
    public Segment walk_3(Segment segment, Grammar.Walker walker, NextOfKinDataBean nk, String parent_level) throws Grammar.ValidateException {
        Segment tempSegment;
        Grammar.Walker tempWalker;
        Map values;
        MetaData.Value method;
        String val;
        boolean firstTime;
        int firstRow;
        String segmentId;
        // Only segments peeked at a row above this starting row can be consumed after the first.
        firstRow = walker.getRow();
        firstTime = true;
        tempSegment=segment;
        tempWalker=walker;
        // Java's && binds tighter than ||, so this reads as firstTime or (inside parent_level and
        // past firstRow), the same test walk_2 writes with explicit parentheses; the null check on
        // tempSegment comes first, so a null tempWalker is never used.
        while ((tempSegment!=null)&&(firstTime||tempWalker.isDescendent(parent_level)&&(firstRow < tempWalker.getRow()))) {
            // Cleared at the start of the body, so only the first pass bypasses the row and level
            // test.
            firstTime = false;
            segment=tempSegment;
            // On the first pass tempWalker is walker itself, so the GT1 already reached by the
            // caller is not recorded twice.
            if (walker != tempWalker)
                walker.next(segment.getId());
            segmentId = segment.getId();
            // Only GT1 yields values; any other segment in range is consumed without changing nk.
            if (segmentId.equals("GT1") ) {
                // values holds the parsed parameters of this GT1; each lookup resolves its key
                // against it.
                values = segment.getParameters();
                method = segment.getParameterValueByMethodName("AddressCity");
                if (method != null) {
                    // The key is the metadata's resolved name, not the literal lookup name.
                    val = (String) values.get(method.getName(values));
                    // A null parameter leaves the property as it was, so a later GT1 in range
                    // fills only what it carries.
                    if (val!=null) {
                        // Without braces the translation call is the only statement under this if;
                        // the setter below runs whether or not translation happened.
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressCity(val);
                    }
                }//if
                // Every remaining block uses the same steps with its own setter.
                method = segment.getParameterValueByMethodName("AddressCountry");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressCountry(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressCounty");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressCounty(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressState");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressState(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressStreet1");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressStreet1(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressStreet2");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressStreet2(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressZip");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressZip(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("Email");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setEmail(val);
                    }
                }//if
                // Name parts are set one by one; a missing middle name leaves NameMiddle at its
                // previous value.
                method = segment.getParameterValueByMethodName("NameFirst");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameFirst(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NameLast");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameLast(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NameMiddle");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameMiddle(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NameSuffix");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameSuffix(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("Phone");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setPhone(val);
                    }
                }//if
                // SegmentSetId is read back as the segment holds it; nothing here renumbers it.
                method = segment.getParameterValueByMethodName("SegmentSetId");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setSegmentSetId(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("SocialSecurityNumber");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setSocialSecurityNumber(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressType");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressType(val);
                    }
                }//if
                // Relationship is mapped to the internal form only when the metadata marks it for
                // translation.
                method = segment.getParameterValueByMethodName("Relationship");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setRelationship(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NextOfKinId");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNextOfKinId(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("Fax");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setFax(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("OrganizationName");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setOrganizationName(val);
                    }
                }//if
            }//if
            // Peeks at the next segment for the loop test; the real walker moves only if the next
            // pass accepts it.
            tempSegment = segment.getNextSegment();
            if (tempSegment!=null)
                tempWalker = walker.peak(tempSegment.getId());
            else
                tempWalker = null;
        }//while
        // Returns the last segment consumed in this range, so walk resumes after it.
        return segment;
    }

  /*
   * walk_2 and walk_3 are declared above; translateToInternal comes through MessageTranslator.
   * Raw types are suppressed because segment parameters are handled as a raw Map.
   */
	/*
	* Walks the segment chain for patient-level data and copies values into the
	* patient bean, handing FT1 segments to walk_2 and GT1 segments to walk_3.
	*/
	public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level)  throws Grammar.ValidateException
	{
		// first_row bounds this walk: after the first segment, only segments peeked inside
		// parent_level at a greater row are consumed.
		int first_row = walker.getRow();
		// The candidate segment and walker start as the given ones, so the first pass processes
		// segment without moving walker.
		Segment peakSegment = segment;
		Grammar.Walker peakWalker = walker;
		
		// peakSegment is tested first, so the null peakWalker set at the end of the chain is never
		// used. Example: starting row 2, a next segment peeked at row 3 inside parent_level is
		// taken, while one outside parent_level ends the walk even at a higher row.
		for (boolean first = true; peakSegment!=null && 
				( first || (peakWalker.isDescendent(parent_level)
									&&
							first_row < peakWalker.getRow()
							)
				); first = false )
		{
			// segment tracks the current segment; after walk_2 or walk_3 it is replaced by the
			// last segment they consumed.
			segment = peakSegment;
			// Later passes move the real walker onto the accepted segment before its id is
			// handled, so walk_2 and walk_3 see the walker at that segment.
			if (walker!=peakWalker)
				walker.next(segment.getId());

			// Segments other than PID, ZPV, FT1 and GT1 are consumed without any bean change.
			String segmentId = segment.getId();
			// PID and ZPV fill the same patient properties. When both appear, whichever comes
			// later overwrites any property for which it holds a value; properties it lacks keep
			// the earlier value.
			if ( segmentId.equals("PID") || segmentId.equals("ZPV") )
			{
				@SuppressWarnings("unchecked")
                Map map = segment.getParameters();
				// A null metadata value means this segment type does not carry the name, so the
				// setter is skipped.
				MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if (mValue!=null)
				{
					// The key comes from the metadata, resolved against the parameter map.
					String value = (String)map.get(mValue.getName(map));
					// A segment without this value leaves the bean property as set by the base
					// class or by an earlier segment.
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						// Worked case: with FacilityIdLocal F1 in the segment and no translation
						// flag, setFacilityIdLocal receives F1.
						bean.setFacilityIdLocal( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityIdRemote( value );
					}
				}
				// Physician ids read here go to the patient bean; FT1 physician ids go to each
				// vaccination bean through walk_2.
				mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianIdLocal( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianIdRemote( value );
					}
				}
				// Alias parts are set independently, each only when present.
				mValue = segment.getParameterValueByMethodName("AliasFirst");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAliasFirst( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasLast");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAliasLast( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasMiddle");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAliasMiddle( value );
					}
				}
				// BirthOrder is set as a string; no number parsing happens here.
				mValue = segment.getParameterValueByMethodName("BirthOrder");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthOrder( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthPlace");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthPlace( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSystemEntryUsername( value );
					}
				}
				// The patient home address parts follow; the facility address parts further down
				// use other setters.
				mValue = segment.getParameterValueByMethodName("AddressCity");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressCity( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressCountry( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressCounty( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressState");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressState( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressStreet1( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressStreet2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressZip( value );
					}
				}
				// Birth country, date, file number and state are each set only from their own
				// name.
				mValue = segment.getParameterValueByMethodName("BirthCountry");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthCountry( value );
					}
				}
				// BirthDate is set as a string, changed only by translateToInternal when flagged.
				mValue = segment.getParameterValueByMethodName("BirthDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthFileNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthFileNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthState");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthState( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BlockRecall");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBlockRecall( value );
					}
				}
				// EligibleVFC here is the patient's; FT1 values go to the vaccination bean through
				// walk_2.
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEligibleVFC( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Email");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEmail( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Ethnicity");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEthnicity( value );
					}
				}
				// Facility address parts for the patient are set one by one from PID or ZPV.
				mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressCity( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressCountry( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressCounty( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressState");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressState( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressStreet1( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressStreet2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityAddressZip( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityEmail");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityEmail( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityFax");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityFax( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityHealthDistrict( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityName");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityName( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhone");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityPhone( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityPhysicalAddress( value );
					}
				}
				// Gender is mapped to the internal code only when the metadata marks it for
				// translation.
				mValue = segment.getParameterValueByMethodName("Gender");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setGender( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("HealthDistrict");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setHealthDistrict( value );
					}
				}
				// InactiveCode is set as read, without any check.
				mValue = segment.getParameterValueByMethodName("InactiveCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setInactiveCode( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setManagedCarePlanDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setManagedCarePlanId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setManagedCarePlanName( value );
					}
				}
				// Medicaid and medical record numbers go to two separate setters.
				mValue = segment.getParameterValueByMethodName("MedicaidNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMedicaidNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMedicalRecordNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MotherMaidenName");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMotherMaidenName( value );
					}
				}
				// Name parts: a segment that carries only NameLast changes only that property.
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameFirst( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("NameLast");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameLast( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameMiddle( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setNameSuffix( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientExternalId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientExternalId( value );
					}
				}
				// PatientId is one of several identifier properties; each is set from its own
				// name.
				mValue = segment.getParameterValueByMethodName("PatientId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Phone");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhone( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicalAddressStreet1( value );
					}
				}
				// Set as an opaque string like the other physician values.
				mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianBomexNumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianDONumber( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianEmail");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianEmail( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianFax");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianFax( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianHealthDistrict( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianInternalId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameFirst( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameLast( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameMiddle( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianNameSuffix( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianPhone");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianPhone( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianSSN");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianSSN( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPhysicianTypeCode( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPrimaryLanguage( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ProgramList");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setProgramList( value );
					}
				}
				// Race and Race2 to Race5 further down are set independently under five names.
				mValue = segment.getParameterValueByMethodName("Race");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSchoolDistrictCode( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSegmentSetId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setSocialSecurityNumber( value );
					}
				}
				// StateRegistryId is set as read; it is not checked against the other identifiers.
				mValue = segment.getParameterValueByMethodName("StateRegistryId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setStateRegistryId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setImmunizationRegistryStatus( value );
					}
				}
				// Deceased is set as a string; no boolean meaning is applied here.
				mValue = segment.getParameterValueByMethodName("Deceased");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setDeceased( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PublicityCode");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPublicityCode( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Comment");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setComment( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientInternalId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientInternalId( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientMpiId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientMpiId( value );
					}
				}
				// Consent is set independently of ConsentSignedDate and ConsentDisaster read
				// later.
				mValue = segment.getParameterValueByMethodName("Consent");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setConsent( value );
					}
				}
				// The eight numbered miscellaneous values are looked up one by one; any subset may
				// be present.
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable1( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable3( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable4( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable5( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable6( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable7( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setMiscellaneousVariable8( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthMultiple");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setBirthMultiple( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race2");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace2( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race3");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace3( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race4");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace4( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("Race5");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setRace5( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setEligibleVFCEffectiveDate( value );
					}
				}
				// ConsentSignedDate is a string date, changed only when flagged for translation.
				mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setConsentSignedDate( value );
					}
				}
				// AddressType is set on its own and does not affect the address parts read
				// earlier.
				mValue = segment.getParameterValueByMethodName("AddressType");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAddressType( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setFacilityIdImmTrac( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationProvider");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAffirmationProvider( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationDate");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setAffirmationDate( value );
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientImmtracId");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setPatientImmtracId( value );
					}
				}
				// ConsentDisaster is the last patient value read from PID or ZPV.
				mValue = segment.getParameterValueByMethodName("ConsentDisaster");
				if (mValue!=null)
				{
					String value = (String)map.get(mValue.getName(map));
					if (value!=null)
					{
						if (mValue.needsTranslation())
							value = translateToInternal(mValue, value);
						
						bean.setConsentDisaster( value );
					}
				}
			}
			
			// An FT1 hands the rest of its range to walk_2 with a new vaccination bean from
			// addVaccination, so each FT1 the walk reaches here starts its own bean; the repeat
			// level of the walker, now at this FT1, bounds that inner walk.
			if (segmentId.equals("FT1")) 
			{
				// segment becomes the last segment walk_2 consumed, so the next candidate below is
				// the one after that range, not the one after the FT1 itself.
				segment = walk_2(segment, walker, bean.addVaccination(), walker.getRepeatLevel());
			}
			// segmentId is unchanged from above, so at most one of the FT1 and GT1 branches runs
			// for a segment.
			if (segmentId.equals("GT1")) 
			{
				// Each GT1 reached here adds a new next-of-kin bean and lets walk_3 fill it from
				// its range.
				segment = walk_3(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
			}
					
			// The next candidate is the segment after the last one consumed, checked against the
			// grammar by peek before the loop test.
			peakSegment = segment.getNextSegment();			
			if (peakSegment!=null)
			{
				// peak gives the walker position for the candidate; the real walker moves only
				// when the loop accepts it.
				peakWalker = walker.peak(peakSegment.getId());
			}
			else
			{
				peakWalker = null;
			}
		}
		// Returns the last segment consumed; translateToObject does not use the returned value.
		return segment;
	}
	
}
