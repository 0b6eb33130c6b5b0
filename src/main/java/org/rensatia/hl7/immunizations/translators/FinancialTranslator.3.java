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
 * Raw Map and Iterator types are used throughout this class, so unchecked warnings are silenced
 * for the whole class.
 */
@SuppressWarnings({"unchecked"})
public class FinancialTranslator extends MessageTranslator   {

	// Walks one grammar loop at parentLevel and emits segments from a PatientDataBean. PID and ZPV
	// become one segment each, FT1 repeats once per vaccination bean, and GT1 repeats once per
	// next-of-kin bean. Any other segment id is passed over.
	public void dig(Message	message, 
			           Grammar.Walker 	walker,
			           PatientDataBean parameterBean,
			           String	parentLevel, 
			           MessageProperties 	messageProperties)
		throws Grammar.ValidateException	{
		String segmentId;
		String nextSegmentId;
		// This is shared by the FT1 and GT1 branches, and each one reassigns it before use.
		Iterator dataBeanIter		= null;
		// Stays true until the first segment is emitted at this level. It is then handed to
		// getNextDownTheLine whenever a segment is passed over, so that call can tell whether this
		// parent has produced anything yet.
		boolean	newParent			= true;
		
		// A null here means the loop has no segments, and the while body never runs. The walker is
		// still moved to the end of the loop below.
		nextSegmentId = walker.getFirstAroundLoop(parentLevel);
		// Each branch must assign nextSegmentId. A branch that fails to do so would repeat the
		// same segment forever.
		while (nextSegmentId != null) {
			segmentId = nextSegmentId;
			// PID and ZPV share the emit-and-advance steps. Their field filling then splits on the
			// id below.
			if (segmentId.equals("PID") || segmentId.equals("ZPV")) {
				// The segment is added to the message before any field is set. Message order
				// therefore follows the walk, and the fields are filled in place afterwards.
				Segment currentSegment = new Segment(segmentId);
				message.add(currentSegment);			
				// The walker moves past this segment before the next id is looked up. Swapping
				// these two calls would ask for the next id from the wrong position.
				walker.next(segmentId);
				newParent = false;
				// The next id is fetched before the fields are filled. This is safe because
				// filling only touches params, the segment and the global map, not the walker.
				nextSegmentId = walker.getNextDownTheLine(parentLevel);					
				// This else-if is paired with the ZPV test, not with the outer PID/ZPV test. The
				// FT1 and GT1 branches further down belong to the outer test.
				if (segmentId.equals("ZPV"))	{
				// The ZPV metadata decides which of the names below are used. A name missing from
				// its value set map is skipped silently.
				MetaData.SegmentInfo      	mSegment = 	mMessage.
																getSegment("ZPV");		
				// This is a shallow copy of the global map. Puts made while filling the segment do
				// not reach the shared map until mergeGlobalsBack runs.
				Map params 							= 	new HashMap<>(messageProperties.getGlobalHashMap());	    	
				// The value set map is built from the copy before any field is added, so it sees
				// only the global values.
				Map mValueMap 						= 	mSegment.getValueSetMap(params);
				MetaData.Value mValue 				= 	null;
				String value 						= 	null;

					  				
				// Every block follows the same rule. The literal key must match the metadata's
				// value name exactly. A null bean value becomes the two-character string of double
				// quotes, which HL7 v2 uses to mark a field as present but null. Translation runs
				// after that substitution, so translateToExternal can receive the quotes as input.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdLocal");
				if (mValue != null) {			
					// The cast requires the getter to yield a String or null. Any other type
					// throws ClassCastException before the null check is reached.
					value 							= 	(String)parameterBean.getFacilityIdLocal();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					// Only values flagged for translation are mapped to their external code. All
					// others go into the field as the bean holds them.
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					// The key is resolved by getName with the map as it stands now, so it can
					// depend on entries put by earlier blocks. Moving blocks around may change the
					// resolved names. If two blocks resolve to the same name, the later put wins.
					params.put(mValue.getName(params), value);		
				}
				
				
				// Same rule for FacilityIdRemote. It is independent of FacilityIdLocal, and either
				// one may be absent from the metadata.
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
				
				
				// Physician ids follow the facility ids. A null id is still written, as the quote
				// pair, whenever the metadata lists the name.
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
				
				
				// The remote physician id is handled the same way as the local one, with its own
				// lookup key.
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
				
				
				// The alias name parts are looked up one by one. A segment may use any subset of
				// them.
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
				
				
				// BirthOrder is taken as a String like every other field. No numeric check is made
				// here.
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
				
				
				// BirthPlace is written as given, or translated when the metadata marks it.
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
				
				
				// SystemEntryUsername is filled from the bean like any patient field. It gets no
				// special handling.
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
				
				
				// The home address parts each have their own key. A partial address yields quote
				// pairs for the missing parts wherever the metadata lists them.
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
				
				
				// Street lines 1 and 2 are separate names. A null second line still produces the
				// quote pair, not an omitted field.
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
				
				
				// AddressZip is passed as a String, so any leading zeros in the bean value are
				// kept.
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
				
				
				// The birth-related fields start here. BirthDate gets no date formatting in this
				// method; any reformatting happens only through translation or Constructor.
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
				
				
				// BirthDate is copied as a string. A null date becomes the quote pair, not an
				// empty date.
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
				
				
				// BlockRecall and EligibleVFC are code-like values and are typical candidates for
				// needsTranslation. Either way, the flag on the metadata decides.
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
				
				
				// The patient contact fields follow. They are kept apart from the facility and
				// physician contact fields further down by distinct keys.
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
				
				
				// The facility address parts mirror the patient address keys with a Facility
				// prefix. Only the prefix keeps them apart in params.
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
				
				
				// FacilityEmail, FacilityFax and FacilityPhone are plain strings, with no
				// formatting done here.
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
				
				
				// Health district values exist for the facility, the patient and the physician.
				// Each has its own key and getter.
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
				
				
				// Gender is a coded field, and translation applies only when its metadata asks for
				// it.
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
				
				
				// The managed care plan date, id and name are independent fields, and any of them
				// may be null on its own.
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
				
				
				// MedicaidNumber and MedicalRecordNumber are identifiers copied as strings, so
				// leading zeros are kept.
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
				
				
				// The patient name parts are filled separately. A null middle name or suffix still
				// yields the quote pair when the metadata lists it.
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
				
				
				// The external id and the patient id use different keys and getters and may carry
				// different values.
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
				
				
				// The physician fields mirror the patient name and contact fields with a Physician
				// prefix.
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
				
				
				// PhysicianSSN is handled exactly like the other physician strings.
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
				
				
				// ProgramList is put as one string value. Any list structure within it is left to
				// translation or Constructor.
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
				
				
				// Race is the first of up to five race values. Race2 to Race5 come later under
				// their own keys.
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
				
				
				// SegmentSetId comes from the bean, not from a counter kept in this method.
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
				
				
				// SocialSecurityNumber is copied or translated like any other field, with no
				// masking done here.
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
				
				
				// The registry status, deceased flag and publicity code are coded values.
				// Translation depends only on the metadata flag.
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
				
				
				// Comment is a free-text field and passes through the same null and translation
				// rules.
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
				
				
				// The internal and MPI patient ids are separate from PatientId and
				// PatientExternalId.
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
				
				
				// Consent is separate from ConsentSignedDate and ConsentDisaster, which are filled
				// further down.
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
				
				
				// The eight miscellaneous variables each map to their own key. Their meaning comes
				// only from the metadata that lists them.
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
				
				
				// BirthMultiple is handled like BirthOrder, as an untyped string.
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
				
				
				// The extra race values are used only if the segment metadata names them.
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
				
				
				// The eligibility effective date is separate from EligibleVFC. Either one can be
				// null without affecting the other.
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
				
				
				// AddressType is a separate field, not derived from the address parts above.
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
				
				
				// The ImmTrac ids and the affirmation fields follow the same null-then-translate
				// rule as the rest.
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
				
				
				// Runs only after every field block, so params holds all the names this segment's
				// metadata asked for.
				Constructor.setFieldValues(currentSegment, params, mMessage, messageProperties, service);
				// Runs after the fields are set, so values added or changed while filling go back
				// to the shared global map for later segments.
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
			}
							else if (segmentId.equals("PID"))	{
				// The PID branch fills the same names as ZPV from the same bean. The PID metadata
				// decides which of them are used.
				MetaData.SegmentInfo      	mSegment = 	mMessage.
																getSegment("PID");		
				// This is a fresh shallow copy of the globals for this segment. Values put for an
				// earlier ZPV reach it only through mergeGlobalsBack.
				Map params 							= 	new HashMap<>(messageProperties.getGlobalHashMap());	    	
				Map mValueMap 						= 	mSegment.getValueSetMap(params);
				MetaData.Value mValue 				= 	null;
				String value 						= 	null;

					  				
				// This block follows the same rule as the ZPV branch. A null becomes the quote
				// pair, translation runs after that substitution, and the key is resolved against
				// the growing map.
				mValue 								= 	(MetaData.Value) mValueMap.get("FacilityIdLocal");
				if (mValue != null) {			
					// The cast requires a String or null from the getter.
					value 							= 	(String)parameterBean.getFacilityIdLocal();
					if (value == null) {
						value 						= 	"\"\"";		
					}
					if (mValue.needsTranslation()) {
						value 						=	translateToExternal(mValue, value);
					}
					// A later block that resolves to this same name would overwrite the value.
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
				
				
				// The physician ids are written whenever the PID metadata names them, even when
				// the bean holds null.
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
				
				
				// The home address parts are each optional in the metadata. Those it lists are
				// always written.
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
				
				
				// BirthDate is copied as a string, and any formatting is left to translation or
				// Constructor.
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
				
				
				// The Facility prefix keeps these keys apart from the patient address keys above.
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
				
				
				// The patient name parts follow. A null part still yields the quote pair.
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
				
				
				// The physician block mirrors the ZPV branch name for name.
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
				
				
				// Race is the first race value, and Race2 to Race5 follow further down.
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
				
				
				// The miscellaneous variables carry whatever the PID metadata assigns them.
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
				
				
				// The extra race values are written only if the PID metadata names them.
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
				
				
				// Fills the PID segment that was added to the message earlier, using every name
				// collected above.
				Constructor.setFieldValues(currentSegment, params, mMessage, messageProperties, service);
				// Merges after filling so that later segments in this loop see the PID globals.
				mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
			}
			}
							else if (segmentId.equals("FT1"))	{
						// The child parent level for the FT1 group comes from the walker returned
						// by peak. The child pass itself runs on the original walker.
						Grammar.Walker		peakWalker			= walker.peak("FT1");
						String    	new_parentLevel 	= peakWalker.getParentLevel(); 
						// Records whether at least one vaccination was emitted, which decides how
						// the walk continues below.
						boolean anyWorked				= false;
						// Each vaccination bean produces one FT1 group through dig_1.
						dataBeanIter 					= parameterBean.getVaccinationIterator(); 
						while (dataBeanIter.hasNext()) {
							VaccinationDataBean beanElement = (VaccinationDataBean) dataBeanIter.next();
							anyWorked                   = true;
							dig_1(message,  walker, beanElement, new_parentLevel, messageProperties);	
							
					    	// Checked after each group, so the first bean is always emitted. Once
					    	// the grammar allows no further FT1, any remaining vaccination beans
					    	// are dropped.
					    	if (walker.canGoNext("FT1") == false)	{
					    		break; 
					    	}  
					    				    	  	
						}
							    				    
						// After emitting, the walk continues down the line from the parent level
						// and the parent is marked as used. With no vaccinations, FT1 is passed
						// over the same way as an unknown segment.
						if (anyWorked)	{
							nextSegmentId = walker.getNextDownTheLine(parentLevel);
							newParent = false;
						} else {
							nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, newParent);					
						}
					}
				else if (segmentId.equals("GT1"))	{
						// GT1 follows the same scheme as FT1, driven by the next-of-kin beans and
						// dig_2.
						Grammar.Walker		peakWalker			= walker.peak("GT1");
						String    	new_parentLevel 	= peakWalker.getParentLevel(); 
						// This flag is false when the next-of-kin list is empty.
						boolean anyWorked				= false;
						dataBeanIter 					= parameterBean.getNextOfKinIterator(); 
						while (dataBeanIter.hasNext()) {
							NextOfKinDataBean beanElement = (NextOfKinDataBean) dataBeanIter.next();
							anyWorked                   = true;
							dig_2(message,  walker, beanElement, new_parentLevel, messageProperties);	
							
					    	// Any next-of-kin beans beyond what the grammar allows for GT1 are not
					    	// emitted.
					    	if (walker.canGoNext("GT1") == false)	{
					    		break; 
					    	}  
					    				    	  	
						}
							    				    
						// With no next-of-kin beans, GT1 is passed over and newParent keeps its
						// current value.
						if (anyWorked)	{
							nextSegmentId = walker.getNextDownTheLine(parentLevel);
							newParent = false;
						} else {
							nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, newParent);					
						}
					}
			else	{
				// Unknown segment ids add nothing to the message. newParent tells the walker
				// whether this parent has emitted anything yet.
				nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, newParent);					
			}
			
		}
		// Leaves the walker at the end of this loop, so the caller carries on after it whether the
		// loop ended normally or had no segments.
		walker.advanceToEndOfLoop(parentLevel);
	} 
	 
	// Reads a message into a new PatientDataBean. The shared fields are filled by the superclass
	// first, and the segments are then walked from the first one.
	public MessageDataBean translateToObject(Message	message)
			throws Translator.UnableToTranslateException {
		PatientDataBean				bean 								= 	new PatientDataBean();
		// Runs outside the try block, so its UnableToTranslateException reaches the caller
		// unwrapped.
		super.translateToObject(message, bean);
	
    	// The walk starts at whichever segment comes first in the message. Its id picks the
    	// grammar walker.
    	Segment		segment		= 	message.getFirstSegment();
    	try {
	    	Grammar.Walker walker   	= 	grammar.getWalker(segment.getId());
	    	// The walker's own parent level is used as the starting level, so the whole message is
	    	// covered from the top.
	    	walk(segment, walker, bean, walker.getParentLevel());
    	} catch (Exception e)	{
    		// Every exception from the walk, runtime ones included, is wrapped so that callers see
    		// only UnableToTranslateException.
    		throw new Translator.UnableToTranslateException(e);
    	}
    	
        // Returned even when some segments were passed over during the walk. A failed walk throws
        // instead of returning.
        return bean;
	}
}
