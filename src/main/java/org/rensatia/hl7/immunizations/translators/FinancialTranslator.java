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
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Translates data beans into financial messages. Vaccination data is written
 * into the FT1 segment, copying each bean property into the segment parameters.
 */
public class FinancialTranslator extends MessageTranslator {

	/**
	 * Takes no part in translation; it prints a fixed line and ignores its arguments.
	 */
	public static void main (String[] args) {
		System.out.println ("Created: 06/01/2010 5:20:47 AM");
	}

	/**
	 * The superclass builds the header and any leading segments, and this method carries on from
	 * where those segments leave the grammar. Every failure comes out as
	 * UnableToTranslateException, whatever its cause.
	 */
	@Override
	public Message translateToMessage (MessageDataBean bean, MessageProperties mp) throws Translator.UnableToTranslateException {
		Message message = super.translateToMessage(bean, mp);
		try {
			// The walker is positioned from the first segment, so a message without one cannot be
			// continued.
			Segment segment = message.getFirstSegment();
			// This throw is inside the try, so the catch below wraps it a second time, with the
			// bean in the text.
			if (segment == null)
				throw new Translator.UnableToTranslateException ("Unable to translate, super class did not create message header");
			// The walker starts at the header's id. That is why the replay loop begins at the
			// second segment and never passes the header to next.
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			segment = segment.getNextSegment();
			// Replays every segment after the header through the walker, so its position matches
			// the end of the message. Without this, the segments added by dig would be placed
			// against the start of the grammar instead of after what the superclass built.
			while (segment != null) {
				walker.next (segment.getId());
				segment = segment.getNextSegment();
			}
			// The cast fails with ClassCastException for any bean that is not a PatientDataBean,
			// and the catch turns that into UnableToTranslateException. The walker's parent level
			// is the level the dig fills from.
			dig (message, walker, (PatientDataBean) bean, walker.getParentLevel(), mp);
			return message;
		} catch (Exception e) {
			// The original exception is kept as the cause, and the bean's string form goes into
			// the message text.
			throw new Translator.UnableToTranslateException ("Unable to translate message bean " + bean, e);
		}
	}
	

