package org.rensatia.hl7.core;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.util.DateTime;
import org.rensatia.hl7.core.util.ParseException;
import org.rensatia.hl7.core.util.PhoneNumber;

/**
 * A Message object with a series of add operations providing the data.
 * This class is used to construct a message, validate, and submit it, based
 * on parameters.
 * 
 */
public class Constructor {

	private Message message;
	private MetaData.SourceInfo mSource;
	private MetaData.MessageInfo mMessage;
	private Service service;
	private Segment last;
	private String type;
	private String name;
	private Map unsetParams;
	private int[] instanceIndex;
	private Grammar grammar;
	private Grammar.Walker walker;
	private MessageProperties messageProperties;

	/**
	 * Constructs a new constructor to be used in creating an outbound message.
	 * 
	 * @param name the name of the handler to use
	 * @param type the message type to retrieve from the meta-data
	 * @param metadata the meta data used to validate the message being created
	 * @param service the service that handles the constructed message
	 * @param props the properties to default
	 */
	protected Constructor (String name, String type, MetaData metadata, Service service, MessageProperties props) {
		message = new Message();
		mSource = null;
		mMessage = null;
		last = null;
		unsetParams = new HashMap();
		// Counters are indexed by field sequence number, so every field sequence used with this
		// constructor must stay below 300.
		instanceIndex = new int[300];
		grammar = null;
		walker = null;
		messageProperties = null;
		if (metadata != null) {
			mSource = metadata.getSource();
			mMessage = mSource.getRequest();
			// A null or empty type, or one equal to the request's type, keeps the request
			// definition; any other type must name a response in the meta-data.
			if (type != null && type.length() > 0 && ! mMessage.getType().equals(type)) {
				mMessage = metadata.getSource().getResponse(type);
				if (mMessage == null) {
					throw new IllegalArgumentException("Response '" + type + "' was not found in meta data.");
				}
			}
		}
		this.name = name;
		this.service = service;
		this.type = type;

		reset(instanceIndex);

		// When several grammars are defined, the last one is used; an empty list leaves the
		// grammar null.
		if (mMessage != null) {
			List list = mMessage.getGrammars();
			if (list.size() > 0) {
				grammar = (Grammar) list.get(list.size() - 1);
			}

			// Merged once here; later flushes add GLOBAL values to these properties through
			// reflectGlobals.
			messageProperties = mergeProperties(service, props, mMessage);
		}
	}

	/**
	 * Returns the message properties.
	 * @param service the service being used
	 * @param messageProperties the message properties the application itself wants to set
	 * @param mMessage the meta-data for the message
	 * @return the merged properties, each key prefixed with "GLOBAL:"
	 */
	protected static MessageProperties mergeProperties (Service service, MessageProperties messageProperties, MetaData.MessageInfo mMessage) {
		MessageProperties props;

		// Get values that are set on the message,
		// put them in a MessageProperties instance
		props = new MessageProperties();

		String n, v;
		CodeTableFactory ctf = messageProperties.getCodeTableFactory(service);
		Iterator it = mMessage.getValues().iterator();
		while (it.hasNext()) {
			MetaData.Value mValue = (MetaData.Value) it.next();
			// Only meta-data values marked as set contribute globals; an empty value falls back to
			// its default.
			if (mValue.isSet()) {
				n = mValue.getName(props);
				v = mValue.getValue(props);
				if (v.equals("")) {
					v = mValue.getDefault(props);
				}
				v = formatValue(v, mValue);
				// A CodedValue global stores the code table row's value rather than the raw input.
				if (mValue.getType().equals("CodedValue")) {
					v = ctf.getCodeTableRow(mValue.getTableId(), v).getValue();
				}
				props.setProperty("GLOBAL:" + n, v);
			}
		}

		// Copy the application's own properties in as globals
		Iterator it1 = messageProperties.keySet().iterator();
		// The application's properties are copied after the meta-data values, so a property with
		// the same name overrides the meta-data value.
		while (it1.hasNext()) {
			n = (String) it1.next();
			v = (String) messageProperties.get(n);
			props.setProperty("GLOBAL:" + n, v);
		}

		return(props);
	}

