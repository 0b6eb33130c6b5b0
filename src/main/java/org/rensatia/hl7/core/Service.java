package org.rensatia.hl7.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.rensatia.hl7.core.databeans.AckDataBean;
import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.core.util.DOMProcessor;
import org.rensatia.hl7.core.util.ParseException;
import org.rensatia.hl7.core.util.XMLParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides access to stc from another application. Reads the transaction
 * configuration and dispatches requests to the configured handlers.
 * 
 */
public class Service extends DOMProcessor {

	public static final String FIELD_PROCESS = "_FIELD_PROCESS";

	// processing ids
	public static final String PROCESS_DEBUG = "D";
	public static final String PROCESS_TRAIN = "T";
	public static final String PROCESS_PRODUCTION = "P";

	public static final String FIELD_USERID = "USERID";
	public static final String FIELD_PASSWORD = "PASSWORD";
	public static final String FIELD_FACILITYID = "FACILITY";
	public static final String FIELD_MESSAGEDATA = "MESSAGEDATA";

	public static final String HANDLER_GENERAL = "GENERAL";

	/**
	 * Handler used when a transaction names no handler class, or when building its handler failed.
	 */
	private class ServiceHandler extends Handler {

		/**
		 * Creates a Handler that represents Dead Stop
		 */
		public ServiceHandler(GenericHandler.OutOfServiceException se) {
			super(se);
			// The failure constructor sets its service here; the no-arg one gets it from
			// createHandler.
			setService(Service.this);
		}

		/**
		 * Creates a Handler that represents No work to do
		 */
		public ServiceHandler() {
			super();
		}
	}

	/**
	 * Connection settings for sendRequest. Every field starts as "" so unset ones encode as empty
	 * form values, since encode rejects null.
	 */
	public static class Client implements ClientConnection {
		private String applicationId = "";
		private String facilityId = "";
		private String title = "";
		private String url = "";
		private String userId = "";
		private String password = "";

		public String getFacilityId() {
			return facilityId;
		}

