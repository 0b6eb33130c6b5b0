package org.rensatia.hl7.core;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class converts a message grammar string into a state table which
 * describes which three letter segments may follow one another
 * within a message.
 * 
 * <p>Segments are separated by white space, optional sections are enclosed
 * in '[' and ']' and repeating sections in '{' and '}'.  Any other segment
 * is implicitly allowed after each segment.  For example:
 * <br>MSH PID [PD1] {[ORC] RXA [RXR]}
 * 
 * <p>A segment can not be ambiguous with another segment that may follow
 * the same segment.
 */
public class Grammar 
{
	/** Arises when parsing and constructing the grammar */
	public static class GrammarConstructionException extends RuntimeException
	{
		public GrammarConstructionException(String message)
		{ super(message); }
		public GrammarConstructionException(String message,int line,int position)
		{ super(message+" (line "+line+", position "+position+")");  }
	}
	
	public static class ValidateException extends Exception
	{
		public ValidateException(String message)
		{ super(message); }
	}
	
	private String definition;
	/** This is a one-based array of segment identifiers.
	 *  The zeroth position is the end condition */
	private String[] grammarSegments;  
	/** This is a one-based array of levels that correspond to grammarSegments  
	 *  The zeroth position is the end (level "0") */
	private String[] grammarLevels;	  
	/** This is a one-based array of levels that correspond to grammarSegments within a repeat!
	 *  The zeroth position is the same as the end (i.e. level zero, not in a repeat) */
	private String[] repeatLevels;
	
	/** This is a one-based grid of states  (The zeroth  position is the end segment ) */
	private boolean[][] grammarStates;
		
	public Grammar(String grammar) throws GrammarConstructionException
	{
		// Grammar ids are upper-cased, but message ids are compared with equals, so they match
		// only when given in upper case. hasSegment ignores case.
		this.definition = grammar.toUpperCase();
		createGrammarTables();
	}
	
	public String toString()
	{ return definition; }
	
	public Walker getWalker(String firstSegmentId) throws ValidateException
	{ return new Walker(firstSegmentId); }
	
	
	
	
	
	/**
	 * This method will check the segment order of a message (if the grammar and the message are non-empty)
	 * @param message
	 * @throws ValidateException
	 */	
	public void check(Message message) throws ValidateException
	{
		Segment s = message.getFirstSegment();
		// Row 1 is the grammar's first segment, which checkInitial requires of the first message
		// segment.
		int row = 1;
		// An empty grammar or a message without segments passes without any check.
		if(grammarSegments.length<=1||grammarStates.length<=1||s==null) return;
		String type = s.getId();
		checkInitial(type);
		
		s = s.getNextSegment();
		for(; s!=null; s = s.getNextSegment())
		{
			type = s.getId();
			row = getNextRow(type,row);
			throwException(type,row);
		}
		checkEnd(row);
	}
	
	public boolean hasSegment(String segment)
	{
		for(int i = 0; i< grammarSegments.length; i++)
			if(grammarSegments[i].equalsIgnoreCase(segment)) return true;
		return false;
	}
	
	
	/**
	 * @param type
	 * @param row
	 * @return the next row, or the negated current row if the segment is not allowed here
	 */
	private int getNextRow(String type,int row)
	{
		
		boolean found = false;
		// recordStateTransition forbids two allowed columns with the same id in one row, so at
		// most one column matches here.
		for(int j = 1; j< grammarStates[row].length; j++)
		{
			if(grammarStates[row][j] && grammarSegments[j].equals(type))
			{ row = j; found = true; }
		}
		
		if(!found)
		{
			// Check to see if this is an 'any' column type
			boolean canStar = true;
			// The wildcard fallback applies only to ids that appear nowhere in the grammar.
			// canStar turns false on any column with this id, whether allowed here or not, so a
			// known segment in the wrong place is rejected rather than taken by a '*'.
			int star = 0;
			for(int j = 1; j< grammarStates[row].length; j++)
			{
				if(grammarSegments[j].equals(type)) canStar = false;
				if(grammarStates[row][j] && grammarSegments[j].equals("*")) star = j;
			}
			// row moves only when the wildcard is taken, so a rejection names the last segment.
			if(canStar && star > 0) { row = star; found = true; }
		}
		
		if(found) return row;
		// Rows in use are always 1 or more, so a negative result cannot be taken for a valid row.
		// throwException turns it back into a row for the message.
		return -row;
	}
	
	
	