	/**
	 * Field instances are 1-based, so every counter starts at 1.
	 */
	private static int[] reset (int[] array) {
		for (int i = 0; i < array.length; i++) {
			array[i] = 1; // assume one unless it flags otherwise
		}
		return(array);
	}

	/**
	 * Returns the built message.
	 * 
	 * @return a Message - the built message.
	 */
	public Message getMessage () {
		// Pending values are written into the last segment first, so the returned message includes
		// them.
		flushUnsetParams();
		return(message);
	}

	/**
	 * Adds a generic message header segment to the message.
	 * This method assumes a Request is already filled.
	 * It throws an IllegalArgumentException if the first
	 * segment of the request message is not 'MSH'.
	 * @param request the outbound request
	 */
	public void addHeaderSegment (Request request) throws Grammar.ValidateException {
		// Pending values belong to the previous segment and must be written before the header
		// becomes the last segment.
		flushUnsetParams();
		Segment s = new Segment("MSH");
		if (request != null && request.getMessage() != null) {
			Segment r = request.getMessage().getFirstSegment();
			if (! r.getId().equals("MSH")) {
				throw new IllegalArgumentException("Unable to construct response header: request header is not of type 'MSH'");
			}
			// The response header swaps the routing. Sending application and facility come from
			// the respond-as settings. Receiving fields 5 and 6 copy the request's sending fields
			// 3 and 4, and the control ID and processing ID in 10 and 11 are echoed back.
			s.addField(3, request.getRespondAsApplication());
			s.addField(4, request.getRespondAsFacility());
			s.addField(5, r.getValue(3));
			s.addField(6, r.getValue(4));
			s.addField(7, new DateTime());
			s.addFieldInstance(9, this.type);
			s.addField(10, r.getValue(10));
			s.addField(11, r.getValue(11));
			s.addField(12, request.getRespondAsVersion());

		} else {
			// Without a request message, the receiving fields and the control ID are blank and the
			// processing ID is "P".
			s.addField(3, request.getRespondAsApplication());
			s.addField(4, request.getRespondAsFacility());
			s.addField(5, "");
			s.addField(6, "");
			s.addField(7, new DateTime());
			s.addField(9, type);
			s.addField(10, "");
			s.addField(11, "P");
			s.addField(12, request.getRespondAsVersion());
		}
		// Added like any other segment, so the grammar walk starts at the header.
		addSegment(s);
	}

	/**
	 * Sets values in the current segment from an object by class name.
	 * A corresponding 'value' element in the meta-data must have
	 * a bean-method attribute matching the bean "get" method name to
	 * be used.
	 * 
	 * @param o the object containing the values
	 */
	public void set (Object o) {
		MetaData.SegmentInfo mSegment;
		Method m;
		Map getMethods;
		String value;
		String beanMethodName;
		if (mMessage != null) {
			// Values go to the most recently added segment, using that segment's meta-data.
			mSegment = mMessage.getSegment(last.getId());
			if (mSegment != null) {
				try {
					Class c = o.getClass();
					getMethods = new HashMap();

					// create a map of all 0-param methods starting with "get".
					Method[] methods = c.getMethods();
					for (int i = 0; i < methods.length; i++) {
						// Only public zero-argument methods whose names start with "get" can
						// supply values.
						if (methods[i].getParameterTypes().length == 0) {
							String name = methods[i].getName();
							if (name.startsWith("get")) {
								getMethods.put(name, methods[i]);
							}
						}
					}

					// look for a value with a bean method name the same as a method (=param count 0)
					// get value
					// set it in unset parameters (could have prev value)
					Iterator it = mSegment.getValueSets().iterator();
					while (it.hasNext()) {
						MetaData.Value mValue = (MetaData.Value) it.next();
						// Conditions are evaluated against the values gathered so far, so the
						// order of set calls can change which values apply.
						if (mValue.getWhen().evaluate(unsetParams)) {
							beanMethodName = mValue.getBeanMethodName(unsetParams);
							m = (Method) getMethods.get("get" + beanMethodName);
							if (m != null) {
								value = "" + m.invoke(o, (Object[]) null);
								// A value of the same name set earlier is overwritten.
								unsetParams.put(mValue.getName(unsetParams), value);
							}
						}
					}
				} catch (Exception e) {
					// A failing getter stops the loop, but the values already gathered stay
					// pending.
					service.logException(e);
				}
			}
		}
	}

