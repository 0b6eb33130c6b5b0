package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Fills a PatientDataBean from one run of segments. PID and ZPV fields are copied directly into
 * the bean. GT1 and IN1 segments go to walk_2 and walk_3, which this class inherits along with
 * translateToInternal.
 */
public class FinancialDetailTranslator extends MessageTranslator {

  // Walks the segment chain, copies each mapped field from PID and ZPV segments into the
  // bean, and hands GT1 and IN1 segments to the nested walkers.
  public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level) throws Grammar.ValidateException {
    // The starting row is captured before anything moves the walker. Every later segment is
    // measured against it to decide whether it still belongs to this call.
    int first_row = walker.getRow();
    // The peek pair starts out equal to the inputs. On the first pass this makes the walker !=
    // peakWalker test false, so the incoming segment is handled where the walker already stands.
    Segment peakSegment = segment;
    Grammar.Walker peakWalker = walker;
    // The first pass always runs, so the segment passed in is handled even if the peek test would
    // reject it. After that, a segment is taken only if the grammar places it under parent_level
    // and on a row after first_row. A row at or before first_row ends the loop and leaves that
    // segment to the caller, as does leaving parent_level or running out of segments. peakSegment
    // is tested first, so a null peakWalker from the end of the chain is never dereferenced.
    for( boolean first = true; peakSegment != null && ( first || ( peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow() ) ); first = false ) {
      segment = peakSegment;
      // The peek at the bottom of the previous pass only looked ahead. The walker itself is moved
      // here, once the peeked segment has really been taken.
      if( walker != peakWalker ) {
        // this means that a repeat group has come to an end so we need to advance the walker at the current level
        walker.next(segment.getId());
      }
      // The id is read once, before walk_2 or walk_3 can replace segment. The GT1 and IN1 tests
      // below therefore still see this segment's id, so a GT1 is never also handled as an IN1 in
      // the same pass.
      String segmentId = segment.getId();
      {
        // PID and ZPV share one field list. A name the current segment type does not define gives
        // a null mValue and is skipped, so each segment fills only the bean fields it knows.
        if( segmentId.equals("PID") || segmentId.equals("ZPV") ) {
          // The parameter map is raw, and every value read from it is cast to String. A non-String
          // value under a mapped name would throw ClassCastException, not be skipped.
          Map map = segment.getParameters();
          MetaData.Value mValue;
          // Each block below follows the same pattern. Look up the field by bean method name,
          // fetch its text from the map under the name mValue resolves, translate it if the
          // metadata asks for that, and pass it to the matching setter. The blocks touch separate
          // setters, so their order within one segment does not matter.
          mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
          if( mValue != null ) {
            // The map key comes from mValue.getName(map), not from the method name. The lookup
            // name and the map key can therefore differ.
            String value = (String)map.get(mValue.getName(map));
            // Only null is filtered out. Any value that is present, whatever its length, goes on
            // to translation and the setter.
            if( value != null ) {
              // Values without the translation flag are stored exactly as they appear in the map.
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              // The setter is reached only for a non-null value. A field missing from a later PID
              // or ZPV in the same walk leaves the earlier value in place. A field present in both
              // is overwritten by whichever segment comes later in the chain.
              bean.setFacilityIdLocal( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityIdRemote( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianIdLocal( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianIdRemote( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AliasFirst");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAliasFirst( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AliasLast");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAliasLast( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AliasMiddle");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAliasMiddle( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthOrder");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthOrder( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthPlace");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthPlace( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSystemEntryUsername( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressCity");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressCity( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressCountry");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressCountry( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressCounty");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressCounty( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressState");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressState( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressStreet1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressStreet1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressStreet2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressStreet2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressZip");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressZip( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthCountry");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthCountry( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthFileNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthFileNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthState");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthState( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BlockRecall");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBlockRecall( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("EligibleVFC");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEligibleVFC( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Email");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEmail( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Ethnicity");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEthnicity( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressCity( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressCountry( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressCounty( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressState");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressState( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressStreet1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressStreet2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityAddressZip( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityEmail");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityEmail( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityFax");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityFax( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityHealthDistrict( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityName");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityName( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityPhone");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityPhone( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityPhysicalAddress( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Gender");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setGender( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("HealthDistrict");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setHealthDistrict( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("InactiveCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setInactiveCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setManagedCarePlanDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setManagedCarePlanId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setManagedCarePlanName( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MedicaidNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMedicaidNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMedicalRecordNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MotherMaidenName");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMotherMaidenName( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("NameFirst");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameFirst( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("NameLast");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameLast( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("NameMiddle");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameMiddle( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("NameSuffix");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setNameSuffix( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientExternalId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientExternalId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Phone");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhone( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicalAddressStreet1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianBomexNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianDONumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianEmail");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianEmail( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianFax");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianFax( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianHealthDistrict( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianInternalId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameFirst( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameLast( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameMiddle( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianNameSuffix( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianPhone");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianPhone( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianSSN");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianSSN( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPhysicianTypeCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPrimaryLanguage( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ProgramList");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setProgramList( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSchoolDistrictCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SegmentSetId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSegmentSetId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setSocialSecurityNumber( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("StateRegistryId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setStateRegistryId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setImmunizationRegistryStatus( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Deceased");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setDeceased( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PublicityCode");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPublicityCode( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Comment");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setComment( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientInternalId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientInternalId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientMpiId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientMpiId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Consent");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setConsent( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable1( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable3( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable4( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable5( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable6( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable7( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setMiscellaneousVariable8( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("BirthMultiple");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setBirthMultiple( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race2");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace2( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race3");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace3( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race4");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace4( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("Race5");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setRace5( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setEligibleVFCEffectiveDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setConsentSignedDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AddressType");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAddressType( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setFacilityIdImmTrac( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AffirmationProvider");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAffirmationProvider( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("AffirmationDate");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setAffirmationDate( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("PatientImmtracId");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setPatientImmtracId( value );
            }
          }
          mValue = segment.getParameterValueByMethodName("ConsentDisaster");
          if( mValue != null ) {
            String value = (String)map.get(mValue.getName(map));
            if( value != null ) {
              if( mValue.needsTranslation() ) {
                value = translateToInternal(mValue, value);
              }
              bean.setConsentDisaster( value );
            }
          }
        }
        // Each GT1 gets a new entry from bean.addNextOfKin(), so repeated GT1 segments add entries
        // rather than overwrite one.
        if( segmentId.equals("GT1") ) {
          // The current repeat level is passed where this method takes parent_level. The segment
          // returned replaces the current one, so the peek below starts after whatever walk_2
          // consumed, not after the GT1 itself.
          segment = walk_2(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
        }
        // This test is separate from the GT1 one, not an else-if. It relies on segmentId still
        // holding the id read before walk_2 could change segment.
        if( segmentId.equals("IN1") ) {
          // IN1 also draws a new entry from addNextOfKin(). As with GT1, the returned segment
          // becomes the point the next peek starts from.
          segment = walk_3(segment, walker, bean.addNextOfKin(), walker.getRepeatLevel());
        }
      }
      // The next segment is only looked at here. It is taken, and the walker advanced, at the top
      // of the next pass, and only if the loop condition accepts it.
      peakSegment = segment.getNextSegment();
      if( peakSegment != null ) {
        // peak reports where the next segment would land without moving walker. The result drives
        // both the loop test and the advance at the top of the loop.
        peakWalker = walker.peak(peakSegment.getId());
      } else {
        // A null peekWalker goes with a null peakSegment. The loop ends on the peakSegment check
        // before peakWalker is used.
        peakWalker = null;
      }
    }
    // The method returns the last segment it handled, not the first one it rejected. This matches
    // how this method treats the results of walk_2 and walk_3: the caller continues from
    // getNextSegment() of the returned segment.
    return segment;
  }

}
