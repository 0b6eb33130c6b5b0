package org.rensatia.hl7.core.util;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/**
 * A reader that can look ahead and that counts the lines it has read, so that a parse error can
 * say where it arose. CR, LF and CRLF each end one line. Looking ahead does not count.
 */
public class LineCountPushbackReader {

	private PushbackReader in;
	private int line = 1;
	private int messageStartLine = 1;
	private boolean lastWasCR = false;

	public LineCountPushbackReader(Reader in, int pushback) {
		this.in = new PushbackReader(in, pushback);
	}

	public int read() throws IOException {
		int ch = in.read();
		if (ch == 13 || (ch == 10 && !lastWasCR)) {
			line++;
		}
		lastWasCR = (ch == 13);
		return ch;
	}

	/**
	 * Reads until len characters have been read or the stream ends; returns the count, or -1 when
	 * the stream had already ended.
	 */
	public int read(char[] buf, int off, int len) throws IOException {
		int count = 0;
		while (count < len) {
			int ch = read();
			if (ch == -1) {
				break;
			}
			buf[off + count++] = (char) ch;
		}
		return (count == 0 && len > 0) ? -1 : count;
	}

	public int peek() throws IOException {
		int ch = in.read();
		if (ch != -1) {
			in.unread(ch);
		}
		return ch;
	}

	/**
	 * Fills buf with up to len characters ahead and pushes them back; returns how many there were.
	 */
	public int peek(char[] buf, int off, int len) throws IOException {
		int count = 0;
		while (count < len) {
			int ch = in.read();
			if (ch == -1) {
				break;
			}
			buf[off + count++] = (char) ch;
		}
		if (count > 0) {
			in.unread(buf, off, count);
		}
		return count;
	}

	/**
	 * Remembers the current line as the one where the message being read starts.
	 */
	public void setMessageStart() {
		messageStartLine = line;
	}

	public int getLineNumber() {
		return line;
	}

	public int getMessageStartLine() {
		return messageStartLine;
	}
}