	/**
	 * Normally, the last segment content is continually updated with the data being set.
	 * In situations where the any specific segment can legitimately be repeated (barring 
	 * internal instance limitations) the 'next' call will force any values that were set 
	 * to be added to that segment.  This will allow the same segment to be repeated.
	 */
	public void next () {
		// Counters are not reset here, so values set afterwards go into the next repetition of
		// each field they fill.
		flushUnsetParams();
	}

	/**
	 * Used to set segment values using class method definitions.
	 * Each object in the list is passed to set(Object), reading values
	 * from its public get methods, and then next() is called.
	 * 
	 * @param l the list encapsulating the data
	 */
	public void setList (List l) {
		setList(l.iterator());
	}

	/**
	 * Used to set segment values using class method definitions.
	 * Each object in the list is passed to set(Object), reading values
	 * from its public get methods, and then next() is called.
	 * 
	 * @param it the iterator to the list encapsulating the data
	 */
	public void setList (Iterator it) {
		// Each object is flushed separately, so each one fills its own field repetitions.
		while (it.hasNext()) {
			Object o = it.next();
			set(o);
			next();
		}
	}
	/**
	 * Add a field to the constructor in preparation for
	 * adding a segment.
	 * 
	 * @param name the local name of the field as defined 
	 *   by the meta-data.
	 * @param value the value of the field.
	 */
	public void set (String name, String value) {
		unsetParams.put(name, value);
	}

	/**
	 * Add a field to the constructor in preparation for
	 * adding a segment.
	 * 
	 * @param name the local name of the field as defined 
	 *   by the meta-data.
	 * @param value the value of the field.
	 */
	public void set (String name, int value) {
		unsetParams.put(name, "" + value);
	}

	/**
	 * Copys a field from another segment.
	 * 
	 * @param name the local name of the field as defined 
	 *   by the meta-data.
	 * @param s the segment to copy the value from.
	 */
	public void set (String name, Segment s) {
		String value = s.getParameter(name);
		// A parameter missing from the source segment leaves any pending value of that name
		// unchanged.
		if (value != null) {
			unsetParams.put(name, value);
		}
	}

	private void flushUnsetParams () {
		// With no segment added yet, pending values are kept until one is.
		if (unsetParams.size() > 0 && last != null) {
			if (this.mMessage != null) {
				// Message properties are added on top, so a pending value with the same GLOBAL
				// name is replaced by the property.
				unsetParams.putAll(this.messageProperties);
				setFieldValues(last, unsetParams, mMessage, messageProperties, service, instanceIndex);
				// GLOBAL values used for this segment become defaults for every later segment.
				reflectGlobals(unsetParams);
			}
			// Pending values are discarded even when there is no meta-data to write them with.
			unsetParams = new HashMap();
		}
	}

	/**
	 * This method is applied to the global message properties.  The method will take all
	 * globals in the parameter set and put them in the global list so they will be
	 * reflected as default values
	 * @param params the parameters whose "GLOBAL:" entries are copied
	 */
	private void reflectGlobals (Map params) {
		String name;
		Iterator it = params.keySet().iterator();
		while (it.hasNext()) {
			name = (String) it.next();
			if (name.startsWith("GLOBAL:")) {
				messageProperties.put(name, params.get(name));
			}
		}
	}