	private void throwException(String type,int row) throws ValidateException
	{
		if(row<0) 
		{
			row = -row;
			throw new ValidateException(" Message segment '"+type+"' was not expected after segment '"+
											grammarSegments[row]+"', expecting "+
											getSegmentsExpected(row));
		}
	}
	
	
	private void checkEnd(int row) throws ValidateException
	{
		// Column 0 is set only when the walk after this row can reach the END node through
		// optional or repeating content alone.
		if(!grammarStates[row][0])
			throw new ValidateException("End of  message reached too soon, expecting "
											+getSegmentsExpected(row)+"");
	}

	
	/**
	 * @param type
	 * @throws ValidateException
	 */
	private void checkInitial(String type) throws ValidateException
	{
		if(!grammarSegments[1].equals(type))
			throw new ValidateException("Unknown initial  message segment '"+type+"', expecting '"+grammarSegments[1]+"'");
	}
	
	
	private void createGrammarTables()
	{
		Token t = getFirstToken();
		initGrammarTables(t);
		
		Node rootNode = new Node();
		rootNode.level = "1";
		rootNode.repeatLevel = "";
		processSection(rootNode, t);
				
		// Runs last. initGrammarTables sets the token segment numbers that getNewNext copies into
		// nodes, and processSection sets the token nodes read here.
		populateGrammarTables(t);
	}


	private Token getFirstToken() throws GrammarConstructionException
	{
		Token firstToken = new Token();
		Token t = firstToken;
		Token stack = new Token();
		stack.name = "bottom";
		char[] g = definition.toCharArray(); // grammar characters
		int line = 1;    // for verbose error messages
		int pos = 0;
		for(int i = 0; i< g.length; i++)
		{
			// *************************
			// spaces
			if(g[i]=='\n') { line++; pos = 0; } else pos++;
			if(g[i]==' '||g[i]=='\n'||g[i]=='\t'||g[i]=='\r') // This is a space
				continue;
			// Checked only where a token starts.
			checkForStar(g,line,pos,i);
						
			
			// *************************
			// [ ] { } character
			if(g[i]=='['||g[i]==']'||g[i]=='{'||g[i]=='}')
			{
				t = makeToken(g[i],g[i]+"",t); // add the bracket
				if(g[i]=='['||g[i]=='{')
				{
					// Open brackets are pushed on a list headed by the "bottom" token, whose prev
					// is null. A closing bracket must match the type on top and may never pop the
					// bottom.
					stack.next = new Token();
					stack.next.prev = stack;
					stack = stack.next;
					stack.type = g[i];
				}
				else if(g[i]==']')
				{ 
					checkForUnexpectedSquareBracket(stack,line,pos);
					stack = stack.prev; 
				}
				else if(g[i]=='}')
				{
					checkForUnexpectedCurlyBracket(stack,line,pos);
					stack = stack.prev; 
				} 
				continue;
			}
			
			// three character segment id, followed by an implicit {[*]}
			checkStringLength(g,line,pos,i);
			i++; pos++;
			checkForWhiteSpace(g,line,pos,i);
			checkUnexpectedBracket(g,line,pos,i);
			i++; pos++;
			checkForWhiteSpace(g,line,pos,i);
			checkUnexpectedBracket(g,line,pos,i);
			
			// i now indexes the third character, and the id is the three characters ending here.
			// Any three non-space, non-bracket characters form an id, and no separator is needed
			// after one, so "MSHPID" reads as MSH then PID.
			t = makeToken(Token.SEGMENT, ""+g[i-2]+g[i-1]+g[i],t);
			// Every segment id gets an implicit optional, repeating '*', so each id adds two
			// columns. "MSH PID" gives columns END, MSH, *, PID, *.
			t = makeToken(Token.LEFT_CURLY, "{",t);
			t = makeToken(Token.LEFT_BRACKET, "[",t);
				t = makeToken(Token.SEGMENT, "*",t);
			t = makeToken(Token.RIGHT_BRACKET, "]",t);
			t = makeToken(Token.RIGHT_CURLY, "}",t);
		}
		// Anything above the bottom after the last character is a bracket that was never closed.
		checkForUnmatchedBracket(stack,line,pos);
		// The list always ends with the empty token left by the last makeToken, and it becomes END
		// here. An empty grammar yields END alone.
		t.type = Token.END;
		t.name = "End of grammar";
		
		return firstToken;
	}


