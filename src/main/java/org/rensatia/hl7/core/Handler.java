/*
 * Base class for message handlers that check, validate and acknowledge HL7 requests and responses
 * against the metadata given through setMetaData. validate picks the request description or the
 * response description for the response's type, stores a code table factory, and runs
 * validateMessage. validateMessage walks the segment chain and fills each segment's parameter map
 * through setParameters and setInitialDefaults, then validateField records errors and warnings.
 * The lifecycle and translation hooks do nothing here, and init refuses to run once the error
 * status is set. set copies the collected parameters into a bean through its String setters.
 */
package org.rensatia.hl7.core;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.util.DateTime;
import org.rensatia.hl7.core.util.WholeNumber;

public abstract class Handler implements GenericHandler, Serializable {
  protected MetaData metaData = null;
  /**
   * Holds one of the STATUS_ constants. Only the exception constructor and setStatus move it away
   * from STATUS_NEW, and init reacts only to STATUS_ERROR.
   */
  private char status = STATUS_NEW;
  /**
   * Kept so that init can rethrow the exact failure passed to the constructor.
   */
  private OutOfServiceException oose = null;
  protected String name = "";
  protected String type = "";
  protected String trigger = "";
  protected String application = "";
  protected String facility = "";
  protected String version = "";
  /**
   * Sole basis of equals for handlers: two handlers with the same position compare equal whatever
   * their other fields hold.
   */
  private int indexPosition = 0;
  /**
   * Set by validate before validateMessage runs, because coded element and coded value lookups
   * made while filling parameters read it, so validate has to run first.
   */
  protected CodeTableFactory codeTableFactory = null;
  protected Service service = null;
  
  protected static final char STATUS_NEW = 'N';
  protected static final char STATUS_ALLOC = 'A';
  protected static final char STATUS_INIT = 'I';
  protected static final char STATUS_FREE = 'F';
  protected static final char STATUS_CLOSED = 'C';
  protected static final char STATUS_ERROR = 'E';

  
  /**
   * Builds a handler that is out of service from the start: the status becomes STATUS_ERROR and
   * init will rethrow oose.
   */
  protected Handler(OutOfServiceException oose) {
    this();
    this.status = STATUS_ERROR;
    this.oose = oose;
  }
  
  public Handler() {
    this.status = STATUS_NEW;
  }
  
  protected void setService(Service service) {
    this.service = service;
  }
  
  protected void setName(String name) {
    this.name = name;
  }
  
  public void setMetaData(MetaData metaData) {
    this.metaData = metaData;
  }
  
  /**
   * True only when metadata is set and reports sources, so a handler with metadata that has no
   * sources counts as having none.
   */
  public boolean hasMetaData() {
    return ((metaData != null) && metaData.hasSources());
  }

  //   do any authentication / authorization before transactional processing is done
  //     must throw a Not Authorized Exception if the user is not allowed to process the message
  public void authorize(Request req) {}
  
  public void authorize(Request req, String userId, String password, String facilityId) throws NotAuthorizedException, OutOfServiceException, ProcessingException {}

  //   make sure incoming request processes by the grammer
  public void checkGrammar(Request req) throws Grammar.ValidateException {
    MetaData.SourceInfo mSource = metaData.getSource();
    MetaData.MessageInfo mMessage = mSource.getRequest();
    Message message = req.getMessage();
    checkGrammar(mMessage, message);
  }

  /**
   * Same check for a response, with the description chosen by the response's type.
   */
  public void checkGrammar(Response res) throws Grammar.ValidateException {
    MetaData.SourceInfo mSource = metaData.getSource();
    MetaData.MessageInfo mMessage = mSource.getResponse(res.getType());
    Message message = res.getMessage();
    checkGrammar(mMessage, message);
  }
  
  /**
   * Runs the grammars in list order; the first failing check throws, and the grammars after it are
   * not run.
   */
  private void checkGrammar(MetaData.MessageInfo mMessage, Message message) throws Grammar.ValidateException {
    List grammars = mMessage.getGrammars();
    Iterator it = grammars.iterator();
      while (it.hasNext()) {
      Grammar g = (Grammar) it.next();
      g.check(message);
    }
  }
  
  public void commit(Request req, boolean commit) throws OutOfServiceException, ProcessingException {}
  