	/**
	 * Sets values on a segment using a map of parameters and a meta-data
	 * description.
	 * 
	 * @param segment the HL7 segment to have values set in.  This method will
	 *   query the segment for an ID and set fields in it accordingly.
	 * @param params the parameters used to find and set values for the segment.
	 * @param mMessage the message defitition for the message the segment is in.
	 * @param mp message properties from the service overriding default values
	 */
	public static void setFieldValues (Segment segment, Map params, MetaData.MessageInfo mMessage, MessageProperties mp, Service service) {
		// Fresh counters, so each value lands in the first instance of its field unless it gives
		// an explicit position.
		setFieldValues(segment, params, mMessage, mp, service, reset(new int[300]));
	}

	/**
	 * Sets values on a segment using a map of parameters and a meta-data
	 * description.  This array of integers is used to store how many
	 * instances of a data element in a segment are stored in a message
	 * thus far.  This assists in correlation between values and their
	 * respective field instances.
	 * 
	 * @param segment the HL7 segment to have values set in.  This method will
	 *   query the segment for an ID and set fields in it accordingly.
	 * @param params the parameters used to find and set values for the segment.
	 * @param mMessage the message defitition for the message the segment is in.
	 * @param instanceIndex an array of 300 integers used to track the number of field
	 *   instances per field in the segment being processed.
	 */
	private static void setFieldValues (Segment segment, Map params, MetaData.MessageInfo mMessage, MessageProperties mp, Service service, int[] instanceIndex) {
		MetaData.SegmentInfo  mSegment = mMessage.getSegment(segment.getId());
		// Marks fields that received a value at the counter position. Those counters advance once
		// after the whole segment, not once per value.
		boolean[] hasInstance = new boolean[instanceIndex.length];
		if (mSegment != null) {
			List values = mSegment.getValueSets();
			Iterator it = values.iterator();
			while (it.hasNext()) {
				MetaData.Value mValue = (MetaData.Value) it.next();
				MetaData.AllTestList when = mValue.getWhen();
				if (when.evaluate(params)) {
					// if the value has 'set' attribute, try to get it first.
					// if it doesn't work off default.   Empty values (TODO: consider unsetting?)
					// get overwritten for default
					String value;
					// Constant values come from the meta-data; all other values are looked up by
					// name in the parameters.
					if (mValue.isConstant()) {
						value = mValue.getValue(params);
					} else {
						value = (String) params.get(mValue.getName(params));
					}
					// A missing or empty parameter falls back to the meta-data default; if that is
					// also empty, nothing is written.
					if (value == null || value.equals("")) {
						value = mValue.getDefault(params);
					}
					if (! value.equals("")) {

						// format the value based on the meta data
						value = formatValue(value, mValue);

						// get the field sequence and convert from string to int
						int seq = getSequence(mValue, params, service);

						// now do the setting work, zero if no seq available
						if (seq > 0) {
							// Reached only with a positive sequence. A non-numeric sequence gives
							// 0 and the value is skipped. A field is created on first use.
							Field field = segment.getField(seq);
							if (field == null) {
								field = new Field();
								segment.addField(seq, field);
							}

							int position = instanceIndex[seq];
							hasInstance[seq] = true;
							try {
								// An explicit position of 1 or more is used as given and does not
								// advance the counter. A lower position falls back to the counter.
								// A non-numeric position keeps the counter position and still
								// counts toward the increment.
								String s = mValue.getPosition(params);
								if (s != null && s.length() > 0) {
									position = Integer.parseInt(s);
									if (position < 1) {
										position = instanceIndex[seq];
									} else {
										hasInstance[seq] = false; // prevent increment if this value itself is specified
									}
								}
							} catch (NumberFormatException nfe) {
								// position stays the same
							}
							FieldInstance fi = field.getFieldInstance(position);
							if (fi == null) {
								fi = new FieldInstance();
								field.add(position, fi);
							}

							String type = mValue.getType();

							if (value.length() > 0) {
								// Coded types are resolved through the code table, and phone
								// numbers are split into components; every other type is stored at
								// its index as given.
								if (type.equals("CodedElement") || type.equals("CodedValue")) {
									setCodedValue(value, mValue, fi, params, mp, service);
								} else if (type.equals("PhoneNumber")) {
									setPhoneNumber(value, mValue, fi, params, mp, service);
								} else {
									fi.setValue(mValue.getIndex(params), value);
								}
							}
						}
					}
				}
			}
		}
		// Example: two values for field 5 without positions both go into instance 1, the counter
		// becomes 2, and the next flush of field 5 writes instance 2.
		for (int i = 0; i < instanceIndex.length; i ++) {
			if (hasInstance[i]) {
				instanceIndex[i]++;
			}
		}
	}

