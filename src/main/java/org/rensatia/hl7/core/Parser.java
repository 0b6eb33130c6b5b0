/*
 * Parses HL7-style text from a Reader into Message objects by recursive descent. expectSegment
 * reads a segment id and then its fields; each field splits on the repetition separator into
 * instances, those split on the component separator into values, and those on the subcomponent
 * separator into subvalues, which decode escape sequences. Every character consumed is also
 * appended to the current Message so its raw text can be reported. expectMessage groups segments
 * into messages, starting a new one at each later MSH. process drives this and either collects
 * results or, when a ParserService with a writer is given, reports each parse error and resumes at
 * the next MSH.
 */
package org.rensatia.hl7.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.rensatia.hl7.core.util.LineCountPushbackReader;
import org.rensatia.hl7.core.util.ParseException;

public class Parser {
    /**
     * Longest segment id accepted; expectSegment throws once the ninth character of a name is
     * read.
     */
    private static final int MAX_SEGMENT_ID_SIZE = 8;

    //message build process methods

    private boolean isEndSeparator(int ch) {
        // -1 is end of stream and 10 and 13 are LF and CR; all three end a segment.
        return ch == -1 || ch == 10 || ch == 13;
    }

    private boolean isSeparator(Message m, int ch) {
        return isEndSeparator(ch)||  m.isSeparator((char) ch);
    }

    /**
     * Called after the opening escape character has been consumed; reads up to and including the
     * closing escape character and returns the decoded text. With field separator '|', the
     * remaining input "F\" yields "|", and "X41\" yields "A" because hex 41 is 65.
     */
    protected String expectEscapedValue(Message message, LineCountPushbackReader reader) throws IOException, ParseException {
        String s = "";
        StringBuffer sb = new StringBuffer();

        char escape = message.getSeparator(Message.ESCAPE_SEPARATOR);

        int next = reader.read();
        message.append(next);
        while (next != -1) {
            if (isEndSeparator(next)) {
                // A line break inside an escape sequence is an error, since the sequence then has
                // no closing escape character on its segment.
                throw new ParseException("unexpected end in escape sequence",message, reader);
            }
            if (next == escape) {
                break;
            } else {
                sb.append((char) next);
                next = reader.read();
                message.append(next);
            }
        }

        s = sb.toString();
        if (s.equals("F")) {
            s = ""+ message.getSeparator(Message.FIELD_SEPARATOR);
        } else if (s.equals("S")) {
            s = ""+ message.getSeparator(Message.COMPONENT_SEPARATOR);
        } else if (s.equals("T")) {
            s = ""+ message.getSeparator(Message.SUBCOMPONENT_SEPARATOR);
        } else if (s.equals("R")) {
            s = "" + message.getSeparator(Message.REPETITION_SEPARATOR);
        } else if (s.equals("E")) {
            s = ""+ message.getSeparator(Message.ESCAPE_SEPARATOR);
        } else if (s.startsWith("X") && s.length()>1) {
            s = s.substring(1,s.length());
            try {
                s = ""+ (char) Integer.parseInt (s,16);
            } catch (NumberFormatException nfe) {
                s = "\\X"+s+'\\';
            }
        } else {
            s = '\\' + s + '\\';
        }
        return s;
    }

    /**
     * Reads one subvalue: text up to the next separator, line break or end of stream, which is
     * left unread for the caller. Returns null only when the stream is already at its end; a
     * separator coming straight away gives an empty subvalue.
     */
    protected FieldSubvalue expectFieldSubvalue(Message message, LineCountPushbackReader reader) throws IOException, ParseException {
        FieldSubvalue result = null;
        if (reader.peek() != -1) {
            boolean done = false;
            StringBuffer sb = new StringBuffer();
            result = new FieldSubvalue();
            while (!done) {
                int ch = reader.peek();
                if ((isSeparator(message, (char) ch)) || (ch == -1)) {
                    result.setValue(new String(sb));
                    done = true;
                } else if (ch == message.getSeparator(Message.ESCAPE_SEPARATOR)) {
                    // Consumes the opening escape character first, because expectEscapedValue
                    // starts reading inside the sequence.
                    message.append(reader.read());
                    sb.append(expectEscapedValue(message, reader));
                } else {
                    // The value returned by append is taken as the character read.
                    sb.append((char) message.append(reader.read()));
                }
            }
        }
        return result;
    }

