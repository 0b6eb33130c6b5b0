/*
 * Serialises a Message into HL7 pipe-delimited text by walking segments, fields, repetitions,
 * components and subcomponents in nesting order. All output goes into one Buffer, whose separator
 * and escape characters must be set before writing. The structure's own separators are appended
 * raw, and only leaf subvalue text passes through escape. Header segments come first, then body
 * segments in order, then footers, and a carriage return ends each one.
 */
package org.rensatia.hl7.core;

import java.util.Iterator;

/**
 * Creates the HL7 text standard from a Message object.
 * 
 */
public class Formater
{

	/**
	 * Holds the output text and the active separator set; defaults are '|', '^', '~', '&' and
	 * '\\'.
	 */
	public static class Buffer
	{
		private StringBuffer out = new StringBuffer();
		private char escape = '\\';
		private char componentSeparator = '^';
		private char fieldSeparator = '|';
		private char repetitionSeparator = '~';
		private char subcomponentSeparator = '&';
		private char[] separators = new char[] { componentSeparator,
				fieldSeparator, repetitionSeparator, subcomponentSeparator,
				escape };

		private void write(String value)
		{
			escape(value, out);
		}

		public String encode(String value)
		{
			StringBuffer sbuf = new StringBuffer(value.length());
			escape(value, sbuf);
			return sbuf.toString();
		}

		/**
		 * Each separator character becomes escape, letter, escape, so with the defaults "a|b"
		 * becomes "a\F\b". Characters below 32 are written as a hex escape; a carriage return (13)
		 * becomes "\X0D\". A null value writes nothing.
		 */
		private void escape(String value, StringBuffer sbuf)
		{
			if (value == null)
			{
				value = "";
			}

			char[] chars = value.toCharArray();

			for (int i = 0; i < chars.length; i++)
			{
				boolean printed = false;
				search: for (int j = 0; j < separators.length; j++)
				{
					if (separators[j] == chars[i])
					{
						sbuf.append(escape);

						// get letter designation
						if (chars[i] == fieldSeparator)
						{
							sbuf.append('F');
						}
						else if (chars[i] == componentSeparator)
						{
							sbuf.append('S');
						}
						else if (chars[i] == subcomponentSeparator)
						{
							sbuf.append('T');
						}
						else if (chars[i] == repetitionSeparator)
						{
							sbuf.append('R');
						}
						else if (chars[i] == escape)
						{
							sbuf.append('E');
						}
						else
						{
							sbuf.append('N'); // default letter
						}

						sbuf.append(escape);
						printed = true;
						break search;
					}
				}

				if (!printed)
				{
					if (chars[i] < 32)
					{
						// control characters are written as an escaped hex value
						sbuf.append(escape);
						sbuf.append('X');
						sbuf.append(toHex(chars[i]));
						sbuf.append(escape);
					}
					else
					{
						sbuf.append(chars[i]);
					}
				}
			}
		}
	}

	/**
	 * Uses only the default separators, because no Message is available to read them from.
	 */
	public static StringBuffer createHeaderFooterSegment(Segment segment)
	{
		Buffer buffer = new Buffer();

		createHL7Segment(segment, buffer);
		buffer.out.append('\r');

		return buffer.out;
	}

	public static StringBuffer createHL7(Message message)
	{
		Buffer buffer = new Buffer();
		if (message != null)
		{
			buffer.escape = message.getSeparator(Message.ESCAPE_SEPARATOR);
			buffer.componentSeparator = message
					.getSeparator(Message.COMPONENT_SEPARATOR);
			buffer.fieldSeparator = message.getSeparator(Message.FIELD_SEPARATOR);
			buffer.repetitionSeparator = message
					.getSeparator(Message.REPETITION_SEPARATOR);
			buffer.subcomponentSeparator = message
					.getSeparator(Message.SUBCOMPONENT_SEPARATOR);

			// The array was built with the defaults at construction, so it must be rebuilt here;
			// otherwise escape would check the old characters and miss custom ones.
			buffer.separators = new char[] { buffer.componentSeparator,
					buffer.fieldSeparator, buffer.repetitionSeparator,
					buffer.subcomponentSeparator, buffer.escape };

			for (Iterator iter = message.getHeaders().iterator(); iter
					.hasNext();)
			{
				Segment segment = (Segment) iter.next();
				createHL7Segment(segment, buffer);
				buffer.out.append('\r');
			}

			int count = message.getCount();
			for (int i = 1; i <= count; i++)
			{
				Segment segment = message.get(i);
				createHL7Segment(segment, buffer);
				buffer.out.append('\r');
			}

			for (Iterator iter = message.getFooters().iterator(); iter
					.hasNext();)
			{
				Segment segment = (Segment) iter.next();
				createHL7Segment(segment, buffer);
				buffer.out.append('\r');
			}
		}
		else
		{
			// A null message gives placeholder text instead of HL7.
			buffer.out.append("No HL7 message to show");
		}
		return buffer.out;
	}