	/**
	 * @param type
	 * @param name
	 * @param t
	 * @return
	 */
	private Token makeToken(char type, String name, Token t)
	{
		// Fills the current empty token and appends a fresh one, returning that as the next to
		// fill.
		t.type = type;
		t.name = name;
		t.next = new Token();
		return t.next;
	}


	/**
	 * @param g
	 * @param line
	 * @param pos
	 * @param i
	 */
	private void checkForStar(char[] g,int line,int pos,int i)
	{
		if(g[i]=='*')    throw new GrammarConstructionException("Star '*' has been deprecated and is implicit after each segment",line,pos);
	}

	
	
	/**
	 * @param stack
	 * @param line
	 * @param pos
	 */
	private void checkForUnexpectedSquareBracket(Token stack,int line,int pos)
	{
		if(stack.prev==null||stack.type!='[')   // error check
			throw new GrammarConstructionException("Unexpected bracket ']'",line,pos);
	}
	
	/**
	 * @param stack
	 * @param line
	 * @param pos
	 */
	private void checkForUnexpectedCurlyBracket(Token stack,int line,int pos)
	{
		if(stack.prev==null||stack.type!='{')   // error check
			throw new GrammarConstructionException("Unexpected curly bracket '}'",line,pos);
	}
	
	/**
	 * @param stack
	 * @param line
	 * @param pos
	 */
	private void checkForUnmatchedBracket(Token stack,int line,int pos)
	{
		if(stack.prev!=null)   // error check
			throw new GrammarConstructionException("Unexpected end of grammer, expecting '"+(stack.type=='['?']':'}')+"'",line,pos);
	}


	/**
	 * @param g
	 * @param line
	 * @param pos
	 * @param i
	 */
	private void checkStringLength(char[] g,int line,int pos,int i)
	{
		if(i+2>=g.length)    throw new GrammarConstructionException("End of grammar reached before end of segment id ",line,pos);
	}
	
	
	/**
	 * @param g
	 * @param line
	 * @param pos
	 * @param i
	 */
	private void checkUnexpectedBracket(char[] g,int line,int pos,int i)
	{
		if(g[i]=='['||g[i]==']'||g[i]=='{'||g[i]=='}')
			throw new GrammarConstructionException("Unexpected bracket before end of segment identifier",line,pos);
	}
	
	
	/**
	 * @param g
	 * @param line
	 * @param pos
	 * @param i
	 */
	private void checkForWhiteSpace(char[] g,int line,int pos,int i)
	{
		if(g[i]==' '||g[i]=='\n'||g[i]=='\t'||g[i]=='\r')
			throw new GrammarConstructionException("Unexpected white space before end of segment identifier",line,pos);
	}

	public String getDefinition()
	{ return definition; }
	
	
	/**
	 * @param row
	 * @return
	 */
	private String getSegmentsExpected(int row)
	{
		int count=0;
		for(int i = 1; i< grammarSegments.length; i++) if(grammarStates[row][i]) count++;
		int j = 0;
		String s = (count>1?"segments ":"segment ");
		// End is counted so the last listed segment gets ", " rather than ", or ". PD1 and *
		// allowed plus end gives "segments 'PD1', '*', or 'end of message'".
		if(grammarStates[row][0]) count++;
		for(int i = 1; i< grammarSegments.length; i++)
		{
			if(grammarStates[row][i])
			{
				j++;
				if(j==1)    s = s + "'"+grammarSegments[i]+"'";
				else if(j<count) s = s + ", '"+grammarSegments[i]+"'";
				else             s = s + ", or '"+grammarSegments[i]+"'";
			}
		}
		if(grammarStates[row][0])
		{
			if(j==0)    s = "'end of message'";
			else             s = s + ", or 'end of message'";
		}
		
		return s;
	}