	/**
	 * A non-numeric sequence is logged and returns 0, which callers treat as "do not set".
	 */
	private static int getSequence (MetaData.Value mValue, Map params, Service service) {
		int seq = 0;
		try {
			seq = Integer.parseInt(mValue.getFieldSeq());
		} catch (NumberFormatException nfe) {
			service.logException(new Exception("Field sequence number for value '" + mValue.getName(params) + "'is not a number", nfe));
		}
		return(seq);
	}

	private static void setPhoneNumber(String value, MetaData.Value mValue, FieldInstance fi, Map params, MessageProperties mp, Service service) {
		PhoneNumber pn = new PhoneNumber(value);
		String format = mValue.getFormat(params);
		int index = readIndex(mValue, params);
		// "full" writes the HL7 text at the index, "PRN" at index+1, the area code at index+5 and
		// the number at index+6; with index 1 that fills components 1, 2, 6 and 7. "expanded"
		// fills the same components except the HL7 text.
		if ("full".equals(format)) {
			fi.setValue("" + (index), pn.toString("HL7"));
			fi.setValue("" + (index + 1), "PRN");
			fi.setValue("" + (index + 5), pn.getAreaCode());
			fi.setValue("" + (index + 6), pn.getNumber());
		} else if ("expanded".equals(format)) {
			fi.setValue("" + (index + 1), "PRN");
			fi.setValue("" + (index + 5), pn.getAreaCode());
			fi.setValue("" + (index + 6), pn.getNumber());
		} else {
			fi.setValue(mValue.getIndex(params), pn.toString("HL7"));
		}
	}

	private static void setCodedValue (String value, MetaData.Value mValue, FieldInstance fi, Map params, MessageProperties mp, Service service) {
		CodeTableFactory ctf = mp.getCodeTableFactory(service);
		String tableId = mValue.getTableId();
		CodeTableRow row = ctf.getCodeTableRow(tableId, value);
		// CodedElement writes the code, description and table ID at index, index+1 and index+2;
		// with index 1 that fills components 1 to 3.
		if (mValue.getType().equals("CodedElement")) {
			int index = readIndex(mValue, params);
			fi.setValue("" + (index), row.getValue());
			// Description and table ID are left out only when the code is blank and the meta-data
			// excludes the table for blanks.
			if (! row.getValue().equals("") || ! mValue.isExludeTableIfBlank()) {
				fi.setValue("" + (index + 1), row.getDescription());
				fi.setValue("" + (index + 2), tableId);
			}
		} else {
			// A CodedValue is written as given, not as the table row's value.
			fi.setValue(mValue.getIndex(params), value);
		}
	}
	
	/**
	 * An empty or non-numeric index yields component 1.
	 */
	private static int readIndex (MetaData.Value mValue, Map params) {
		int index = 1;
		if (mValue.getIndex(params).length() > 0) {
			try {
				index = Integer.parseInt(mValue.getIndex(params));
			} catch (NumberFormatException nfe) {
				// whatever, just use one.
			}
		}
		return(index);
	}