  //   build an ACK message answering the request
  protected Message getACKMessage(Request req, String text) {
    // The header segment is copied from the request first, and then an MSA segment is added and
    // filled.
    Constructor con = new Constructor(this.name, "ACK", metaData, service, req.getMessageProperties());
    try {
      con.addHeaderSegment(req);
      Segment msh = req.getMessage().getFirstSegment();
      // start MSA : Message Acknowledgment
      con.addSegment(new Segment("MSA"));
      // A request MSH asking for acknowledgment type AL, ER or SU gets the commit code CA, and
      // anything else, including a missing value, gets AA. For example ackType NE yields AA.
      String at = msh.getParameter("ackType");
      if ((at != null) && (at.equals("AL") || at.equals("ER") || at.equals("SU"))) {
        con.set("ackType", "CA");
      } else {
        con.set("ackType", "AA");
      }
      // The MSA control id is taken from the request's MSH segment.
      con.set("controlId", msh);
      con.set("text", text);
    } catch (Grammar.ValidateException e) {
    }
    return con.getMessage();
  }

  public MetaData getMetaData() {
    return this.metaData;
  }
  
  protected char getStatus() {
    return this.status;
  }
  
  /**
   * Throws the stored exception when the handler was built in error state, or a generic one when
   * setStatus set the error state without an exception. Any other status passes.
   */
  public void init() throws OutOfServiceException {
    if (this.status == STATUS_ERROR) {
      if (this.oose != null) {
        throw this.oose;
      }
      throw new OutOfServiceException("HL7 handler out of service");
    }
  }
  
  public void destroy() {
  }
  
  public void respond(Request req, Response res) throws OutOfServiceException, ProcessingException {}
  
  protected void setStatus(char c) {
    this.status = c;
  }
  
  //   translator should be able to translate an incoming messages into the format the core messge processor works on
  public void translateIncoming(Request req) {}
  
  public void translateIncoming(Response res) {}
  
  //   translator should be able to translate an outgoing messages from the core messge processor works on
  public void translateOutgoing(Response res) {}
  
  public void translateOutgoing(Request req) {}
  
  //   validate that incoming request are good
  public Validation validate(Request req) throws OutOfServiceException, ProcessingException {
    Message message = req.getMessage();
    MetaData.SourceInfo mSource = this.metaData.getSource();
    MetaData.MessageInfo mMessage = mSource.getRequest();
    MessageProperties messageProperties = req.getMessageProperties();
    // The factory is stored before validateMessage, because coded values resolved while filling
    // parameters look up their tables through it.
    codeTableFactory = messageProperties.getCodeTableFactory(req.getService());
    return validateMessage(message, mMessage, messageProperties);
  }

  public Validation validate(Response res) {
    Message message = res.getMessage();
    MetaData.SourceInfo mSource = this.metaData.getSource();
    MetaData.MessageInfo mMessage = mSource.getResponse(res.getType());
    MessageProperties messageProperties = res.getMessageProperties();
    codeTableFactory = messageProperties.getCodeTableFactory(res.getService());
    return validateMessage(message, mMessage, messageProperties);
  }

  private Validation validateMessage(Message message, MetaData.MessageInfo mMessage, MessageProperties props) {
    // The merged properties act as a running map across the whole segment walk.
    Map messageProperties = Constructor.mergeProperties(service, props, mMessage);
    Validation val = new Validation();
    Segment segment = message.getFirstSegment();
    // Each segment that has a description gets the merged properties added to its parameters, then
    // one setParameters pass per field and then validation. Segments without a description are
    // skipped, but the walk still continues through getNextSegment.
    while (segment != null) {
      MetaData.SegmentInfo mSegment = mMessage.getSegment(segment.getId());
      if (mSegment != null) {
        Map params = segment.getParameters();
        params.putAll(messageProperties);
        Iterator it = mSegment.getFieldList().iterator();
        while (it.hasNext()) {
          setParameters(segment, (MetaData.FieldInfo) it.next());
        }
        // Parameters named with the GLOBAL: prefix are copied into the running map, so every later
        // segment in the walk receives them through putAll, while earlier segments do not.
        Iterator it1 = params.keySet().iterator();
        while (it1.hasNext()) {
          String n = (String) it1.next();
          if (n.startsWith("GLOBAL:")) {
            messageProperties.put(n, params.get(n));
          }        
        }
        validateField(segment, mSegment, val);
      }
      segment = segment.getNextSegment();
    }
    return val;
  }