	/**
	 * @param t
	 */
	private void initGrammarTables(Token t)
	{
		Token first = t;
		int segmentCount = getSegmentCount(t);
		
		grammarStates = new boolean[segmentCount][segmentCount];
		grammarSegments = new String[segmentCount];
		grammarLevels = new String[segmentCount];
		repeatLevels = new String[segmentCount];
		
		// Initialize matrix -- default to false
		for(int i = 0; i< grammarStates.length; i++)
			for(int j = 0; j< grammarStates[i].length; j++)
				grammarStates[i][j] = false;
	
		// Columns are numbered from 1 in token order. t.segment keeps each token's column for the
		// node built from it.
		segmentCount = 1;
		t = first;
		// Record each segment id in a 1-based array
		grammarSegments[0] = "END OF LINE";
		grammarLevels[0] = "0";
		repeatLevels[0] = "0";
		for(;t.type!=Token.END; t = t.next)
			if(t.type==Token.SEGMENT)
			{  grammarSegments[segmentCount] = t.name; t.segment = segmentCount; segmentCount++;  }
	}
	
	/**
	 * Iterate through all token in the list and return the number of segments found.
	 * @param t
	 * @return
	 */
	private int getSegmentCount(Token t)
	{
		// Starts at 1 to reserve index 0 for the end of message. Only a '[' ahead of the first
		// segment is rejected.
		int segmentCount = 1;
		boolean segmentFound = false;
		for(;t.type!=Token.END; t = t.next)
		{ 
			// Check for a first segment that is optional
			if(!segmentFound&&t.type==Token.LEFT_BRACKET)  
				throw new GrammarConstructionException("First segment can not be optional.");
			// Update segment count
			if(t.type==Token.SEGMENT)
			{  segmentCount++; segmentFound = true; } 
		}
		return segmentCount;
	}



	/**
	 * @param t
	 */
	private void populateGrammarTables(Token t)
	{
		int i = 1;
		for(; t.type!=Token.END; t = t.next, i++ )
		{
			if(t.type==Token.SEGMENT)
			{
				// A segment's successors start at its next sibling. Without one, climb out until
				// an ancestor has a next sibling, and let each repeating ancestor passed loop back
				// to its first segments.
				if(t.node.next!=null)
				{	traceNode( t.node.next, t, true); }
				else
				{
					Node n = t.node;
					do
					{
						n = n.parent;
						if(n.type==Node.REPEATING_TYPE)  traceNode(n.child, t, false);
					}
					while(n.next==null);
					traceNode(n.next, t, true);
				}
				grammarLevels[t.node.segment] = t.node.level;
				repeatLevels[t.node.segment] = t.node.repeatLevel;
			}
		}
		
	}
	
	
	
	/** Print a table (in HTML) which can be viewed in a browser to see 
	 * if the grammar was parsed correctly.  The rows are the current segments
	 * and the columns mark the segments that may follow them.
	 * @return a html buffer representing the table of segments
	 */
	public StringBuffer printHtmlTable() 
	{
		StringBuffer sbuf = new StringBuffer();
		
		sbuf.append("<!-- BEGIN Grammar State Table Output -->\n");
		sbuf.append("<table border=\"1\" cellspacing=\"0\">\n");
		// Print table heading
		sbuf.append("  <tr>\n");
		printTD(sbuf,"&nbsp;");
		for(int i = 1; i< grammarSegments.length; i++)
			printTD(sbuf,grammarSegments[i]+"<br>"+i);
		printTD(sbuf,"<i>end</i><br>0");
		sbuf.append("  </tr>\n");
		
		// Each row
		for(int i=1; i<grammarStates.length; i++)
		{
			sbuf.append("  <tr>\n");
			printTD(sbuf,grammarSegments[i]+" "+i,"right");
			// Each column
			for(int j = 1; j<grammarStates[i].length; j++)  printTD(sbuf,grammarStates[i][j]);
			printTD(sbuf,grammarStates[i][0]);
			sbuf.append("  </tr>\n");
		}
		
		// Last Row
		sbuf.append("  <tr>\n");
		printTD(sbuf,"<i>end</i> 0","right");
		for(int j = 1; j<grammarStates[0].length; j++)  printTD(sbuf,grammarStates[0][j]);
		printTD(sbuf,grammarStates[0][0]);
		sbuf.append("  </tr>\n");
		
		sbuf.append("</table>\n");
		sbuf.append("<!-- END Grammar State Table Output -->\n");
				
		return sbuf;
	}

	
	/**
	 * @param sbuf
	 * @param b
	 */
	private void printTD(StringBuffer sbuf,boolean b)
	{ printTD(sbuf,b?"<b>X</b>":"&nbsp;","center"); }

