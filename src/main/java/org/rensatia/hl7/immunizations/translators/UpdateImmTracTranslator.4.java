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

public class UpdateImmTracTranslator extends MessageTranslator {

	/**
	 * Builds a PatientDataBean from the whole message, starting the grammar walk at the first
	 * segment. Any failure during the walk, checked or unchecked, is rethrown as
	 * UnableToTranslateException.
	 */
	public MessageDataBean translateToObject(Message message) throws Translator.UnableToTranslateException {	
		PatientDataBean bean = new PatientDataBean();		
		// The superclass fills the bean from the message first, so the walk below runs after it
		// and may overwrite what it set.
		super.translateToObject(message, bean);			
		Segment segment = message.getFirstSegment();
		try {
			Grammar.Walker walker = grammar.getWalker(segment.getId());
			walk(segment,walker,bean,walker.getParentLevel());			
			return bean;
		}catch (Exception ex) {
			throw new Translator.UnableToTranslateException( ex );
		}

	}

	// Copies the fields of NK1 segments into a next-of-kin bean while the walker stays below parent_level.
	public Segment walk_2(Segment segment, Grammar.Walker walker, NextOfKinDataBean bean, 
			String parent_level ) throws Grammar.ValidateException{					
		// The starting row is kept so the loop stops when the grammar wraps back to this row or an
		// earlier one, even while still under parent_level.
		int first_row = walker.getRow();
		Segment peakSegment = segment;		
		Grammar.Walker peakWalker = walker;		
		// The first segment is always processed whatever its level. Later ones are taken only if
		// the look-ahead walker places them under parent_level on a later row. A null peakSegment
		// ends the loop before peakWalker is used, so a null peakWalker at the end of the message
		// is never dereferenced.
		for ( boolean first = true; 
			  peakSegment != null && (first || 
					  				(peakWalker.isDescendent(parent_level) 				  
					  				&& first_row < peakWalker.getRow())); 
			  first = false ) {
			segment = peakSegment;					
			// On the first pass peakWalker is the caller's walker, already on this segment. On
			// later passes the real walker is advanced only now, after the peeked segment has
			// passed the loop test.
			if ( walker != peakWalker )
				walker.next(segment.getId());						
			String segmentId = segment.getId();
				
			// Segments other than NK1 inside the group are stepped over without copying anything.
			if ( segmentId.equals("NK1" )) {
				/// FOUND A NK1					
				Map map = segment.getParameters();
				// Each field is set only when the segment's metadata defines it and the parameter
				// map holds a non-null value. Missing fields leave the bean unchanged. If the
				// group has several NK1 segments, later values overwrite earlier ones in the same
				// bean.
				MetaData.Value mValue = segment.getParameterValueByMethodName("AddressCity");
				if (mValue != null) {					
					// The map key comes from the metadata, not from the method name.
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						// Only values the metadata marks as needing translation are mapped to
						// internal codes; others are stored as received.
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressCity(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressCountry(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressCounty(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressState");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressState(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressStreet1(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressStreet2(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressZip(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("Email");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setEmail(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameFirst(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NameLast");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameLast(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameMiddle(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNameSuffix(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("Phone");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setPhone(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setSegmentSetId(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setSocialSecurityNumber(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("AddressType");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setAddressType(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("Relationship");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setRelationship(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("NextOfKinId");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setNextOfKinId(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("Fax");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setFax(value);
					}				
				}						
					  
				mValue = segment.getParameterValueByMethodName("OrganizationName");
				if (mValue != null) {					
					String value = (String)map.get(mValue.getName(map));
					if ( value != null ) {
						if (mValue.needsTranslation())
							value = translateToInternal(mValue,value);	
						bean.setOrganizationName(value);
					}				
				}						
					  
			}								
			// Looks one segment ahead so the loop test can reject it without advancing the real
			// walker.
			peakSegment = segment.getNextSegment();
			if ( peakSegment != null ) {
				peakWalker = walker.peak(peakSegment.getId() );
			} else 
				peakWalker = null;
			
		}
		
		// Returns the last segment consumed, not the first one outside the group, so the caller
		// goes on from its next segment.
		return segment;
	}

}
