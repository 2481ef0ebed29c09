/*
 * Converts between the text form of XSD-style simple values and the Java types that hold them, in
 * both directions. The to-string half formats a value and throws LtInvalidValueException when an
 * unsigned value is out of range or a DateTime is not the expected kind. Each from-string method
 * first passes the raw text through WhitespaceUtils.applyRule with the caller's rule, then parses
 * what remains, turning parse failures into LtInvalidValueException that quotes the original text.
 * Column classes such as DateCol, DateTimeCol and DayCol pair one method from each half in their
 * addFromString and itemToString.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtInvalidParamException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

//
// This class knows how to convert between string and native types
//
public final class Conversions
{
	// ///////////////////////////////////////////////////////////////////////
	// (from) well formed value of each type to a string
	// ///////////////////////////////////////////////////////////////////////
	public static String convertHexBinaryToString(BinaryData aVal)
	{
		// Formatting is left to BinaryData; nothing is checked here, and a null aVal fails on the
		// call.
		return aVal.getAsHexString();
	}

	public static String convertBase64BinaryToString(BinaryData aVal)
	{
		return aVal.getAsBase64();
	}

	public static String convertI1ToString(byte aVal)
	{
		// Signed types print as plain decimal through the boxed type's toString, e.g. (byte) -5
		// gives "-5"; no range check is needed because every value of the Java type is valid.
		return (new Byte(aVal)).toString();
	}

	public static String convertI2ToString(short aVal)
	{
		return (new Short(aVal)).toString();
	}

	public static String convertI4ToString(int aVal)
	{
		return (new Integer(aVal)).toString();
	}

	public static String convertI8ToString(long aVal)
	{
		return (new Long(aVal)).toString();
	}

	public static String convertUI1ToString(short aVal) throws LtInvalidValueException
	{
		// A ui1 is carried in a short so that 0..255 can be held; anything outside, e.g. 256 or
		// -1, is refused before formatting.
		if (aVal < 0 || aVal > 0xFF)
		{
			throw new LtInvalidValueException("The value [" + aVal
				+ "] does not fit in a ui1");
		}

		return (new Short(aVal)).toString();
	}

	public static String convertUI2ToString(int aVal)
		throws LtInvalidValueException
	{
		// A ui2 is carried in an int, with valid range 0..65535 (0xFFFF), so 65536 throws.
		if (aVal < 0 || aVal > 0xFFFF)
		{
			throw new LtInvalidValueException("The value [" + aVal
				+ "] does not fit in a ui2");
		}

		return (new Integer(aVal)).toString();
	}

	public static String convertUI4ToString(long aVal)
		throws LtInvalidValueException
	{
		// A ui4 is carried in a long with range 0..4294967295; the L suffix keeps 0xFFFFFFFF a
		// positive long, since as an int literal it would be -1 and every non-negative value would
		// be refused.
		if (aVal < 0 || aVal > 0xFFFFFFFFL)
		{
			throw new LtInvalidValueException("The value [" + aVal
				+ "] does not fit in a ui4");
		}

		return (new Long(aVal)).toString();
	}

	public static String convertUI8ToString(long aVal)
		throws LtInvalidValueException
	{
		// Only negatives are refused, so the largest value that passes is the largest a long can
		// hold.
		if (aVal < 0)
		{
			throw new LtInvalidValueException("The value [" + aVal
				+ "] does not fit in a ui8");
		}

		return (new Long(aVal)).toString();
	}

	public static String convertR4ToString(float aVal)
	{
		// The text follows Float.toString, e.g. 1.0E10f prints as "1.0E10" and NaN as "NaN".
		return (new Float(aVal)).toString();
	}

	public static String convertR8ToString(double aVal)
	{
		return (new Double(aVal)).toString();
	}

	public static String convertDurationToString(Duration aVal)
	{
		return aVal.toString();
	}

	public static String convertYearMonthToString(DateTime aVal)
		throws LtInvalidValueException
	{
		// The DateTime must already be of kind gYearMonth, and every DateTime formatter below does
		// the same check against its own kind; comparing with != works because DateTimeType values
		// are shared instances. The same toString("s") text is used both for the result and in the
		// error message.
		if (aVal.getType() != DateTimeType.gYearMonth)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type gYearMonth");
		}

		return aVal.toString("s");
	}

	public static String convertMonthDayToString(DateTime aVal)
		throws LtInvalidValueException
	{
		if (aVal.getType() != DateTimeType.gMonthDay)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type gMonthDay");
		}

		return aVal.toString("s");
	}

	public static String convertYearToString(DateTime aVal)
		throws LtInvalidValueException
	{
		if (aVal.getType() != DateTimeType.gYear)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type gYear");
		}

		return aVal.toString("s");
	}

	public static String convertMonthToString(DateTime aVal)
		throws LtInvalidValueException
	{
		if (aVal.getType() != DateTimeType.gMonth)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type gMonth");
		}

		return aVal.toString("s");
	}

	public static String convertDayToString(DateTime aVal)
		throws LtInvalidValueException
	{
		if (aVal.getType() != DateTimeType.gDay)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type gDay");
		}

		return aVal.toString("s");
	}

	public static String convertDateToString(DateTime aVal)
		throws LtInvalidValueException
	{
		if (aVal.getType() != DateTimeType.date)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type date");
		}

		return aVal.toString("s");
	}

	public static String convertDateTimeToString(DateTime aVal)
		throws LtInvalidValueException
	{
		if (aVal.getType() != DateTimeType.dateTime)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type dateTime");
		}

		return aVal.toString("s");
	}

	public static String convertTimeToString(DateTime aVal)
		throws LtInvalidValueException
	{
		if (aVal.getType() != DateTimeType.time)
		{
			throw new LtInvalidValueException("The value ["
				+ aVal.toString("s") + "] must be type time");
		}

		return aVal.toString("s");
	}

	public static String convertCharToString(char aVal)
	{
		// The result is a one-character string, which is the only length convertCharFromString
		// accepts back.
		return Character.toString(aVal);
	}

	public static String convertStringToString(String aVal)
	{
		// The string is returned as given, so a null in gives a null out.
		return aVal;
	}

	public static String convertBooleanToString(boolean aVal)
	{
		// Only the lowercase words are written, although convertBooleanFromString also accepts
		// "1", "0" and any letter case.
		return aVal ? "true" : "false";
	}

	// ///////////////////////////////////////////////////////////////////////
	// string to a well formed value of each type
	// ///////////////////////////////////////////////////////////////////////
	public static BinaryData convertHexBinaryFromString(String sVal,
																											WhitespaceRule whiteSpaceRule)
	{
		// bVal stays null if applyRule or the BinaryData constructor throws; with assertions
		// disabled the exception is only printed and null is returned to the caller.
		BinaryData bVal = null;

		try
		{
			bVal = new BinaryData(WhitespaceUtils.applyRule(whiteSpaceRule,sVal),
															BinaryData.HexEncoding);
		}
		catch (LtInvalidParamException e)
		{
			// the hex encoding is always valid.
			assert (false);
			e.printStackTrace();
		}

		return bVal;
	}

	public static BinaryData convertBase64BinaryFromString(String sVal,
																												WhitespaceRule whiteSpaceRule)
	{
		BinaryData bVal = null;

		try
		{
			// This follows the same path as the hex method; only the encoding constant passed to
			// BinaryData differs.
			bVal = new BinaryData(WhitespaceUtils.applyRule(whiteSpaceRule,sVal),
															BinaryData.Base64Encoding);
		}
		catch (LtInvalidParamException e)
		{
			// the base64 encoding is always valid.
			assert (false);
			e.printStackTrace();
		}

		return bVal;
	}

	public static byte convertI1FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		// tmpStr starts as the empty string, so if applyRule throws and assertions are disabled,
		// the parse below sees "" and ends in LtInvalidValueException rather than a null
		// reference.
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			// Parsing accepts only -128..127 with no fraction; "128" or "1.0" throws
			// NumberFormatException, which is reported with sVal as it was before the whitespace
			// rule.
			return new Byte(tmpStr).byteValue();
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a i1");
		}
	}

	public static short convertI2FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			// The range is -32768..32767, so e.g. "40000" is refused.
			return new Short(tmpStr).shortValue();
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a i2");
		}
	}

	public static int convertI4FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			// The text must fit an int, -2147483648..2147483647.
			return new Integer(tmpStr).intValue();
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a i4");
		}
	}

	public static long convertI8FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			// The text must fit a long; longer digit strings end in the catch below.
			return new Long(tmpStr).longValue();
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a i8");
		}
	}

	public static short convertUI1FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			// The text is parsed as a short first, so "70000" fails in parsing while "300" parses
			// and is then refused by the range test; both give the same message.
			short tmp = new Short(tmpStr).shortValue();
			if (tmp < 0 || tmp > 0xFF)
			{
				// This exception is not a NumberFormatException, so it passes straight out past
				// the catch below.
				throw new LtInvalidValueException("The value [" + sVal
					+ "] can not be converted to a ui1");
			}
			return tmp;
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a ui1");
		}
	}

	public static int convertUI2FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			int tmp = new Integer(tmpStr).intValue();
			// For example, "65536" parses as an int but exceeds 0xFFFF, so it is refused here.
			if (tmp < 0 || tmp > 0xFFFF)
			{
				throw new LtInvalidValueException("The value [" + sVal
					+ "] can not be converted to a ui2");
			}
			return tmp;
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a ui2");
		}
	}

	public static long convertUI4FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			long tmp = new Long(tmpStr).longValue();
			// For example, "4294967295" is accepted and "4294967296" refused; text past the long
			// range already fails in the parse.
			if (tmp < 0 || tmp > 0xFFFFFFFFL)
			{
				throw new LtInvalidValueException("The value [" + sVal
					+ "] can not be converted to a ui4");
			}
			return tmp;
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a ui4");
		}
	}

	public static long convertUI8FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			long tmp = new Long(tmpStr).longValue();
			// Negative text such as "-1" parses and is refused here, while "9223372036854775808"
			// cannot be parsed as a long and ends in the catch below.
			if (tmp < 0)
			{
				throw new LtInvalidValueException("The value [" + sVal
					+ "] can not be converted to a ui8");
			}
			return tmp;
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a ui8");
		}
	}

	public static float convertR4FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			// Parsing follows Java's lexical rules rather than XSD's, so forms such as "1.5f" or
			// "Infinity" are accepted and "INF" is not.
			return new Float(tmpStr).floatValue();
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a r4");
		}
	}

	public static double convertR8FromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		try
		{
			// The same Java rules as for r4 apply, at double precision.
			return new Double(tmpStr).doubleValue();
		}
		catch (NumberFormatException ex)
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be converted to a r8");
		}
	}

	public static Duration convertDurationFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		// The Duration is created before the text is read; after parseXSDDuration runs, this same
		// object is returned, and any exception the parse throws goes to the caller.
		Duration dur = new Duration();

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dur.parseXSDDuration(tmpStr);

		return dur;
	}

	public static DateTime convertYearMonthFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		// The kind is fixed when the DateTime is built, and parseXSDDate then reads the text into
		// it. The date-like kinds (gYearMonth, gMonthDay, gYear, gMonth, gDay, date) all call
		// parseXSDDate and differ only in this preset kind.
		DateTime dt = new DateTime(DateTimeType.gYearMonth);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dt.parseXSDDate(tmpStr);

		return dt;
	}

	public static DateTime convertMonthDayFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		DateTime dt = new DateTime(DateTimeType.gMonthDay);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dt.parseXSDDate(tmpStr);

		return dt;
	}

	public static DateTime convertYearFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		DateTime dt = new DateTime(DateTimeType.gYear);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dt.parseXSDDate(tmpStr);

		return dt;
	}

	public static DateTime convertMonthFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		DateTime dt = new DateTime(DateTimeType.gMonth);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dt.parseXSDDate(tmpStr);

		return dt;
	}

	public static DateTime convertDayFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		DateTime dt = new DateTime(DateTimeType.gDay);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dt.parseXSDDate(tmpStr);

		return dt;
	}

	public static DateTime convertDateTimeFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		DateTime dt = new DateTime(DateTimeType.dateTime);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		// dateTime uses its own parser, parseXSDDateTime, as time uses parseXSDTime, not the
		// shared parseXSDDate.
		dt.parseXSDDateTime(tmpStr);

		return dt;
	}

	public static DateTime convertTimeFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		DateTime dt = new DateTime(DateTimeType.time);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dt.parseXSDTime(tmpStr);

		return dt;
	}

	public static DateTime convertDateFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		DateTime dt = new DateTime(DateTimeType.date);

		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		dt.parseXSDDate(tmpStr);

		return dt;
	}

	public static char convertCharFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		// Exactly one character must remain after the whitespace rule; " a" passes only if the
		// rule strips the space, and "" or "ab" throw.
		if (tmpStr.length() == 1)
		{
			return tmpStr.charAt(0);
		}
		else
		{
			throw new LtInvalidValueException("The value [" + sVal
				+ "] can not be a char as it is "
				+ "either empty of greater than 1 char long");
		}
	}

	public static String convertStringFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}
		// Nothing is checked after the rule, so the result is whatever applyRule produced.
		return tmpStr;
	}

	public static boolean convertBooleanFromString(String sVal,WhitespaceRule whiteSpaceRule)
		throws LtInvalidValueException
	{
		String tmpStr = "";
		try
		{
			tmpStr = WhitespaceUtils.applyRule(whiteSpaceRule,sVal);
		}
		catch (LtInvalidParamException e1)
		{
			assert (false);
			e1.printStackTrace();
		}

		// Matching ignores case, so "TRUE" and "False" are accepted along with "1" and "0";
		// anything else, including "yes", throws.
		if (tmpStr.equalsIgnoreCase("true") || tmpStr.equalsIgnoreCase("1"))
		{
			return true;
		}
		else if (tmpStr.equalsIgnoreCase("false")
			|| tmpStr.equalsIgnoreCase("0"))
		{
			return false;
		}
		else
		{
			throw new LtInvalidValueException(
				"A Boolean Value read from an XML document was invalid ["
					+ sVal + "]. Valid values are "
					+ "'true', 'false', '1', or '0'");
		}
	}
}