		public void setFacilityId(String facilityId) {
			this.facilityId = facilityId;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getApplicationId() {
			return applicationId;
		}

		public void setApplicationId(String applicationId) {
			this.applicationId = applicationId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	/**
	 * Callback handed to the parser for one stream. req and res are the base objects from handle.
	 * lookupHandler makes a fresh request and response per message from them, and handle processes
	 * a message only after lookupHandler has run.
	 */
	protected class ParserService {

		private StandardRequest req;
		private StandardResponse res;

		private StandardRequest request;
		private StandardResponse response;

		private ParserService(StandardRequest req, StandardResponse res) {
			this.req = req;
			this.res = res;
		}

		public Response handle(Message m) {
			if (this.request != null) {
				this.request.setText(m.getText().toString());
				handleParsedMessage(request, response);
				logRequest(request, response);
			}
			return this.response;
		}

		public void setText(Message m) {
			this.request.setText(m.getText().toString());
		}

		public boolean hasWriter() {
			return (this.res != null && this.res.getWriter() != null);
		}

		/**
		 * Frees the handler held by the base response.
		 */
		public void close() {
			if (res != null && res.getHandler() != null) {
				res.getHandler().setStatus(Handler.STATUS_FREE);
			}
		}

		public void lookupHandler(Message m) {
			request = new StandardRequest(req);
			response = new StandardResponse(res);

			request.setMessage(m);
			request.setInternalValues();

			Service.this.lookupHandler(request, response);

		}

		public void handleParseException(ParseException pe) {
			Service.this.ackParsingExceptionStream(request, response, pe);
		}
	}

	public class Transaction {

		private String application = "";
		private String facility = "";
		private String handler = "";
		private ArrayList handlers = new ArrayList();
		private MetaData metaDataInstance = null;
		private String metaData = "";
		private String name = "";
		private String trigger = "";
		private String type = "";
		private String version = "*";
		private String respondAsApplication = "";
		private String respondAsFacility = "";
		private String respondAsVersion = "";
		private int indexPosition = 0;
		private Translator translator = null;
		private Map translators = new HashMap();

		/**
		 * Factory method to obtain a new request message bean translator
		 * 
		 * @return
		 */
		public Translator getRequestTranslator() throws ClassNotFoundException, InstantiationException,
				IllegalAccessException {
			// Built once and shared by every caller of this transaction. It reads metaDataInstance
			// directly, which is set only after getMetaDataInstance has succeeded; otherwise this
			// call fails, and the service-level method wraps that failure.
			if (translator == null) {
				MetaData.MessageInfo mMessage = metaDataInstance.getSource().getRequest();
				translator = createTranslator(mMessage);
			}
			return translator;
		}

		/**
		 * Factory method to obtain a response message bean translator
		 * 
		 * @param type
		 * @return
		 */
		public Translator getResponseTranslator(String type) throws ClassNotFoundException, InstantiationException,
				IllegalAccessException {
			// Response translators are cached per message type. An unknown type throws and caches
			// nothing.
			Translator t = (Translator) translators.get(type);
			if (t == null) {
				MetaData.MessageInfo mMessage = metaDataInstance.getSource().getResponse(type);
				if (mMessage != null) {
					t = createTranslator(mMessage);
					translators.put(type, t);
				} else {
					throw new IllegalArgumentException("Response message type '" + type + "' was not recognized.");
				}
			}
			return t;
		}

		private Translator createTranslator(MetaData.MessageInfo mMessage) throws InstantiationException,
				IllegalAccessException, ClassNotFoundException {
			Translator translator;
			if (mMessage != null) {
				if (mMessage.getTranslator().length() > 0) {
					// The translator class is loaded by name and built with its no-arg
					// constructor. A message needs both a translator class and at least one
					// grammar.
					translator = (Translator) Class.forName(mMessage.getTranslator()).newInstance();
					List grammars = mMessage.getGrammars();
					if (grammars.size() > 0) {
						// Use the last grammar
						translator.setGrammar((Grammar) grammars.get(grammars.size() - 1));
						translator.setMetaDataMessage(mMessage);
						translator.setService(Service.this);
					} else {
						throw new RuntimeException("Unable to create translator, no grammar defined");
					}
				} else {
					throw new RuntimeException("Unable to create translator, no translator specified");
				}
			} else {
				throw new RuntimeException("Unable to create translator, no message metadata");
			}
			return translator;
		}

		private void setMetaData(String s) {
			if (s != null)
				metaData = s;
		}

		public String getName() {
			return name;
		}

		private void setName(String s) {
			if (s != null)
				name = s;
		}

		private Transaction() {
		}

		/**
		 * Null request fields become "" so getId can test their length.
		 */
		private Transaction(StandardRequest r) {
			this.application = r.getApplication();
			this.facility = r.getFacility();
			this.trigger = r.getTrigger();
			this.version = r.getVersion();
			this.type = r.getType();

			if (application == null)
				application = "";
			if (facility == null)
				facility = "";
			if (trigger == null)
				trigger = "";
			if (version == null)
				version = "";
			if (type == null)
				type = "";
		}

		public MetaData getMetaDataInstance() throws GenericHandler.OutOfServiceException {
			if (metaDataInstance == null) {
				String s = translateName(sourceName, metaData);
				// MetaData is cached service-wide by resolved path, so transactions naming the
				// same file share one instance.
				metaDataInstance = (MetaData) metaDataInstanceMap.get(s);
				if (metaDataInstance == null) {
					try {
						metaDataInstance = new MetaData(s, getCodeTableFactory(), loadExtraMetaData);
					} catch (InstantiationException ie) {
						logException(ie);
						throw new GenericHandler.OutOfServiceException("Unable to get MetaData for '" + name
								+ "'", ie);
					}
					metaDataInstanceMap.put(s, metaDataInstance);
				}
			}
			return metaDataInstance;
		}

		private Handler createHandler() throws GenericHandler.OutOfServiceException {
			// Make sure MetaData is instantiated
			getMetaDataInstance();

			Handler h = null;
			// An empty handler class gives a no-work ServiceHandler. Any failure to load or build
			// the named class becomes OutOfServiceException.
			if (handler.length() == 0) {
				h = new ServiceHandler();
			} else {
				try {
					h = (Handler) Class.forName(handler).newInstance();
				} catch (Exception e) {
					logException(e);
					throw new GenericHandler.OutOfServiceException(e);
				}
			}
			h.setName(name);
			h.setType(type);
			h.setTrigger(trigger);
			h.setApplication(application);
			h.setFacility(facility);
			h.setVersion(version);
			h.setIndexPosition(indexPosition);
			h.setMetaData(metaDataInstance);
			h.setService(Service.this);

			return h;
		}

		/**
		 * Synchronized so two threads cannot claim the same free handler. A handler with status
		 * 'F' is reused and marked 'A'. If none is free, a new one is created and kept in the
		 * pool. A creation failure yields an out-of-service ServiceHandler rather than an
		 * exception.
		 */
		public synchronized Handler getHandler() {
			Handler handler = null;

			for (Iterator i = handlers.iterator(); i.hasNext();) {
				handler = (Handler) i.next();
				if (handler.getStatus() == Handler.STATUS_FREE) {
					handler.setStatus(Handler.STATUS_ALLOC);
					break;
				}
				handler = null;
			}
			if (handler == null) {
				try {
					handler = createHandler();
				} catch (GenericHandler.OutOfServiceException se) {
					handler = new ServiceHandler(se);
				}
				handlers.add(handler);
			}
			return handler;
		}

		private String getId() {
			return getId(4);
		}

		/**
		 * Builds a lookup key from a prefix of type, trigger, application and facility, where i is
		 * how many parts to use. It stops at the first empty part after type. For type "ADT",
		 * trigger "A01" and application "APP", getId(2) is "ADT|A01", getId(1) is "ADT", and
		 * getId(0) is always "".
		 */
		private String getId(int i) {
			StringBuffer sbuf = new StringBuffer();

			if (i > 0) {
				sbuf.append(type);
				if (i > 1 && trigger.length() > 0) {
					sbuf.append("|" + trigger);
					if (i > 2 && application.length() > 0) {
						sbuf.append("|" + application);
						if (i > 3 && facility.length() > 0) {
							sbuf.append("|" + facility);
						}
					}
				}
			}
			return sbuf.toString();
		}

		private void setApplication(String s) {
			if (s != null)
				application = s;
		}

		private void setFacility(String s) {
			if (s != null)
				facility = s;
		}

		private void setHandler(String s) {
			if (s != null)
				handler = s;
		}

		private void setTrigger(String s) {
			if (s != null)
				trigger = s;
		}

		private void setType(String s) {
			if (s != null)
				type = s;
		}

		private void setVersion(String s) {
			if (s != null)
				version = s;
		}

		public String getRespondAsApplication() {
			return respondAsApplication;
		}

		public String getRespondAsFacility() {
			return respondAsFacility;
		}

		private void setRespondAsApplication(String value) {
			if (value != null)
				respondAsApplication = value;
		}

		private void setRespondAsFacility(String value) {
			if (value != null)
				respondAsFacility = value;
		}

		public String getRespondAsVersion() {
			return respondAsVersion;
		}

		private void setRespondAsVersion(String value) {
			this.respondAsVersion = value;
		}

		private void setIndexPosition(int i) {
			indexPosition = i;
		}

		public String getVersion() {
			return version;
		}
	}

	/**
	 * Base for listeners that can be registered on a service.
	 * 
	 */

	public interface Listener {
		/**
		 * called when the listener is added to a
		 * service.
		 */
		public void startListening();

		/**
		 * Called to stop listening.
		 */
		public void stopListening();

	}

	/**
	 * Implemented by classes which need to be advised of exceptions thrown by
	 * services.
	 * 
	 */

	public interface ExceptionListener extends Listener {
		/**
		 * called when an exception is thrown
		 * 
		 * @param thrown
		 */
		public void exceptionThrown(Throwable thrown);
	}

	/**
	 * Implemented by classes which need to be notified of requests received and
	 * processed.
	 * 
	 * Used to monitor the message logs received by stc.
	 * 
	 * @see Service#addRequestListener
	 */
	public interface RequestListener extends Listener {
		public void messageProcessed(org.rensatia.hl7.core.Request request, org.rensatia.hl7.core.Response response);
	}

	private List exceptionListeners = new ArrayList();
	private List requestListeners = new ArrayList();
	private HashMap transactionsByVersion = new HashMap();
	private HashMap transactions = new HashMap();
	private HashMap metaDataInstanceMap = new HashMap();
	private HashMap dataTypes = new HashMap();
	private List handlers = new ArrayList();
	private CodeTableFactory codeTables = new CodeTableFactory();
	private CodeWrapper codeWrapper = null;
	private Parser parser = new Parser();
	private Exception initException = null;
	private Translator standardTranslator = new MessageTranslator();
	private String dateFormat = "D/M/Y| H:T:S";
	private boolean loadExtraMetaData = false;
	private String sourceName;
	private String applicationVersion = "";
	private String application = "STC";
	private String facility = "";

	/**
	 * get the code table factory in use by this service.
	 * 
	 * @return
	 */
	public CodeTableFactory getCodeTableFactory() {
		return codeTables;
	}

	/**
	 * get the code wrapper in use by this service.
	 * 
	 * @return
	 */
	public CodeWrapper getCodeWrapper() {
		// Created on first call from the current code tables, then reused.
		if (codeWrapper == null) {
			codeWrapper = new CodeWrapper(codeTables);
		}
		return codeWrapper;
	}

	/**
	 * direct link a data bean to the service, limited for service related
	 * content.
	 * 
	 * @param bean
	 */
	public void linkBean(MessageDataBean bean) {
		standardTranslator.link(bean);
	}

	/**
	 * Returns the parser
	 */
	public Parser getParser() {
		return parser;
	}

	/**
	 * Creates the service from the named configuration resource. Extra meta
	 * data will not be loaded.
	 * 
	 * @param sourceName
	 */
	public Service(String sourceName) {
		this(sourceName, false);
	}

	/**
	 * Creates the service from the named configuration resource.
	 * 
	 * @param sourceName
	 * @param loadExtraMetaData
	 *            if true meta data relating to versions and optionality will be
	 *            loaded.
	 */
	public Service(String sourceName, boolean loadExtraMetaData) {
		this.loadExtraMetaData = loadExtraMetaData;
		this.sourceName = sourceName;
		// A configuration that fails to parse does not stop construction; the error is kept and
		// handed to every exception listener added later. A missing resource makes readXML throw
		// IllegalArgumentException instead.
		try {
			readXML(sourceName);
		} catch (XMLParseException pe) {
			initException = pe;
		} catch (IOException io) {
			initException = io;
		}
		standardTranslator.setService(this);
	}

	/**
	 * Add a listener to the chain.
	 * 
	 * @param el
	 */
	public void addExceptionListener(ExceptionListener el) {
		exceptionListeners.add(el);
		el.startListening();
		// Replays the construction error so listeners added after a failed load still receive it.
		if (initException != null) {
			el.exceptionThrown(initException);
		}
	}

	private void addExceptionListener(String s) {
		if (s != null && s.length() > 0) {
			try {
				addExceptionListener((ExceptionListener) Class.forName(s).newInstance());
			} catch (Exception e) {
				logException(e);
			}
		}
	}

	/**
	 * Registers a listener on the service for receiving information about
	 * messages processed.
	 * 
	 * @see org.rensatia.hl7.core.Service.RequestListener
	 * @param rl
	 */
	public void addRequestListener(RequestListener rl) {
		requestListeners.add(rl);
		rl.startListening();
	}

	private void addRequestListener(String s) {
		if (s != null && s.length() > 0) {
			try {
				addRequestListener((RequestListener) Class.forName(s).newInstance());
			} catch (Exception e) {
				logException(e);
			}
		}
	}

	private void addMessage(Transaction t) {
		// Transaction names must be unique; a second one with the same name is rejected.
		if (transactions.get(t.getName()) != null) {
			throw new IllegalArgumentException("Duplicate named Transaction handler '" + t.getName() + "'");
		}
		transactions.put(t.getName(), t);
		// The index must be set before the first getHandler call, because createHandler copies it
		// into the handler. It equals that handler's slot in the service-wide handlers list.
		t.setIndexPosition(handlers.size());
		// Creating the first handler here also loads the transaction's MetaData while the file is
		// read. A failure leaves an out-of-service ServiceHandler in the pool instead of throwing.
		Handler h = t.getHandler();
		// Marked free so the first request reuses this handler instead of creating another.
		h.setStatus(Handler.STATUS_FREE);
		handlers.add(h);

		HashMap hm = (HashMap) transactionsByVersion.get(t.version);
		if (hm == null) {
			hm = new HashMap();
			transactionsByVersion.put(t.version, hm);
		}

		String id = t.getId();
		// Only the first transaction with a given version and key is indexed for lookup. Later
		// ones with the same key stay reachable by name only.
		if (hm.get(id) == null) {
			hm.put(id, t);
		}
	}

	private void addDataType(String dataTypeName, String dataTypeLocation) throws InstantiationException {
		dataTypes.put(dataTypeName, new DataType(dataTypeName, dataTypeLocation));
	}

	/**
	 * Returns a data type for meta data references
	 */
	public DataType getDataType(String dataTypeName) {
		return (DataType) dataTypes.get(dataTypeName);
	}

	/**
	 * Returns all handlers for this service
	 */
	public List getHandlers() {
		return handlers;
	}

	/**
	 * Binds the request and response to a pooled handler of the matching transaction and fixes the
	 * processing id.
	 */
	private Handler lookupHandler(StandardRequest request, StandardResponse response) {
		Transaction transaction = lookupTransaction(request);

		// Respond-as values come from the matched transaction so the reply is addressed as
		// configured.
		request.setRespondAsApplication(transaction.getRespondAsApplication());
		request.setRespondAsFacility(transaction.getRespondAsFacility());
		request.setRespondAsVersion(transaction.getRespondAsVersion());

		response.setRequest(request);

		Handler handler = transaction.getHandler();

		request.setHandler(handler);
		response.setHandler(handler);

		// Set process directive
		String process = (String) request.getParameters().get(FIELD_PROCESS);
		// A _FIELD_PROCESS parameter overrides the message's own processing id. Any value other
		// than D, T or P becomes P.
		if (process == null || process.equals("")) {
			process = request.getProcessingId();
		}
		if (process.equals(PROCESS_DEBUG) || process.equals(PROCESS_PRODUCTION) || process.equals(PROCESS_TRAIN)) {
			// OK
		} else {
			process = PROCESS_PRODUCTION;
		}
		request.setProcessingId(process);
		// Don't set the process directive into the message, let
		// the translator figure that out.

		return response.getHandler();
	}

	/**
	 * Finds a transaction matching the request.
	 * 
	 * @param request
	 * @return found or matching Transaction
	 */
	public Transaction lookupTransaction(StandardRequest request) {
		// The request is wrapped in a Transaction only to build keys. Null header values become
		// "", so a request with no version searches the "" version map, not "*".
		Transaction transaction = new Transaction(request);

		Transaction tver = null;
		Transaction tall = null;
		int maxslot = 4;
		HashMap hashmap = (HashMap) transactionsByVersion.get(transaction.getVersion());

		if (hashmap != null) {
			// Tries the most specific key first, so for an A01 request a transaction registered as
			// "ADT|A01" beats one registered as "ADT".
			for (int i = maxslot; i >= 0 && tver == null; i--) {
				tver = (Transaction) hashmap.get(transaction.getId(i));
			}
		}

		hashmap = (HashMap) transactionsByVersion.get("*");
		if (hashmap != null) {
			for (int i = maxslot; i >= 0 && tall == null; i--) {
				tall = (Transaction) hashmap.get(transaction.getId(i));
			}
		}

		transaction = null;
		if (tver == null) {
			transaction = tall;
		} else {
			if (tall == null) {
				transaction = tver;
			} else {
				// When both the exact version and "*" match, the version-specific transaction wins
				// unless its key sorts before the wildcard key. A shorter prefix sorts before a
				// longer one, so the more specific key wins. An equal key goes to the exact
				// version.
				if (tver.getId().compareTo(tall.getId()) < 0) {
					transaction = tall;
				} else {
					transaction = tver;
				}
			}
		}

		// No match yields a blank transaction with no handler class. It gets a new ServiceHandler
		// on every call, and nothing is pooled across requests.
		if (transaction == null) {
			transaction = new Transaction();
		}

		return transaction;
	}

	/**
	 * Handles a request stream, the response is a list of responses.
	 * 
	 * @param in
	 * @param handlerParams
	 * @param props
	 * @return
	 */
	public List handle(Reader in, Map handlerParams, MessageProperties props) {

		// These request and response objects are templates; each parsed message gets its own
		// copies through ParserService.
		StandardRequest req = new StandardRequest(this);
		req.setReader(in);
		req.setParameters(handlerParams);
		req.setMessageProperties(props);
		StandardResponse res = new StandardResponse(this);
		res.setRequest(req);
		res.setMessageProperties(props);

		ParserService ps = new ParserService(req, res);

		List responses = null;
		try {
			responses = parser.process(in, ps);
		} catch (ParseException pe) {
			// Parser threw exception before handler found
			responses = ackParsingExceptionBean(req, res, pe);
		}

		return responses;
	}

	/**
	 * Used when parsing fails before any handler is found. The reply is always a one-element list
	 * holding an "AR" acknowledgement with error 207 and the parser's message. The raw input is
	 * kept as the request text for request listeners.
	 */
	private List ackParsingExceptionBean(StandardRequest req, StandardResponse res, ParseException pe) {
		this.logException(pe, req);

		Validation val = new Validation();
		val.addError();
		val.setErrorErrorCode("207");
		val.setErrorText(pe.getMessage());

		Handler handler;
		try {
			// The general handler is borrowed and, on success, handed back. If it is out of
			// service, the same acknowledgement is still set.
			handler = getHandler(Service.HANDLER_GENERAL);
			if (handler == null) {
				throw new NullPointerException("Unable to find handler '" + Service.HANDLER_GENERAL + "'");
			}
			res.setHandler(handler);
			respondWithOutOfServiceMessage(req, res, pe.getMessage());
			returnHandler(handler);
		} catch (GenericHandler.OutOfServiceException e) {
			respondWithOutOfServiceMessage(req, res, pe.getMessage());
			logException(e, req);
		}

		List responses = new ArrayList();
		responses.add(res);
		req.setText(pe.getInputText());
		logRequest(req, res);
		return responses;
	}

	private void respondWithOutOfServiceMessage(StandardRequest req, Response res, String message) {
		AckDataBean ack = new AckDataBean(req, "AR");
		ack.setErrorId("207");
		ack.setTextMessage(message);
		try {
			res.setBean(ack);
		} catch (GenericHandler.OutOfServiceException e) {
			logException(e, req);
		}
	}

	/**
	 * Handles a request stream and writes the response to a writer.
	 * 
	 * @param in
	 * @param out
	 * @param params
	 * @param global
	 */
	public void handle(Reader in, Writer out, Map params, MessageProperties global) {

		StandardRequest req = new StandardRequest(this);
		req.setReader(in);
		req.setParameters(params);
		req.setMessageProperties(global);
		StandardResponse res = new StandardResponse(this);
		res.setWriter(out);
		res.setMessageProperties(global);

		ParserService ps = new ParserService(req, res);

		try {
			parser.process(in, ps);
		} catch (ParseException pe) {
			ackParsingExceptionStream(req, res, pe);
		}
	}

	/**
	 * Stream counterpart of the parse-failure reply. The acknowledgement is rendered with the
	 * GENERAL transaction's "ACK" response translator; if that fails, the literal text "No
	 * response" is written instead. The bean is attached only when a translator was obtained.
	 */
	void ackParsingExceptionStream(StandardRequest req, StandardResponse res, ParseException pe) {
		MessageProperties global = req.getMessageProperties();
		this.logException(pe, req);

		AckDataBean ack = new AckDataBean(req, "AR");
		ack.setErrorId("207");
		ack.setTextMessage(pe.getMessage());

		String r;
		Translator translator = null;
		try {
			translator = getResponseTranslator(Service.HANDLER_GENERAL, "ACK");

			Message messageResponse = translator.translateToMessage(ack, global);
			r = Formater.createHL7(messageResponse).toString();
		} catch (Exception e) {
			logException(e, req);
			r = "No response";
		}

		if (ack != null && translator != null) {
			try {
				res.setBean(ack, translator);
			} catch (GenericHandler.OutOfServiceException oe) {
				logException(oe, req);
			}
		}

		req.setText(pe.getInputText());

		res.setText(r);
		// Written regardless of acknowledgement handling; no request bean exists to consult here.
		new PrintWriter(res.getWriter()).print(r);
		logRequest(req, res);
	}

	/**
	 * Maps each failure to an acknowledgement. Processing errors and refused authorization give
	 * "AE" with error 207. Out-of-service and unexpected exceptions give "AR" with 207. Grammar
	 * failures give "AR" with 100. Refused authorization and grammar failures are not logged.
	 */
	protected void handleParsedMessage(StandardRequest req, StandardResponse res) {

		Handler handler = req.getHandler();

		try {
			handleHomeStretch(req, res, handler);
		} catch (GenericHandler.ProcessingException pe) {
			handleProcessingException(req, res, pe);
			logException(pe, req);
		} catch (GenericHandler.OutOfServiceException oose) {
			handleOutOfServiceException(req, res);
			logException(oose, req);
		} catch (GenericHandler.NotAuthorizedException noe) {
			handleNotAuthorizedException(req, res, noe);
		} catch (Grammar.ValidateException ve) {
			handleGrammarException(req, res, ve);
		} catch (Exception e) {
			// Catch all other exceptions
			GenericHandler.OutOfServiceException oose = new GenericHandler.OutOfServiceException(
					e);
			handleOutOfServiceException(req, res);
			logException(oose, req);
		}

		// Without any response message the sender still receives an "AA" acknowledgement saying
		// the message is not supported.
		if (res.getMessage() == null) {
			handleNoResponseMessage(req, res);
		}

		// Only the stream form of handle sets a writer; the list form leaves the text in the
		// response objects.
		if (res.getWriter() != null) {
			// Stream oriented
			//
			// Suppress response?
			boolean sendResponse = checkIfShouldSendResponse(req, res);

			if (sendResponse) {
				try {
					PrintWriter out = new PrintWriter(res.getWriter());
					out.print(res.getText());
				} catch (RuntimeException e) {
					e.printStackTrace();
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
					throw e;
				}
			}
		}

		// Returns the handler to the pool for the next message.
		handler.setStatus(Handler.STATUS_FREE);
	}

	private boolean checkIfShouldSendResponse(StandardRequest req, StandardResponse res) {

		MessageDataBean reqBean = null;
		MessageDataBean resBean = null;
		try {
			reqBean = req.getBean();
			resBean = res.getBean();
		} catch (GenericHandler.OutOfServiceException e) {
			// translation error
		}

		// Acknowledgement rules apply only when both beans could be built and the response is an
		// AckDataBean. If translation failed, the response is always sent.
		if (reqBean != null && resBean != null && resBean instanceof AckDataBean) {
			// ACK message
			String ackHandling = req.getMessageProperties().getAcknowledgementHandling();

			if (ackHandling == null || ackHandling.equals("")) {
				ackHandling = reqBean.header.getApplicationAckType();
				if (ackHandling == null || ackHandling.equals("")) {
					ackHandling = "AL";
				}
			}

			// "NE" drops every acknowledgement, "ER" drops only positive ones, and any other value
			// sends all.
			if (ackHandling.equals("NE")) {
				// Never return an acknowledgement
				return false;
			} else if (ackHandling.equals("ER")) {
				AckDataBean ack = (AckDataBean) resBean;
				if (ack.isPositive()) {
					// Never return a positive acknowledgement
					return false;
				} else {
					// Return errors and warnings
				}
			} else {
				// Always return an acknowledgement
			}
		}
		return true;
	}

	protected void logRequest(StandardRequest req, StandardResponse res) {
		for (Iterator i = requestListeners.iterator(); i.hasNext();) {
			org.rensatia.hl7.core.Service.RequestListener rl = (org.rensatia.hl7.core.Service.RequestListener) i.next();
			rl.messageProcessed(req, res);
		}
	}

	private void handleNoResponseMessage(StandardRequest req, Response res) {
		AckDataBean ack = new AckDataBean(req, "AA");
		ack.setTextMessage("No response generated: message is currently not supported");
		try {
			res.setBean(ack);
		} catch (GenericHandler.OutOfServiceException oose) {
			logException(oose, req);
		}
	}

	private void handleOutOfServiceException(StandardRequest req, Response res) {

		AckDataBean ack = new AckDataBean(req, "AR");
		ack.setErrorId("207");
		ack.setTextMessage("Internal error prevented the completion of this request");
		try {
			res.setBean(ack);
		} catch (GenericHandler.OutOfServiceException oose) {
			logException(oose, req);
		}
	}

	private void handleGrammarException(StandardRequest req, Response res, Grammar.ValidateException ve) {

		AckDataBean ack = new AckDataBean(req, "AR");
		ack.setErrorId("100");
		ack.setTextMessage(ve.getMessage());
		try {
			res.setBean(ack);
		} catch (GenericHandler.OutOfServiceException oose) {
			logException(oose, req);
		}
		req.setGrammarResponse(ve.getMessage());
	}

	/**
	 * Runs one message through the handler in a fixed order: authorize, translate in, check
	 * grammar, validate, then either answer with an acknowledgement or call respond. Validation
	 * errors, a skipped message or debug mode each set the response and skip respond and commit.
	 */
	private void handleHomeStretch(StandardRequest req, Response res, Handler handler)
			throws GenericHandler.OutOfServiceException, Grammar.ValidateException, GenericHandler.ProcessingException,
			GenericHandler.NotAuthorizedException {
		// A handler still in status 'N' is initialised once and moved to 'A' before first use.
		if (handler.getStatus() == Handler.STATUS_NEW) {
			handler.init();
			handler.setStatus(Handler.STATUS_ALLOC);
		}

		// Authorize
		authorize(handler, req);

		// Translate incoming to beans
		handler.translateIncoming(req);

		// Only production commits. Training runs respond but commits nothing, and debug never
		// reaches respond or commit.
		boolean debug = req.getProcessingId().equals(PROCESS_DEBUG);
		boolean shouldCommit = req.getProcessingId().equals(PROCESS_PRODUCTION);

		// Check grammar
		handler.checkGrammar(req);

		// Validate
		Validation val = handler.validate(req);
		req.setValidatorResponse(val);
		if (val.hasErrors()) {
			// Replace response with errors
			AckDataBean ack = new AckDataBean(req, val);
			res.setBean(ack);

		} else if (val.isSkipped()) {
			// Message not processed
			AckDataBean ack = new AckDataBean(req, "AA");
			ack.setTextMessage("Message skipped: " + val.getSkippedReason());
			res.setBean(ack);

		} else if (debug) {
			// Replace response with warnings
			// Send Standard response translator
			AckDataBean ack;
			if (val.hasWarnings()) {
				ack = new AckDataBean(req, val);
			} else {
				ack = new AckDataBean(req, "AA");
				ack
						.setTextMessage("Request message successfully received in debug mode without errors or warnings. Switch to training or production mode to receive a complete response. ");
			}
			res.setBean(ack);

		} else {
			// Respond
			try {
				handler.respond(req, res);
			} catch (GenericHandler.ProcessingException pe) {
				// Don't commit after a processing error
				shouldCommit = false;
				throw pe;
			} finally {
				// commit runs even when respond throws; the flag tells the handler whether to keep
				// the work.
				handler.commit(req, shouldCommit);
			}

			// Translate outgoing from beans
			handler.translateOutgoing(res);
		}

	}

	private void handleNotAuthorizedException(StandardRequest req, Response res, GenericHandler.NotAuthorizedException noe) {

		AckDataBean ack = new AckDataBean(req, "AE");
		ack.setErrorId("207");
		ack.setTextMessage(noe.getMessage());
		try {
			res.setBean(ack);
		} catch (GenericHandler.OutOfServiceException oose) {
			logException(oose, req);
		}
	}

	private void handleProcessingException(StandardRequest req, Response res, GenericHandler.ProcessingException pe) {

		AckDataBean ack = new AckDataBean(req, "AE");
		ack.setErrorId("207");
		ack.setTextMessage("Processing error prevented the completion of this request: " + pe.getMessage());
		try {
			res.setBean(ack);
		} catch (GenericHandler.OutOfServiceException oose) {
			logException(oose, req);
		}
	}

	/**
	 * Both authorize overloads run: the first with the request alone, the second with the USERID,
	 * PASSWORD and FACILITY parameters. Either can refuse.
	 */
	private void authorize(Handler h, Request req) throws GenericHandler.NotAuthorizedException,
			GenericHandler.ProcessingException, GenericHandler.OutOfServiceException {
		// Authorize request
		Map m = req.getParameters();
		String userId = (String) m.get(FIELD_USERID);
		String password = (String) m.get(FIELD_PASSWORD);
		String facilityId = (String) m.get(FIELD_FACILITYID);
		h.authorize(req);
		h.authorize(req, userId, password, facilityId);
	}

	/**
	 * Log an exception
	 * 
	 * @param thrown
	 */
	protected void logException(Throwable thrown, Request request) {
		// Records the exception on the request's message properties before notifying listeners.
		if (request != null) {
			request.getMessageProperties().setProcessingException(thrown);
		}
		logException(thrown);
	}

	/**
	 * Log an exception with info
	 * 
	 * @param thrown
	 * @param messageProperties
	 */
	protected void logException(Throwable thrown, MessageProperties messageProperties) {
		if (messageProperties != null) {
			messageProperties.setProcessingException(thrown);
		}
		logException(thrown);
	}

	/**
	 * Log an exception
	 * 
	 * @param thrown
	 */
	protected void logException(Throwable thrown) {
		// With no exception listener registered, errors are printed to standard error.
		boolean foundSomeoneWhoWillListenToMeMoan = false;
		for (Iterator i = exceptionListeners.iterator(); i.hasNext();) {
			ExceptionListener el = (ExceptionListener) i.next();
			el.exceptionThrown(thrown);
			foundSomeoneWhoWillListenToMeMoan = true;
		}
		// if no one else is listening, I better do some yelling.
		if (!foundSomeoneWhoWillListenToMeMoan) {
			thrown.printStackTrace();
		}
	}

	protected Object processDocument(Document node) {
		String ra_app = ""; // default respond as application (if not already
							// defined)
		String ra_fac = ""; // default respond as facility (if not already
							// defined)
		String ra_ver = ""; // default respond as version (if not already
							// defined)

		NodeList l = node.getChildNodes();

		// Only a document with exactly one top-level node is read. Any other shape leaves the
		// service with no transactions and no error.
		if (l.getLength() == 1) { // start node
			Node n = l.item(0); // root element
			l = n.getChildNodes();
			int icount = l.getLength();
			for (int i = 0; i < icount; i++) {
				Node message = l.item(i);
				String nodeName = message.getNodeName();
				if (nodeName != null) {
					// A top-level respond-as only sets defaults for transactions that follow it in
					// the file. A respond-as inside a transaction overrides them.
					if (nodeName.equals("respond-as")) {
						ra_app = getAttributeValue(message, "application");
						ra_fac = getAttributeValue(message, "facility");
						ra_ver = getAttributeValue(message, "version");
					} else if (nodeName.equals("request-listener")) {
						addRequestListener(getInternalValue(message));
					} else if (nodeName.equals("exception-listener")) {
						addExceptionListener(getInternalValue(message));
					} else if (nodeName.equals("transaction")) {
						Transaction m = new Transaction();
						readMessage(message, m, ra_app, ra_fac, ra_ver);
					} else if (nodeName.equals("code-tables")) {
						// code-tables replaces the factory, but transactions read earlier have
						// already built their MetaData with the previous factory. This element
						// must therefore come before the transactions that use it.
						String ct = getInternalValue(message);
						if (ct != null && ct.length() > 0) {
							ct = translateName(sourceName, ct);
							codeTables = new CodeTableFactory(ct);
						}
					} else if (nodeName.equals("data-type")) {
						// data-type entries are loaded only when extra meta data was requested at
						// construction. Changing the flag later does not reread them.
						if (loadExtraMetaData) {
							String dataTypeName = getAttributeValue(message, "name");
							String dataTypeLocation = getInternalValue(message);
							if (dataTypeLocation != null && dataTypeLocation.length() > 0) {
								dataTypeLocation = translateName(sourceName, dataTypeLocation);
								try {
									addDataType(dataTypeName, dataTypeLocation);
								} catch (InstantiationException ie) {
									logException(ie);
								}
							}
						}
					}
				}
			}

		}
		return null;
	}

	private void readMessage(Node message, Transaction t, String ra_app, String ra_fac, String ra_ver) {
		t.setType(getAttributeValue(message, "type"));
		t.setTrigger(getAttributeValue(message, "trigger"));
		t.setApplication(getAttributeValue(message, "application"));
		t.setFacility(getAttributeValue(message, "facility"));
		t.setVersion(getAttributeValue(message, "version"));
		t.setRespondAsApplication(ra_app);
		t.setRespondAsFacility(ra_fac);
		t.setRespondAsVersion(ra_ver);

		NodeList children = message.getChildNodes();

		int icount = children.getLength();
		for (int i = 0; i < icount; i++) {
			Node n = children.item(i);
			String nodeName = n.getNodeName();
			if (nodeName != null) {
				if (nodeName.equals("name")) {
					t.setName(getInternalValue(n));

				} else if (nodeName.equals("handler")) {
					t.setHandler(getInternalValue(n));

				} else if (nodeName.equals("meta-data")) {
					t.setMetaData(getInternalValue(n));

				} else if (nodeName.equals("respond-as")) {
					t.setRespondAsApplication(getAttributeValue(n, "application"));
					t.setRespondAsFacility(getAttributeValue(n, "facility"));
					t.setRespondAsVersion(getAttributeValue(n, "version"));

				}
			}
		}

		addMessage(t);
	}

	private void readXML(String resourceName) throws XMLParseException, IOException {
		URL url;
		url = getClass().getResource(resourceName);
		if (url != null) {
			parse(url);
		} else {
			throw new IllegalArgumentException("Unable to open resource '" + resourceName + "'");
		}
	}

	/**
	 * requests a translation and sends the message to an url, then translates
	 * the reply back into a MessageDataBean.
	 * 
	 * @param bean
	 * @param transactionName
	 * @param conn
	 * @param messageProperties
	 * @param includeExtraInfo
	 * @return
	 */
	public MessageDataBean sendRequest(MessageDataBean bean, String transactionName, ClientConnection conn,
			MessageProperties messageProperties, boolean includeExtraInfo)
			throws Translator.UnableToTranslateException, ParseException, IOException {

		// Set network addresses
		bean.header.setSendingApplicationUid(application);
		bean.header.setSendingApplicationVersion(applicationVersion);
		bean.header.setSendingFacilityUid(facility);
		// The receiving namespace is taken from the connection's user id.
		bean.header.setReceivingApplicationNamespace(conn.getUserId());
		bean.header.setReceivingApplicationUid(conn.getApplicationId());
		bean.header.setReceivingFacilityUid(conn.getFacilityId());

		// Get a request translator
		Translator translator = null;
		try {
			translator = getRequestTranslator(transactionName);
			if (translator == null) {
				throw new IllegalArgumentException("Transaction '" + transactionName + "' was not recognized.");
			}
		} catch (Exception e) {
			// Any failure here, including OutOfServiceException, becomes an unchecked
			// RuntimeException.
			throw new RuntimeException("Unable to get MessageDataBean request translator", e);
		}

		// Translate to string
		Message requestMessage = translator.translateToMessage(bean, messageProperties);
		String requestText = Formater.createHL7(requestMessage).toString();

		// Send request
		List list = sendRequest(requestText, conn);

		// Get response
		bean = null;
		// Only the first message of the reply is used, and an empty reply returns null.
		if (list.size() > 0) {
			Message responseMessage = (Message) list.get(0);

			// Get a response translator

			Segment msh = responseMessage.getFirstSegment("MSH");
			String type = "";
			if (msh != null) {
				// Field 9 of MSH is the message type and selects the response translator.
				type = msh.getValue(9);
			}
			try {
				translator = getResponseTranslator(transactionName, type);
			} catch (Exception e) {
				throw new RuntimeException(
						"Unable to get MessageDataBean response translator for message type '" + type + "'",
						e);
			}
			if (translator == null) {
				throw new Translator.UnableToTranslateException("Return type '" + type + "' was not recognized");
			}

			StandardResponse response = new StandardResponse(this);
			response.setMessageProperties(messageProperties);
			Validation val = null;
			// Validate response message
			try {
				// Validation runs before translation, and its outcome does not stop translation.
				// It is attached to the bean only when includeExtraInfo is true.
				Handler handler = getHandler(transactionName);
				try {
					response.setMessage(responseMessage);
					response.setHandler(handler);
					val = handler.validate(response);
				} finally {
					returnHandler(handler);
				}
			} catch (Exception e) {
				throw new Translator.UnableToTranslateException("Unable to validate response for message '" + type
						+ "'", e);
			}

			// Translate response message
			bean = translator.translateToObject(responseMessage);

			if (includeExtraInfo) {
				bean.validation = val;
				bean.request = new StandardRequest(this);
				bean.request.setText(requestText);

				bean.response = new StandardResponse(this);
				bean.response.setText(responseMessage.getOriginalText());
			}
		}

		return bean;
	}

	/**
	 * Parses response messages from a reader and translates each one into a
	 * MessageDataBean.
	 * 
	 * @param inputStreamReader
	 * @param transactionName
	 * @param messageProperties
	 * @param includeExtraInfo
	 * @return
	 */
	public List createResponses(InputStreamReader inputStreamReader, String transactionName,
			MessageProperties messageProperties, boolean includeExtraInfo)
			throws Translator.UnableToTranslateException, ParseException, IOException {

		List responseBeans = new ArrayList();

		// All replies are parsed before any is translated.
		List list = parser.parse(inputStreamReader);
		Translator translator = null;
		for (Iterator i = list.iterator(); i.hasNext();) {
			Message responseMessage = (Message) i.next();

			// Get a response translator
			Segment msh = responseMessage.getFirstSegment("MSH");
			String type = "";
			if (msh != null) {
				type = msh.getValue(9);
			}
			try {
				translator = getResponseTranslator(transactionName, type);
			} catch (Exception e) {
				throw new RuntimeException(
						"Unable to get MessageDataBean response translator for message type '" + type + "'",
						e);
			}
			if (translator == null) {
				throw new Translator.UnableToTranslateException("Return type '" + type + "' was not recognized");
			}

			StandardResponse response = new StandardResponse(this);
			response.setMessageProperties(messageProperties);
			Validation val = null;
			// Validate response message
			try {
				Handler handler = getHandler(transactionName);
				try {
					response.setMessage(responseMessage);
					response.setHandler(handler);
					val = handler.validate(response);
				} finally {
					returnHandler(handler);
				}
			} catch (Exception e) {
				throw new Translator.UnableToTranslateException("Unable to validate response for message '" + type
						+ "'", e);
			}

			// Translate response message
			MessageDataBean bean = translator.translateToObject(responseMessage);

			if (includeExtraInfo) {
				bean.validation = val;
				bean.request = new StandardRequest(this);
				// No request text exists here, so an empty one is recorded.
				bean.request.setText("");

				bean.response = new StandardResponse(this);
				bean.response.setText(responseMessage.getOriginalText());
			}

			responseBeans.add(bean);
			// Drops each parsed message from the list once it is translated.
			i.remove();
		}

		return responseBeans;
	}

	/**
	 * send a message to a url, and returns the response as a list of messages.
	 * 
	 * @param request
	 * @param conn
	 * @return
	 * @throws IOException
	 * @throws ParseException
	 */
	public List sendRequest(Message request, ClientConnection conn) throws IOException, ParseException {
		String requestText = Formater.createHL7(request).toString();
		return sendRequest(requestText, conn);
	}

	/**
	 * send a message to a url, and returns the response as a list of messages.
	 * 
	 * @param request
	 * @param conn
	 * @return
	 * @throws IOException
	 * @throws ParseException
	 */
	public List sendRequest(String request, ClientConnection conn) throws IOException, ParseException {

		InputStreamReader input = null;

		URL url = new URL(conn.getUrl());
		// connect to the server
		URLConnection urlConn = url.openConnection();
		urlConn.setDoInput(true);
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);
		urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// get the output stream
		DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
		try {
			// URLEncoder.encode with one argument uses the platform default encoding. Its output is
			// ASCII, so writeBytes, which keeps only the low byte of each char, loses nothing.
			String content = FIELD_USERID + "=" + URLEncoder.encode(conn.getUserId()) + "&"
					+ FIELD_PASSWORD + "=" + URLEncoder.encode(conn.getPassword()) + "&"
					+ FIELD_FACILITYID + "=" + URLEncoder.encode(conn.getFacilityId()) + "&"
					+ FIELD_MESSAGEDATA + "=" + URLEncoder.encode(request);
			printout.writeBytes(content);
			printout.flush();
		} finally {
			printout.close();
		}

		// read the content
		input = new InputStreamReader(urlConn.getInputStream());
		try {
			// The reply is decoded with the platform default charset, since the reader was given none.
			return parser.parse(input);
		} finally {
			input.close();
		}
	}

	/**
	 * Translates bean into an encoded request.
	 * 
	 * @return the request
	 */
	public String encodeRequest(MessageDataBean bean, String transactionName, MessageProperties messageProperties)
			throws Translator.UnableToTranslateException {
		// Set own network address
		bean.header.setSendingApplicationUid(application);
		// Receiving-side header fields are left as the bean has them, unlike in sendRequest.
		bean.header.setSendingApplicationVersion(applicationVersion);
		bean.header.setSendingFacilityUid(facility);

		// Get a request translator
		Translator translator = null;
		try {
			translator = getRequestTranslator(transactionName);
			if (translator == null) {
				throw new IllegalArgumentException("Transaction '" + transactionName + "' was not recognized.");
			}
		} catch (Exception e) {
			throw new RuntimeException("Unable to get MessageDataBean request translator", e);
		}

		// Translate to string
		Message requestMessage = translator.translateToMessage(bean, messageProperties);
		String requestText = Formater.createHL7(requestMessage).toString();

		return requestText;
	}

	/**
	 * Resolves a reference against the directory of the configuration resource, and a reference
	 * starting with "/" is used as is. "/conf/stc.xml" with "meta.xml" gives "/conf/meta.xml";
	 * "stc.xml" with "meta.xml" gives "meta.xml".
	 */
	private static String translateName(String resoureName, String relativeReference) {
		String translatedName = relativeReference;
		if (!relativeReference.startsWith("/")) {
			int i = resoureName.lastIndexOf("/");
			if (i == -1) {
				i = 0;
			} else {
				i++;
			}

			translatedName = resoureName.substring(0, i) + relativeReference;
		}
		return translatedName;
	}

	/**
	 * Get a free handler for the named transaction, creating one if needed.
	 * Returns null if the transaction is unknown.
	 */
	public Handler getHandler(String name) throws GenericHandler.OutOfServiceException {
		Transaction t = (Transaction) transactions.get(name);
		if (t == null) {
			return null;
		}
		return getHandler(t);
	}

	/**
	 * A handler still in status 'N' is initialised before it is returned; returnHandler frees it
	 * again.
	 */
	private Handler getHandler(Transaction t) throws GenericHandler.OutOfServiceException {
		Handler h = t.getHandler();

		if (h.getStatus() == Handler.STATUS_NEW) {
			h.init();
			h.setStatus(Handler.STATUS_ALLOC);
		}
		return h;
	}

	/**
	 * Get the metadata of the named transaction, loading it if needed. Returns
	 * null if the transaction is unknown.
	 */
	public MetaData getMetaData(String name) throws GenericHandler.OutOfServiceException {
		Transaction t = (Transaction) transactions.get(name);
		if (t == null) {
			return null;
		}
		return t.getMetaDataInstance();
	}

	/**
	 * Factory method to obtain a new request message bean translator
	 * 
	 * @param name
	 * @return
	 */
	public Translator getRequestTranslator(String name) throws GenericHandler.OutOfServiceException {
		// Every failure, including an unknown name, surfaces as OutOfServiceException.
		Translator translator;
		try {
			Transaction t = (Transaction) transactions.get(name);
			if (t != null) {
				translator = t.getRequestTranslator();
			} else {
				throw new NullPointerException("Transaction '" + name + "' was not found");
			}
		} catch (Exception e) {
			throw new GenericHandler.OutOfServiceException("Unable to get translator for handler '" + name
					+ "'", e);
		}
		return translator;
	}

	/**
	 * Factory method to obtain a response message bean translator
	 * 
	 * @param name
	 * @param type
	 *            Message type
	 * @return
	 */
	public Translator getResponseTranslator(String name, String type) throws GenericHandler.OutOfServiceException {
		// Every failure, including an unknown name or message type, surfaces as
		// OutOfServiceException.
		Translator translator = null;
		try {
			Transaction t = (Transaction) transactions.get(name);
			if (t != null) {
				translator = t.getResponseTranslator(type);
			} else {
				throw new NullPointerException("Transaction '" + name + "' was not found");
			}
		} catch (Exception e) {
			throw new GenericHandler.OutOfServiceException("Unable to get translator for handler '" + name
					+ "' and message type '" + type + "'", e);
		}
		return translator;
	}

	/**
	 * Return handler back to Queue
	 */
	public void returnHandler(Handler h) {
		// Only an active handler is freed; any other status is left unchanged.
		if (h.getStatus() == Handler.STATUS_ALLOC) {
			h.setStatus(Handler.STATUS_FREE);
		}
	}

	/**
	 * Create a constructor for a request message of the named transaction.
	 * 
	 * @param name
	 * @return a new constructor
	 */
	public Constructor getRequestConstructor(String name, MessageProperties properties)
			throws GenericHandler.OutOfServiceException {
		// A null properties argument is replaced by an empty MessageProperties.
		if (properties == null) {
			properties = new MessageProperties();
		}
		return new Constructor(name, null, getMetaData(name), this, properties);
	}

	/**
	 * Create a constructor for a response message of the named transaction.
	 * 
	 * @param name
	 * @param type
	 *            Message type
	 * @return a new constructor
	 */
	public Constructor getResponseConstructor(String name, String type, MessageProperties properties)
			throws GenericHandler.OutOfServiceException {
		if (properties == null) {
			properties = new MessageProperties();
		}
		return new Constructor(name, type, getMetaData(name), this, properties);
	}

	/**
	 * Returns the current date format. The default is 'D/M/Y| H:T:S'. Over-ride
	 * this by setting the date format with a value in keeping with this
	 * configuration
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Sets the current date format.
	 */
	public void setDateFormat(String format) {
		dateFormat = format;
	}

	/**
	 * whether extra meta data is loaded. Default is false;
	 */
	public boolean isLoadExtraMetaData() {
		return loadExtraMetaData;
	}

	/**
	 * sets whether extra meta data is loaded. Default is false.
	 */
	public void setLoadExtraMetaData(boolean loadExtraMetaData) {
		this.loadExtraMetaData = loadExtraMetaData;
	}

	/**
	 * get the applicationVersion Id. This value is transmitted in message
	 * headers
	 */
	public String getVersionIdStc() {
		// Reads the same field as getApplicationVersion.
		return applicationVersion;
	}

	/**
	 * sets the applicationVersion Id. This value is transmitted in message
	 * headers
	 */
	public void setVersionIdStc(String versionIdStc) {
		this.applicationVersion = versionIdStc;
	}

	/**
	 * returns the Application Universal Id. This value is transmitted in
	 * MessageDataBean header
	 */
	public String getApplication() {
		return application;
	}

	/**
	 * sets the Application Universal Id. This value is transmitted in
	 * MessageDataBean header
	 */
	public void setApplication(String application) {
		this.application = application;
	}

	/**
	 * returns the Facility Universal Id. This value is transmitted in
	 * MessageDataBean header
	 */
	public String getFacility() {
		return facility;
	}

	/**
	 * sets the facility Universal Id. This value is transmitted in
	 * MessageDataBean header
	 */
	public void setFacility(String facility) {
		this.facility = facility;
	}

	/**
	 * returns the applicationVersion. This value is transmitted in
	 * MessageDataBean header
	 */
	public String getApplicationVersion() {
		return applicationVersion;
	}

	/**
	 * sets the applicationVersion. This value is transmitted in
	 * MessageDataBean header
	 */
	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	private boolean convertNullsToEmpty = true;

	public boolean isConvertNullsToEmpty() {
		return convertNullsToEmpty;
	}

	public void setConvertNullsToEmpty(boolean convertNullsToEmpty) {
		this.convertNullsToEmpty = convertNullsToEmpty;
	}

}