	/**
	 * @param sbuf
	 * @param s
	 */
	private void printTD(StringBuffer sbuf,String s)
	{ printTD(sbuf,s,"center"); }

	
	/**
	 * @param sbuf
	 * @param s
	 * @param align
	 */
	private void printTD(StringBuffer sbuf,String s,String align)
	{
			sbuf.append("    <td align=\""+align+"\">");
			sbuf.append(s);
			sbuf.append("</td>\n");
	}



	
	/**
	 * @param parent parent node
	 * @param tok current token
	 * @return the token that ended this section
	 */
	private Token processSection(Node parent, Token tok)
	{
		int i = 1;
		Node n;
		if(tok.type==Token.LEFT_CURLY)  n = parent.getNewChild(parent.level); 
		else                            n = parent.getNewChild(null);
		
		// Levels number the items of a section from 1, and each nested section counts as one item.
		// With root level "1", "MSH PID [PD1]" gives MSH 1.1, PID 1.3 and PD1 1.5.1, because each
		// id's implicit {[*]} takes the number after it.
		String level = parent.level + ".";
		if(tok.type==Token.RIGHT_BRACKET||tok.type==Token.RIGHT_CURLY)
			throw new GrammarConstructionException("Empty section in grammar, check for '[]' or '{}'");
		for(; tok.type!=Token.END&&tok.type!=Token.RIGHT_BRACKET&&tok.type!=Token.RIGHT_CURLY; tok = tok.next)
		{
			switch(tok.type)
			{
			case Token.SEGMENT:
					n = n.getNewNext(Node.SEGMENT_TYPE, tok, level+i);
					break;
					
					
			case Token.LEFT_BRACKET:
				n = n.getNewNext(Node.OPTIONAL_TYPE, tok, level+i);
				tok = processSection(n, tok.next);
				break;
				
			case Token.LEFT_CURLY:
				n = n.getNewNext(Node.REPEATING_TYPE, tok, level+i);
				tok = processSection(n, tok.next);
				break;
			}
			i++;
		}
		// Only the root section ends with an END node. It has level "0" and segment 0, taken from
		// the END token.
		if(parent.type==Node.ROOT_TYPE)   n = n.getNewNext(Node.END_TYPE, tok, "0");
		
		return tok;
	}
	


	/**
	 * Record that it is possible for a segment followed by another segment. 
	 * @param row the current segment
	 * @param col the segment that may follow
	 */
	private void recordStateTransition(int row,int col)
	{
		// Run through this row looking for segment identifiers that match 
		// this segement.
		for(int i = 0; i< grammarStates[row].length; i++)
			if(grammarStates[row][i]&&col!=i&&grammarSegments[i].equals(grammarSegments[col]))
				throw new GrammarConstructionException("For each segment the next segment can have only one entry, "+
										"the grammar checker has found an ambiguous entry for "+
										grammarSegments[i]+", segment "+i+" could be confused for segment "+col);
		
		grammarStates[row][col] = true;
	}


	/**  Determine which segment the node points to and record it. */
	private boolean traceNode(Node n, Token t,boolean main)
	{
		boolean stopped = false;
		
		// Walks siblings until a required segment is hit. An optional section lets the walk go on
		// to the next sibling, and so does a repeating one whose content has no required segment.
		// Reaching the END node without stopping means the message may end after this segment.
		while(!stopped&&n!=null&&n.type!=Node.END_TYPE)
			if(n.type==Node.SEGMENT_TYPE)
			{ stopped = true; recordStateTransition(t.node.segment, n.segment); }
			else
			{
				// With main false the walk only collects the first segments inside a section and
				// never climbs out; the caller deals with what follows the section.
				stopped = traceNode( n.child, t, false);
				if(main)
				{
					if(n.next==null)
					{
						if(n.type==Node.OPTIONAL_TYPE) stopped = false;
						
						if(!stopped)
						{
							stopped = false;
							do
							{
								n = n.parent;
								// An optional section with no next sibling is passed through.
								// continue jumps to the always-true condition and keeps climbing.
								if(n.next==null&&n.type==Node.OPTIONAL_TYPE) continue;
								if(n.type==Node.REPEATING_TYPE) traceNode(n.child, t, false);
								if(n.next!=null||n.type!=Node.REPEATING_TYPE) break;
							}
							while(true);
							n = n.next;
						}
					}
					else 
					{
						if(n.type==Node.OPTIONAL_TYPE) stopped = false;
						n = n.next;
					}
				}
				else
				{
					if(n.type==Node.OPTIONAL_TYPE) stopped = false;
					n = n.next;
				}
			}
		
		if(!stopped&&n!=null&&n.type==Node.END_TYPE)
			grammarStates[t.node.segment][0] = true;

		
		return stopped;
	}
	
	