  /**
   * Fields with a sequence number of zero or below are skipped. Each issue whose test is true on
   * the segment parameters adds one entry, with addError or addWarning called before the setters.
   * Issues of any other class add nothing.
   */
  protected void validateField(Segment segment, MetaData.SegmentInfo mSegment, Validation val) {
    Map params = segment.getParameters();
    Iterator fit = mSegment.getFieldList().iterator();
    while (fit.hasNext()) {
      MetaData.FieldInfo mField = (MetaData.FieldInfo) fit.next();
      if (mField.getSequenceNumber() > 0) {
        Iterator it = mField.getIssues().iterator();
        while (it.hasNext()) {
          MetaData.IssueTestList mIssue = (MetaData.IssueTestList) it.next();
          if (mIssue.evaluate(params)) {
            if (mIssue instanceof MetaData.ErrorIssue) {
              val.addError();
              val.setErrorErrorCode(mIssue.getCode());
              val.setErrorFieldPosition(mField.getSequenceNumber());
              val.setErrorSegmentId(segment.getId());
              val.setErrorSegmentPosition(segment.getPosition());
              val.setErrorSequence(segment.getParameter("Segment Set Id"));
              val.setErrorText(mIssue.getMessage(params));              
            } else if (mIssue instanceof MetaData.WarningIssue) {
              val.addWarning();
              val.setWarningErrorCode(mIssue.getCode());
              val.setWarningFieldPosition(mField.getSequenceNumber());
              val.setWarningSegmentId(segment.getId());
              val.setWarningSegmentPosition(segment.getPosition());
              val.setWarningSequence(segment.getParameter("Segment Set Id"));
              val.setWarningText(mIssue.getMessage(params));              
            }
          }
        }
      }
    }
  }

  /**
   * Fields with a sequence number of zero or below are skipped. Defaults are seeded first, then
   * each query of the field is run over every repetition of the field.
   */
  private void setParameters(Segment segment, MetaData.FieldInfo mField) {
    if (mField.getSequenceNumber() > 0) {
      Field field = segment.getField(mField.getSequenceNumber());
      // A field missing from the segment is treated as an empty one, so defaults still apply to
      // it.
      if (field == null) field = new Field("");
      setInitialDefaults(segment, mField, segment.getParameters());
      String queryName = null;
      Iterator it = mField.getQueries().iterator();
      while (it.hasNext()) {
        MetaData.Query mQuery = (MetaData.Query) it.next();
        queryName = mQuery.getName();
        // An empty query name means the selected values are kept only as parameters and are not
        // recorded as query values.
        if (queryName.equals("")) {
          queryName = null;
        }

        HashMap params = null;
        int instanceNumber = 1;
        boolean foundFirst = false;


        // Each repetition is evaluated on its own copy of the segment parameters, with POSITION
        // set to its 1-based number.
        Iterator fit = field.getFieldInstances();
        while (fit.hasNext()) {
          FieldInstance fieldInstance = (FieldInstance) fit.next();
          Map qvl = null;
          params = new HashMap(segment.getParameters());
          params.put(MetaData.InstanceTest.POSITION, ("" + instanceNumber));
          if (queryName != null) {
            qvl = new HashMap();
            qvl.put(MetaData.InstanceTest.POSITION, ("" + instanceNumber));
          }
          List values = mQuery.getSelect().getValues();
          Iterator vit = values.iterator();
          while (vit.hasNext()) {
            MetaData.Value mValue = (MetaData.Value) vit.next();
            String vname = mValue.getName(params);
            if (mValue.isGet()) {
              String value = null;
              if (mValue.isConstant()) {
                value = mValue.getValue(params);
              } else {
                String position = mValue.getPosition(params);
                FieldInstance fi = fieldInstance;
                // Position * keeps the current repetition. A number selects that repetition
                // instead, and a missing repetition gives an empty value. Text that is not a
                // number also keeps the current repetition.
                if (!position.equals("*")) {
                  try {
                    int t_p = Integer.parseInt(position);
                    fi = field.getFieldInstance(t_p);
                    if (fi == null) value = "";
                  } catch (NumberFormatException nfe) {
                  }
                }
                if (value == null) {
                  if (mValue.getType().equals("CodedElement")) {
                    value = getCodedElement(fi, mValue, params);
                  } else {
                    value = fi.getValue(mValue.getIndex(params));
                  }
                }
                // When the service asks for it, the HL7 null marker is treated as empty so that
                // the default below applies.
                if (service.isConvertNullsToEmpty() && Message.NULL.equals(value)) value = "";
              }
              if (value.equals("")) {
                value = mValue.getDefault(params);
              }

              // Type conversion runs after the default is applied, so a default is converted too.
              // For example an SSN value 123456789 is stored as 123-45-6789.
              if (mValue.getType().equals("CodedValue")) {
                value = getCodedValue(mValue, value);
              } else if (mValue.getType().equals("WholeNumber")) {
                value = new WholeNumber(value).toString();
              } else if (mValue.getType().equals("SSN")) {
                value = formatSSN(value);
              } else if (mValue.getType().equals("DateTime")) {
                value = DateTime.format(value, service.getDateFormat());
              }
              // Empty results are not stored as parameters, but they are still placed in the query
              // value map.
              if (!value.equals("")) {
                params.put(vname, value);
                segment.setParameterValue(vname, mValue);
              }
              if (qvl != null) {
                qvl.put(vname, value);
              }
            }
          }
          // Repetitions that fail the where test are dropped. Only the first passing repetition
          // replaces the segment parameters, while each passing repetition adds its query values.
          // With three repetitions where the second and third pass, the segment takes the second's
          // parameters, and two query value sets are added with POSITION 2 and 3.
          if (!mQuery.getWhere().evaluate(params)) {
            params = null;
          } else {
            if (!foundFirst) {
              segment.setParameters(params);
            }
            foundFirst = true;
            if (qvl != null) {
              segment.addQueryValues(queryName, qvl);
            }
          }
          instanceNumber++;
        }
      }
    }
  }
 