	/**
	 * Adds one FT1 segment each time the grammar offers FT1 inside the loop at parentLevel, and
	 * fills every one from the same vaccination bean. Other ids in the loop produce no segment.
	 * The loop ends only when the walker returns a null id.
	 */
	public void dig_1 (Message message, Grammar.Walker walker, VaccinationDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		// Becomes false once an FT1 has been added, and is handed to the walker on every id that
		// is skipped.
		boolean first = true;
		// A null here means the loop offers nothing. In that case no segment is added and only
		// advanceToEndOfLoop runs.
		String nextSegmentId = walker.getFirstAroundLoop (parentLevel);
		while (nextSegmentId != null) {
			String segmentId = nextSegmentId;
			if (segmentId.equals ("FT1")) {
				Segment segment = new Segment ("FT1");
				// The segment is appended while still empty; setFieldValues below fills this same
				// object.
				message.add (segment);
				// The walker has to record FT1 before the next id is asked for. Otherwise the
				// following id would be worked out from the position before this segment.
				walker.next (segmentId);
				first = false;
				// The next id is fetched before the fields are filled. Nothing in the field work
				// moves the walker, so the order does not change what comes next.
				nextSegmentId = walker.getNextDownTheLine (parentLevel);
				if (segmentId.equals ("FT1")) {
					MetaData.SegmentInfo mSegment = mMessage.getSegment ("FT1");
					// Works on a copy of the globals, so the puts below do not touch the global
					// map itself. If setFieldValues throws, mergeGlobalsBack is never reached and
					// nothing from this FT1 is merged.
					Map params = new HashMap (messageProperties.getGlobalHashMap());
					// The value set map is built from the globals as they stand when this FT1
					// starts. A property missing from it is skipped entirely and its bean getter
					// is never called.
					Map mValueMap = mSegment.getValueSetMap(params);
					// Each block below follows one pattern: look up the property by name, read the
					// bean value, substitute the null marker, translate if the metadata asks, and
					// store the result under the name the metadata gives.
					MetaData.Value mValue = (MetaData.Value) mValueMap.get ("FacilityIdLocal");
					if (mValue != null) {
						String value = bean.getFacilityIdLocal();
						// A missing bean value is sent as two double quotes, the HL7 null marker,
						// instead of being left out. An empty string is not null, so it is not
						// replaced and goes out as it is.
						if (value == null) value = "\"\"";
						// Translation runs after the null substitution, so for a translated
						// property a missing value reaches translateToExternal as the quoted
						// marker, not as null.
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						// The key comes from getName(params), not from the lookup name, and is
						// computed against params after all earlier puts. If two properties
						// resolve to the same name, the later block overwrites the earlier value.
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityIdRemote");
					if (mValue != null) {
						String value = bean.getFacilityIdRemote();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianIdLocal");
					if (mValue != null) {
						String value = bean.getPhysicianIdLocal();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianIdRemote");
					if (mValue != null) {
						String value = bean.getPhysicianIdRemote();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("EligibleVFC");
					if (mValue != null) {
						String value = bean.getEligibleVFC();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressCity");
					if (mValue != null) {
						String value = bean.getFacilityAddressCity();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressCountry");
					if (mValue != null) {
						String value = bean.getFacilityAddressCountry();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressStreet2");
					if (mValue != null) {
						String value = bean.getFacilityAddressStreet2();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityAddressZip");
					if (mValue != null) {
						String value = bean.getFacilityAddressZip();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("FacilityHealthDistrict");
					if (mValue != null) {
						String value = bean.getFacilityHealthDistrict();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("FacilityPhysicalAddress");
					if (mValue != null) {
						String value = bean.getFacilityPhysicalAddress();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("HealthDistrict");
					if (mValue != null) {
						String value = bean.getHealthDistrict();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("PhysicianBomexNumber");
					if (mValue != null) {
						String value = bean.getPhysicianBomexNumber();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("PhysicianTypeCode");
					if (mValue != null) {
						String value = bean.getPhysicianTypeCode();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("Comment");
					if (mValue != null) {
						String value = bean.getComment();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FacilityIdImmTrac");
					if (mValue != null) {
						String value = bean.getFacilityIdImmTrac();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("DeletionDate");
					if (mValue != null) {
						String value = bean.getDeletionDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("FormVISGivenDate");
					if (mValue != null) {
						String value = bean.getFormVISGivenDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("IndurationTB");
					if (mValue != null) {
						String value = bean.getIndurationTB();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("VaccinationDate");
					if (mValue != null) {
						String value = bean.getVaccinationDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("VaccineLotNumber");
					if (mValue != null) {
						String value = bean.getVaccineLotNumber();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("InstructionsGiven");
					if (mValue != null) {
						String value = bean.getInstructionsGiven();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("VaccineExpirationDate");
					if (mValue != null) {
						String value = bean.getVaccineExpirationDate();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					mValue = (MetaData.Value) mValueMap.get ("EnteredByIdRemote");
					if (mValue != null) {
						String value = bean.getEnteredByIdRemote();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("ProcedureCodeClassification");
					if (mValue != null) {
						String value = bean.getProcedureCodeClassification();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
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
					mValue = (MetaData.Value) mValueMap.get ("SystemEntryTimestamp");
					if (mValue != null) {
						String value = bean.getSystemEntryTimestamp();
						if (value == null) value = "\"\"";
						if (mValue.needsTranslation()) {
							value = translateToExternal (mValue, value);
						}
						params.put (mValue.getName(params), value);
					}
					// Fields are written only after every property is in params. Calling this
					// earlier would leave the values put after it out of the segment.
					Constructor.setFieldValues (segment, params, mMessage, messageProperties, service);
					// Runs only after the segment has been filled, so the global map sees this
					// FT1's params only once setFieldValues has succeeded.
					mergeGlobalsBack (params, messageProperties.getGlobalHashMap());
				}
			} else {
				// Ids other than FT1 are passed over without a segment. This form of the call
				// takes the skipped id and the first flag.
				nextSegmentId = walker.getNextDownTheLine (segmentId, parentLevel, first);
			}
		}
		// Runs even when no FT1 was added, leaving the walker at the end of this loop for whatever
		// is filled after it.
		walker.advanceToEndOfLoop (parentLevel);
	}
}