	public class Walker
	{
		private Walker(int row)
		{ this.row = row; }
	
		protected Walker(String segmentId) throws ValidateException 
		{
			checkInitial(segmentId);
			row = 1;
			level = grammarLevels[row];
			repeatLevel = repeatLevels[row];
		}
		
			
		public void next(String segmentId) throws ValidateException 
		{
			row = getNextRow(segmentId,row);
			throwException(segmentId,row);
			level = grammarLevels[row];
			repeatLevel = repeatLevels[row];
		}
		
		public void advanceToEndOfLoop(String parent) 
		{
			// Moves to the last row of the unbroken run, starting at the current row, whose level
			// string starts with parent. It stops at the first row that does not.
			for(int i = row; i<grammarLevels.length&&grammarLevels[i].startsWith(parent); i++)
				row = i;
		}
		
			
		public boolean canGoNext(String segmentId) 
			{ return (getNextRow(segmentId,row)>=0); }
		
			
		public Walker peak(String segmentId) throws ValidateException 
		{
			// Leaves this walker where it is; the returned walker stands on the next row.
			int nextRow = getNextRow(segmentId,row);
			throwException(segmentId,nextRow);
			Walker w = new Walker(nextRow);
			w.level = grammarLevels[w.row];
			w.repeatLevel = repeatLevels[w.row];
			return w;
		}
		
		public String getLevel()
		{ return level; }
		
		
		public String getSegmentId()
			{ return grammarSegments[row]; }
		
		public String getParentLevel()
		{ 
			String parent = level;
			// Drops the last dotted part, so "1.5.1" gives "1.5". A level without a dot, such as
			// "0", comes back unchanged.
			int i = parent.lastIndexOf('.'); 
			if(i==-1) i = parent.length();
			parent = parent.substring(0,i);  
			return parent; 
		}
		
		
		public String getRepeatLevel()
		{ return repeatLevel; }
		
		public boolean isDescendent(String l)
		{ return level.startsWith(l); }
		
		
		public int getRow()
		{ return row; }
		
		
		public String getNextDownTheLine(String parent)
		{
			String next = null;
			// Searches only columns after the current row, in grammar order. Returns null when no
			// allowed segment below has a level starting with parent.
			int i = row+1;
			boolean[] gl = grammarStates[row];
			for(;i<gl.length; i++)
				if(gl[i]&&grammarLevels[i].startsWith(parent) )
				{  next = grammarSegments[i]; break; }
			return next;
		}
		
		public String getNextDownTheLine(String parent,boolean mayloop)
		{
			String next = getNextDownTheLine(parent);
			if(next==null&&mayloop)
			{
				boolean[] gl = grammarStates[row];
				// Wraps to columns 0 through row. Column 0 is the end of message, with level "0".
				for(int i=0;i<=row; i++)
					if(gl[i]&&grammarLevels[i].startsWith(parent))
					{ next = grammarSegments[i]; break; }
			}
			return next;
		}
		
		
		public String getNextDownTheLine(String start,String parent)
		{
			String next = null;
			
			// Looks for start from the current row on, then returns the next allowed column after
			// it whose level starts with parent.
			int i = row;
			boolean[] gl = grammarStates[row];
			boolean foundStart = false;
			for(;i<gl.length; i++)
			{
				if(foundStart) 
				{
					if(gl[i]&&grammarLevels[i].startsWith(parent))
						{ next = grammarSegments[i]; break; }
				}
				else if(gl[i]&&grammarSegments[i].equals(start))
					foundStart = true;
			}
			
			return next;
		}
		
		
		public String getNextDownTheLine(String start,String parent,boolean mayLoop)
		{
			String next = getNextDownTheLine(start,parent);
			if(next==null&&mayLoop)
			{
				boolean[] gl = grammarStates[row];
				boolean foundStart = false;
				for(int i=0;i<gl.length; i++)
				{
					if(gl[i]) 
					{
						if(foundStart) 
						{
							if(grammarLevels[i].startsWith(parent))
								{ next = grammarSegments[i]; break; }
						}
						else if(grammarSegments[i].equals(start))
							foundStart = true;
					}
				}
			}
			return next;
		}
		
		
		public String getFirstAroundLoop(String parent)
		{
			String next = null;
			boolean[] gl = grammarStates[row];
			for(int i=0;i<gl.length; i++)
			{
				if(gl[i]&&grammarLevels[i].startsWith(parent))
					{ next = grammarSegments[i]; break; }
			}
			return next;
		}
		