  /**
   * Seeds parameters from the field's default query without overwriting anything: only get values
   * whose name is not yet in the segment map are set. Each uses the constant value, or the default
   * when the constant is empty or the value is not a constant. Empty results are not stored.
   */
  private void setInitialDefaults(Segment segment, MetaData.FieldInfo mField, Map params)  {
    Map segmentParams = segment.getParameters();
    MetaData.Query mQuery = mField.getDefaultQuery();
    List values = mQuery.getSelect().getValues();
    Iterator vit = values.iterator();
    while (vit.hasNext()) {
      MetaData.Value mValue = (MetaData.Value) vit.next();
      String vname = mValue.getName(params);
      if ((segmentParams.get(vname) == null) && mValue.isGet()) {
        String value = null;
        if (mValue.isConstant()) {
          value = mValue.getValue(params);
          if (value.length() == 0) {
            value = mValue.getDefault(params);
          }
        } else {
          value = mValue.getDefault(params);
        }
        if (!value.equals("")) {
          segmentParams.put(vname, value);
          segment.setParameterValue(vname, mValue);
        }
      }
    }
  }

  /**
   * Reads the six components of a coded element and picks the table: component 3 if it names a
   * valid table whose id matches the value's table id ignoring case, else component 6 under the
   * same test, else the value's own table. Components 1 and 2 give the code and text, unless the
   * table came from component 6, in which case components 4 and 5 are used. An empty code falls
   * back to the value's default.
   */
  private String getCodedElement(FieldInstance fieldInstance, MetaData.Value mValue, Map params) {
    String tableId = mValue.getTableId();
    String f1 = fieldInstance.getValue(1);
    String f2 = fieldInstance.getValue(2);
    String f3 = fieldInstance.getValue(3);
    String f4 = fieldInstance.getValue(4);
    String f5 = fieldInstance.getValue(5);
    String f6 = fieldInstance.getValue(6);

    boolean first = true;
    CodeTable codeTable = null;
    if (!f3.equals("")) {
      codeTable = this.codeTableFactory.getCodeTable(f3);
      if (!codeTable.isValid() || !codeTable.getId().equalsIgnoreCase(tableId)) {
        codeTable = null;
      }
    }
    if (codeTable == null && !f6.equals("")) {
      codeTable = this.codeTableFactory.getCodeTable(f6);
      if (!codeTable.isValid() || !codeTable.getId().equalsIgnoreCase(tableId)) {
        codeTable = null;
      } else {
        first = false;
      }
    }
    if (codeTable == null) {
      codeTable = this.codeTableFactory.getCodeTable(tableId);
    }
    CodeTableRow row;
    // For example, with component 3 empty and component 6 naming the matching table, first is
    // false, so the code is read from component 4.
    if (first) {
      if (f1.equals("")) f1 = mValue.getDefault(params);
      row = codeTable.getRow(f1);
      row.checkForUnknownValue(f1, f2);
    } else {
      if (f4.equals("")) f4 = mValue.getDefault(params);
      row = codeTable.getRow(f4);
      row.checkForUnknownValue(f4, f5);
    }
    return row.getValue();
  }
  