	private static String formatValue (String value, MetaData.Value mValue) {
		String type = mValue.getType();
		char[] c;
		StringBuffer v;
		int pos;
		if (type.equals("DateTime")) {
			DateTime dt = new DateTime(value);
			// A value that parses to neither a date nor a time is left unchanged.
			if (dt.hasDate() || dt.hasTime()) {
				value = dt.toString("YMDHTS");
			}
		} else if (type.equals("SSN")) {
			// keep only the digits of the SSN
			v = new StringBuffer(9);
			// All non-digits are dropped, so "123-45-6789" becomes "123456789"; the capacity of 9
			// does not limit the length.
			c = value.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] >= '0' && c[i] <= '9') {
					v.append(c[i]);
				}
			}
			value = v.toString();
		} else if (type.equals("Zip")) {
			// keep only the digits of the zip, then put a dash
			// before the sixth digit of a longer zip
			v = new StringBuffer();
			pos = 0;
			c = value.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] >= '0' && c[i] <= '9') {
					pos++;
					// Only digits are kept, with a dash before the sixth digit: "12345 6789"
					// becomes "12345-6789", and a five-digit zip gets no dash.
					if (pos == 6) {
						v.append('-');
					}
					v.append(c[i]);
				}
			}
			value = v.toString();
		}
		return(value);
	}

	/**
	 * Adds segment to message.  This segment is "empty" and its fields need
	 * to be filled in before validation.
	 * 
	 * @param s the segment to add.
	 */
	public void addSegment (Segment s) throws Grammar.ValidateException {
		// Pending values are written into the previous segment before this one becomes the last.
		flushUnsetParams();
		message.add(s);
		last = s;
		// The new segment's own parameters become pending, so they are written on the next flush.
		unsetParams = s.getParameters();

		// reset all field instance counters
		reset(instanceIndex);

		// make sure grammer and walker are set up
		if (mMessage != null) {
			// The first segment starts the grammar walk; later segments advance it.
			if (walker == null) {
				walker = grammar.getWalker(s.getId());
			} else {
				walker.next(s.getId());
			}
		}
	}

	/**
	 * Called to ascertain if the "MSH" segment is to be added.
	 * The default is "true" if there are no segments yet.
	 * Note that a separate call to addSegment must take
	 * place afterward to add the first segment, if 
	 * "needsFirstSegment" returns "true".
	 * 
	 * @return "true" if message is empty and "MSH" is expected.
	 */
	public boolean needsFirstSegment () {
		return(message == null || message.getCount() == 0);
	}

	/**
	 * Adds segment to message.  This segment is "empty" and its fields need
	 * to be filled in before validation.
	 * 
	 * @param type the segment ID (3 chars)
	 */
	public void addSegment (String type) throws Grammar.ValidateException {
		addSegment(new Segment(type));
	}

	/**
	 * Returns segments that may follow.  This is advisory only, and many valid segments
	 * will not be included.
	 * 
	 * @return a list of segment IDs
	 */
	public List getNextPossibleSegmentIds () {
		// Before any segment is added, only the grammar's first segment ID is offered.
		if (mMessage != null && walker == null) {
			List list = new ArrayList();
			list.add(grammar.getFirstSegmentId());
			return(list);
		}
		return(walker.getNextPossibleIds(false));
	}
	
	/**
	 * Sends the request and returns a response.
	 * 
	 * @param url the URL to send the request to
	 * @param userId the user id for the connection
	 * @param password the password for the connection
	 * @param facility the fully-qualified name of the facility sending the request
	 * @return the response.
	 * @exception MalFormedURLException the specified URL is invalid
	 * @exception IOException an error occurred while reading file and communicating
	 * @exception ParseException an error occurred parsing the inbound message.
	 * @exception OutOfServiceException the service is unable to process requests.
	 */
	public Response sendRequest (String url, String userId, String password, String facility) throws MalformedURLException, IOException, ParseException, GenericHandler.OutOfServiceException {
		// build request
		StandardRequest request = new StandardRequest(service);
		request.setMessage(getMessage());

		// build response
		StandardResponse response = new StandardResponse(service);
		response.setRequest(request);

		// translate request content if necessary
		Handler handler = service.getHandler(name);
		try {
			response.setHandler(handler);
			handler.translateOutgoing(request);

			// get an HL7 request string
			String m = Formater.createHL7(request.getMessage()).toString();

			// send message to service 
			ClientConnection cc = new Service.Client();
			cc.setUrl(url);
			cc.setUserId(userId);
			cc.setPassword(password);
			cc.setFacilityId(facility);
			java.util.List rMessages = service.sendRequest(m, cc);

			// more than one message may be returned; only the first is used
			if (rMessages.size() > 0) {
				Message rMessage = (Message) rMessages.get(0);

				if (rMessage.getCount() > 0) {
					response.setMessage(rMessage);
	
					// validate only if not unknown
					if (mSource.getResponse(response.getType()) != null) {
						handler.translateIncoming(response);
	
						// check grammar and response
						try {
							handler.checkGrammar(response);
							Validation val = handler.validate(response);
							response.setValidatorResponse(val);
						} catch (Grammar.ValidateException ve) {
							response.setGrammarResponse(ve.getMessage());
						}
					}	
				}
			}
		} finally {
			// give handler back to the pool
			service.returnHandler(handler);
		}

		// return response
		return(response);
	}

	/**
	 * Performs HL7 and data validation on the supplied segment.
	 * 
	 * @param segment the segment to validate.
	 */
	public Validation validate (Segment segment) throws GenericHandler.OutOfServiceException {
		Validation val = new Validation();

		// iterate over the segment to get set values from the segment and make them parameters
		Map params = segment.getParameters();
		params.putAll(this.messageProperties);

		// now fill the fields in the segment according to the map (of parameters) we just created
		setFieldValues(segment, params, mMessage, messageProperties, service);
		reflectGlobals(params);

		// get meta data to confirm validity and set field values
		MetaData.SegmentInfo mSegment = mMessage.getSegment(segment.getId());
		
		// validate the segment's fields against the meta data
		Handler handler = service.getHandler(name);

		if (mSegment != null) {
			handler.validateField(segment, mSegment, val);
		}

		// give handler back to the pool
		service.returnHandler(handler);

		return(val);
	}

	/**
	 * Called to determine whether or not a segment passes the ordering
	 * requirements of the grammar.  Uses internal logic.
	 * 
	 * @return true if movement to the next segment is OK
	 */
	public boolean passesGrammar () {
		// Checks the whole message built so far, not just the last segment.
		try {
			grammar.check(message);
			return(true);
		} catch (Grammar.ValidateException ve) {
			return (false);
		}
	}

	/**
	 * Validates the message without any consideration of
	 * the segment that may be in the process of being added.
	 * 
	 * @return a Validation object containing results.
	 */
	public Validation validate () throws GenericHandler.OutOfServiceException {
		Validation val = new Validation();

		Segment segment;

		segment = message.getFirstSegment();
		Handler handler = service.getHandler(name);
		
		// Segments with no meta-data definition are skipped.
		for (; segment != null; segment = segment.getNextSegment()) {
			MetaData.SegmentInfo  mSegment = mMessage.getSegment(segment.getId());
			if (mSegment != null) {
				handler.validateField(segment, mSegment, val);
			}
		}
		service.returnHandler(handler);
		return(val);
	}

	/**
	 * Returns message properties currently being applied to all 
	 * fields using values in the message or wherever they might 
	 * be set.
	 * 
	 * @return a MessageProperties object that may be updated
	 */
	public MessageProperties getMessageProperties () {
		return(messageProperties);
	}
}