    /**
     * Collects subvalues while a subcomponent separator follows each one, consuming that
     * separator; any other next character ends the value and stays unread. expectFieldInstance
     * does the same with the component separator and expectField with the repetition separator.
     */
    protected FieldValue expectFieldValue(Message message,LineCountPushbackReader reader) throws IOException, ParseException {
        FieldValue result = null;
        if (reader.peek() != -1) {
            boolean done = false;
            result = new FieldValue();
            while (!done) {
                FieldSubvalue subvalue = this.expectFieldSubvalue(message, reader);
                if (subvalue != null) {
                    result.add(subvalue);

                    int ch = reader.peek();
                    if (ch == message.getSeparator(Message.SUBCOMPONENT_SEPARATOR)) {
                        message.append(reader.read());
                    } else {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        }
        return result;
    }

    protected FieldInstance expectFieldInstance(Message m, LineCountPushbackReader reader) throws IOException, ParseException {
        FieldInstance result = null;
        if (reader.peek() != -1) {
            boolean done = false;
            result = new FieldInstance();
            while (!done) {
                FieldValue value = this.expectFieldValue(m,reader);
                if (value != null) {
                    result.add(value);

                    int ch = reader.peek();
                    if (ch == m.getSeparator(Message.COMPONENT_SEPARATOR)) {
                        m.append(reader.read());
                    } else {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        }
        return result;
    }

    protected Field expectField(Message m, LineCountPushbackReader reader) throws IOException, ParseException {
        Field result = null;
        if (reader.peek() != -1) {
            boolean done = false;
            result = new Field();
            while (!done) {
                FieldInstance instance = this.expectFieldInstance(m, reader);
                if (instance != null) {
                    result.add(instance);

                    int ch = reader.peek();
                    if (ch == m.getSeparator(Message.REPETITION_SEPARATOR)) {
                        m.append(reader.read());
                    } else {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns null only at end of stream; otherwise leaves the reader just after the run of line
     * breaks that ends the segment.
     */
    protected Segment expectSegment(Message m, LineCountPushbackReader reader) throws IOException, ParseException {
        Segment result = null;
        String name = "";
        if (reader.peek() != -1) {
            boolean done = false;
            int peek = reader.peek();
            // The name ends at the field separator, a line break or end of stream; none of these
            // is consumed here.
            for (int len = 0; peek!=-1 && peek!= 10 && peek!=13 && peek!=m.getSeparator(Message.FIELD_SEPARATOR);) {
                // Characters with code 32 or below are skipped only before the first name
                // character, so leading blanks or control bytes are ignored.
                if (peek <= 32 && len == 0) {
                    reader.read();
                } else {
                    name = name + (char) reader.read();
                    len++;
                    if (len > MAX_SEGMENT_ID_SIZE) {
                        throw new ParseException("Badly formatted line, does not appear to be HL7 segment",m,reader);
                    }
                }
                peek = reader.peek();
            }
            result = new Segment(name.toUpperCase());

            m.append(new String(name));
            // For header segments the characters right after the id are the separators, so they
            // are read as a block and installed on the message before any field is parsed; fields
            // 1 and 2 are then built from them.
            if (result.isHeader()) {
                reader.setMessageStart();
                char [] separators = new char[Message.SEPARATORS_COUNT];
                int len = reader.read(separators,0,Message.SEPARATORS_COUNT);
                if (len != Message.SEPARATORS_COUNT) {
                    // The separators are stored even when too few were read, so the exception
                    // carries what was read.
                    m.setSeparators(separators);
                    throw new ParseException("header segment separators must be 6 characters",m,reader);
                }
                m.setSeparators(separators);
                m.append(new String(separators));
                result.addField(new Field(m.getHeaderEncode1()));
                result.addField(new Field(m.getHeaderEncode2()));
            } else  {
                // Consumes the delimiter that follows the name. A line break there ends the
                // segment, and any further CR/LF run is swallowed as below.
                int delim = m.append(reader.read());
                if (delim == 10 || delim == 13) {
                    done = true;
                    while (reader.peek() == 13 || reader.peek() == 10)  m.append(reader.read());
                }
            }
            while (!done) {
                Field field = this.expectField(m,reader);
                if (field != null) {
                    result.addField(field);
                    // After each field one character is consumed: a line break ends the segment
                    // and a field separator starts the next field. At end of stream read gives -1,
                    // no case matches, and the next expectField returns null, which ends the loop.
                    switch (m.append(reader.read())){
                        case 13:
                        case 10:
                            done = true;
                            while (reader.peek() == 13 || reader.peek() == 10)  m.append(reader.read());
                            break;
                    }
                } else {
                    done = true;
                }
            }
        }

        return result;
    }


    public List parse(Reader in) throws ParseException {
        return process(in, null);
    }

    /**
     * Returns Messages when ps is null; with ps, it returns the Responses from ps.handle, and only
     * when ps has no writer.
     */
    public List process(Reader in, Service.ParserService ps) throws ParseException {
        List result = new ArrayList();
        LineCountPushbackReader reader;
        if (in instanceof BufferedReader) {
            // A pushback of 3 covers the three-character look-ahead that gotoNextMSH performs with
            // peek.
            reader = new LineCountPushbackReader(in, 3);
        } else {
            reader = new LineCountPushbackReader(new BufferedReader(in),3);
        }

        boolean finished = false;

        Message msg = new Message();
        try {
            while (!finished) {
                try {
                    // A normal return means the whole stream was consumed.
                    msg = expectMessage(ps, result,reader, msg);
                    finished = true;
                } catch (ParseException pe) {

                    if (ps != null && ps.hasWriter()) {
                        // expectMessage may have started a later message before the error arose.
                        if (pe.getParsedMessage() != null) msg = pe.getParsedMessage();
                        // Recovery resumes at the next MSH; when none remains, the loop ends after
                        // this error is reported.
                        finished = ! gotoNextMSH(msg, reader);
                        ps.lookupHandler(msg);
                        ps.setText(msg);
                        pe.setInputText(msg.getText().toString());
                        ps.handleParseException(pe);
                        ps.close();
                        // Starts a fresh message so segments of the failed one do not carry into
                        // the next.
                        msg = new Message();
                    } else {
                        throw pe;
                    }

                }
            }
            return result;
        } catch (ParseException pe) {
            if (ps != null) ps.close();
            throw pe;
        }catch (Exception ex) {
            if (ps != null) ps.close();
            // Failures other than parse errors, such as an IOException, are wrapped together with
            // the current message and reader position.
            throw new ParseException(ex.getMessage(),msg, reader, ex);
        }

    }

    /**
     * Skips to the start of the next line that begins with "MSH" and returns true with that line
     * still unread, or returns false at end of stream. Skipped characters are appended to msg so
     * the error report shows them, and each line break marks a segment end.
     */
    private boolean gotoNextMSH(Message msg, LineCountPushbackReader reader) throws IOException {
        int peek = reader.peek();
        boolean foundSegmentBreak = false;
        while (peek != -1) {
            if (peek==10 || peek==13) {
                foundSegmentBreak = true;
            } else if (foundSegmentBreak) {
                char [] segmentId = new char [Segment.ID_LENGTH];
                int length = reader.peek(segmentId,0,Segment.ID_LENGTH);
                if (length == Segment.ID_LENGTH && "MSH".equals(new String(segmentId))) {
                    return true;
                }
                foundSegmentBreak = false;
            }
            msg.append(reader.read());
            if (peek == 10 || peek==13) msg.finishedReadingSegment();
            peek = reader.peek();
        }
        return false;
    }

    /**
     * Returns the message being built when the stream ends, which process keeps for error
     * reporting.
     */
    private Message expectMessage (Service.ParserService ps, List result,LineCountPushbackReader reader, Message msg) throws IOException, ParseException {

        Segment segment;
        while ((segment = this.expectSegment(msg, reader)) != null) {
            if (segment.isHeader()) {
                if (segment.getId().equals(Segment.MSH_HEADER)) {
                    // A second MSH closes the current message: it is handed off, and the next one
                    // is started from new Message(msg).
                    if (msg.hasSegments()) {
                        addOrHandle(result, msg, ps);
                        msg = new Message(msg);
                    }
                    msg.add(segment);
                    if (ps != null) ps.lookupHandler(msg);
                } else {
                    // FHS and BHS segments are attached as headers of the current message rather
                    // than added as its segments.
                    msg.addHeader(segment);
                }
            } else if (segment.isFooter()) {
                msg.addFooter(segment);
            } else {
                msg.add(segment);
            }
            msg.finishedReadingSegment();
        }

        // Hands off the last message; a stream that yields no segments adds nothing.
        if (msg.hasSegments()) {
            addOrHandle(result, msg, ps);
        }
        return msg;
    }

    private void addOrHandle(List result, Message msg, Service.ParserService ps) {
        if (ps != null) {
            Response res = ps.handle(msg);
            if (!ps.hasWriter() && res != null) {
                result.add(res);
            }
        } else {
            result.add(msg);
        }

    }


}