  /**
   * Maps a plain value through the table named by the value's metadata and returns the value of
   * the matching row.
   */
  private String getCodedValue(MetaData.Value mValue, String value) {
    CodeTableRow row = this.codeTableFactory.get(mValue.getTableId(), value);
    return row.getValue();
  }

  public String getApplication() {
    return this.application;
  }
  
  public String getFacility() {
    return this.facility;
  }
  
  public String getTrigger() {
    return this.trigger;
  }
  
  public String getType() {
    return this.type;
  }
  
  public String getVersion() {
    return this.version;
  }
  
  public void setApplication(String value) {
    this.application = value;
  }
  
  public void setFacility(String value) {
    this.facility = value;
  }
  
  public void setTrigger(String value) {
    this.trigger = value;
  }
  
  public void setType(String value) {
    this.type = value;
  }
  
  public void setVersion(String value) {
    this.version = value;
  }
  
  public int getIndexPosition() {
    return this.indexPosition;
  }
  
  protected void setIndexPosition(int i) {
    this.indexPosition = i;
  }
  
  /**
   * Handlers are equal when their index positions match; any other object falls back to Object
   * identity comparison.
   */
  public boolean equals(Object o) {
    if (o instanceof Handler) {
      Handler h = (Handler) o;
      return this.indexPosition == h.indexPosition;
    }
    return super.equals(o);
  }
  
  /**
   * Copies segment parameters into a bean by reflection. Public methods whose name starts with set
   * and that take exactly one String are indexed by name. Each parameter with recorded value
   * metadata is passed to set plus its bean method name, so LastName would call setLastName.
   * Parameters without metadata or without a matching setter are skipped. Any exception is logged
   * through the service and stops the remaining copies.
   */
  protected void set(Object o, Segment segment) {
    Map params = segment.getParameters();
    try {
      Class cls = o.getClass();
      Map setMethods = new HashMap();
      Method methods[] = cls.getMethods();
      Class stringClass = "".getClass();
      for (int i = 0; i < methods.length; i++) {
        Class paramTypes[] = methods[i].getParameterTypes();
        if (paramTypes.length == 1 && paramTypes[0].equals(stringClass)) {
          String name = methods[i].getName();
          if (name.startsWith("set")) {
            setMethods.put(name, methods[i]);
          }
        }
      }
      Iterator it = params.keySet().iterator();
      while (it.hasNext()) {
        String pname = (String) it.next();
        MetaData.Value mValue = segment.getParameterValue(pname);
        if (mValue != null) {
          String beanMethodName = "set" + mValue.getBeanMethodName(params);
          Method m = (Method) setMethods.get(beanMethodName);
          if (m != null) {
            m.invoke(o, params.get(pname));
          }
        }
      }
    } catch (Exception e) {
      service.logException(e);
    }
  }
  
  public String getName() {
    return this.name;
  }

  /**
   * Normalises a social security number to the ddd-dd-dddd form. Only strings of length 9 or 11
   * that hold exactly nine digits and no characters other than hyphens are reformatted; anything
   * else is returned unchanged. For example 123456789 becomes 123-45-6789, while 12345678901 stops
   * at its tenth digit and is kept as it is.
   */
  public static String formatSSN(String s) {
    int length = s.length();
    if ((length == 9) || (length == 11)) {
      char digits[] = new char[9];
      boolean looksOkay = true;
      int count = 0;
      for (int i = 0; i < s.length(); i++) {
        char ch = s.charAt(i);
        if (ch >= '0' && ch <= '9') {
          // A tenth digit means the input cannot be a nine-digit number, so the scan stops.
          if (count < 9) {
            digits[count] = ch;
            count ++;
          } else {
            looksOkay = false;
            break;
          }
        } else if (ch != '-') {
          looksOkay = false;
        }
      }
      if (looksOkay && (count == 9)) {
        s = new StringBuffer().append(new String(digits, 0, 3))
          .append('-').append(new String(digits, 3, 2))
          .append('-').append(new String(digits, 5, 4)).toString();
      }
      return s;
    }
    return s;
  }
}