	private static void createHL7Segment(Segment segment, Buffer buffer)
	{
		if (segment != null)
		{
			String id = segment.getId();
			// The three-character check runs before anything is appended for this segment, so a
			// bad id aborts without writing a partial segment.
			if (id == null || id.length() != 3)
			{
				throw new IllegalArgumentException(
						"Segment Id must be exactly 3 characters long. Found '"
								+ id + "'");
			}

			int count = segment.getFieldCount();
			int start = 1;
			buffer.out.append(segment.getId());
			buffer.out.append(buffer.fieldSeparator);

			// For a header, the field separator and the four encoding characters written next fill
			// the first two fields. The loop therefore starts at 3, puts the separator before each
			// field and adds one trailing separator.
			if (segment.isHeader())
			{
				buffer.out.append(buffer.componentSeparator);
				buffer.out.append(buffer.repetitionSeparator);
				buffer.out.append(buffer.escape);
				buffer.out.append(buffer.subcomponentSeparator);
				start = 3;

				for (int i = start; i <= count; i++)
				{
					buffer.out.append(buffer.fieldSeparator);
					Field field = segment.getField(i);
					createHL7Field(field, buffer);
				}
				buffer.out.append(buffer.fieldSeparator);
			}
			else
			{
				// Each field is followed by a separator, so a segment with fields 1 to 4 ends with
				// "|". A null field leaves an empty slot between separators.
				for (int i = start; i <= count; i++)
				{
					Field field = segment.getField(i);
					createHL7Field(field, buffer);
					buffer.out.append(buffer.fieldSeparator);
				}
			}
		}
	}

	private static void createHL7Field(Field field, Buffer buffer)
	{
		if (field != null)
		{
			int count = field.getCount();
			int i = 1;
			FieldInstance fieldInstance = field.getFieldInstance(i);
			createHL7FieldInstance(fieldInstance, buffer);

			// The first instance is written before the loop, so repetition separators go only
			// between instances, never before the first or after the last.
			while (i < count)
			{
				i++;
				buffer.out.append(buffer.repetitionSeparator);
				fieldInstance = field.getFieldInstance(i);
				createHL7FieldInstance(fieldInstance, buffer);
			}
		}
	}

	private static void createHL7FieldInstance(FieldInstance fieldInstance,
			Buffer buffer)
	{
		if (fieldInstance != null)
		{
			int count = fieldInstance.getCount();
			int i = 1;
			FieldValue fieldValue = fieldInstance.getFieldValue(i);
			createHL7FieldValue(fieldValue, buffer);

			while (i < count)
			{
				i++;
				// Components of one instance are joined by the component separator, in the same
				// first-then-loop pattern as repetitions.
				buffer.out.append(buffer.componentSeparator);
				fieldValue = fieldInstance.getFieldValue(i);
				createHL7FieldValue(fieldValue, buffer);
			}
		}
	}

	private static void createHL7FieldValue(FieldValue fieldValue, Buffer buffer)
	{
		if (fieldValue != null)
		{
			int count = fieldValue.getCount();
			int i = 1;
			FieldSubvalue subvalue = fieldValue.getFieldSubvalue(i);
			createHL7FieldSubvalue(subvalue, buffer);

			while (i < count)
			{
				i++;
				// Subcomponents are joined with the subcomponent separator, which is the innermost
				// level of nesting.
				buffer.out.append(buffer.subcomponentSeparator);
				subvalue = fieldValue.getFieldSubvalue(i);
				createHL7FieldSubvalue(subvalue, buffer);
			}
		}
	}

	private static void createHL7FieldSubvalue(FieldSubvalue subvalue,
			Buffer buffer)
	{
		if (subvalue != null)
		{
			buffer.write(subvalue.getValue());
		}
	}

	private static String toHex(char character)
	{
		// Integer.toHexString gives lowercase digits, and there is no padding; 13 gives "d", which
		// becomes "D" and then "0D".
		String hex = "" + Integer.toHexString(character);
		hex = hex.toUpperCase();
		// hex characters must be pairs. Since only one, add the 0
		if (hex.length() % 2 == 1)
		{
			hex = "0" + hex;
		}
		return hex;
	}

	/**
	 * Builds a sample message with one MHS segment and one FOO segment, then prints the serialised
	 * text.
	 */
	public static void main(String[] args)
	{
		Message message = new Message();
		Segment mhs = new Segment("MHS");
		mhs.addField(3, "3");
		mhs.addField(5, "5");

		message.add(mhs);

		Segment foo = new Segment("FOO");

		foo.addField(new Field(new FieldInstance[] {
				new FieldInstance(new String[] { "1.1.1", "1.1.2" }),
				new FieldInstance("1.2.0") }));
		foo.addField(2, "2");
		foo.addField(3, "3");
		foo.addField(4, "4");

		message.add(foo);
		System.out.println(createHL7(message));

	}

}