		public List getNextPossibleIds(boolean includeEOL)
		{
			List list = new ArrayList();
			// The '*' wildcard is never listed. With includeEOL, "END OF LINE" stands for the end
			// of message.
			for(int i = (includeEOL?0:1); i< grammarSegments.length; i++)
				if( grammarStates[row][i] &&
					!Grammar.this.grammarSegments[i].equals("*") )
					list.add( Grammar.this.grammarSegments[i] );
			return list;
		}
		
		
		private Grammar grammar = Grammar.this;
		String level = "0";
		String repeatLevel = "0";
		int row = 0;
		
	}


	public String getFirstSegmentId() 
	{ 
		// Returns "" when the grammar defines no segments.
		if(grammarSegments.length>1)
			return grammarSegments[1];
		return "";
	}
	
	
	private class Node
	{
		public static final char END_TYPE = 'E';
		public static final char SEGMENT_TYPE = 'H';
		public static final char OPTIONAL_TYPE = '0';
		public static final char REPEATING_TYPE = 'R';
		public static final char ROOT_TYPE = 'T';
		
		public Node()  { type = ROOT_TYPE;  segment = 0; }
		private Node(char type,int segment)  { this.type = type;  this.segment = segment; }
		
		public Node getNewChild(String newLevel) 
		{
			Node n = new Node();
			n.parent = this;
			if(newLevel!=null)  n.repeatLevel = newLevel;
			else                n.repeatLevel = repeatLevel;
			return n;
		}
		
		
		public Node getNewNext(char newNextType,Token t, String newLevel) 
		{
			Node n = new Node(newNextType,t.segment);
			t.node = n;
			n.token = t;
			// All nodes in one chain share the head's parent, which is the enclosing section node.
			n.parent = parent;
			n.level = newLevel;
			
			if(newNextType==REPEATING_TYPE)  n.repeatLevel = newLevel;
			else                             n.repeatLevel = repeatLevel;
			
			// The head node from getNewChild is only a placeholder. The first real node of a
			// section is linked as the parent's child, and later ones only through next.
			if(type==ROOT_TYPE) n.parent.child = n;
			next = n;
			return n;
		}
		
		
		public Node child = null;
		public Node next = null;
		public Node parent = null;
		public String level = "0";
		public String repeatLevel = "1";
		public char type;
		public int segment;
		public Token token = null;
	}

	
	
	
	private class Token
	{
		public static final char END = 'E';
		public static final char SEGMENT = 'H';
		public static final char LEFT_BRACKET = '[';
		public static final char RIGHT_BRACKET = ']';
		public static final char LEFT_CURLY = '{';
		public static final char RIGHT_CURLY = '}';
		
	
		/**  H=segment, E=end, or one of the bracket characters */
		public char type = '?';
		public String name = "";
		public Token next = null;
		public Token prev = null;
		public Node node = null;
		public int segment = 0;
	}
	
	
	public static void main(String[] args) throws Exception
	{
		String s = "MSH PID [PD1] {[ORC] RXA [RXR]}"; 
		Grammar grammar = new Grammar(s);
		// NTE is not in the grammar, so it passes through PD1's implicit '*', and RXA is accepted
		// after it.
		String[] segmentIds = new String[]{ "MSH","PID","PD1","NTE","RXA","RXR","RXA","RXR","RXA","RXR"};
		Walker walker = grammar.getWalker(segmentIds[0]);
		System.out.println(walker.getRow()+" "+segmentIds[0]+": "+walker.getLevel());
		for(int i=1;i<segmentIds.length; i++)
		{
			walker.next(segmentIds[i]);
			System.out.println(walker.getRow()+" "+segmentIds[i]+": "+walker.getLevel());
		}
		
		System.out.println();
		for(int i=0;i<grammar.grammarLevels.length;i++)
		{
			System.out.println(i+". "+grammar.grammarSegments[i]+": "+grammar.grammarLevels[i]);
		}
	}
	
}
