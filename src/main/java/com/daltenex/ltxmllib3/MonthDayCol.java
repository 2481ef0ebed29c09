/*
 * Holds a list of month-day values. Each piece of text is converted with the collection's
 * whitespace rule into a DateTime for the inherited add, and stored items are formatted back with
 * the month-day converter.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

/**
 * A list of month-day values
 * 
 */
final public class MonthDayCol extends DateTimeColBase
{
	public MonthDayCol(String name, String namespace, int minOccurs,
			int maxOccurs, String pattern, int minLength, int iMaxLength,
			String minInclusive, String maxInclusive, String minExclusive,
			String maxExclusive, int iLength, WhitespaceRule whiteSpaceRule)
	{
		super(name, namespace, minOccurs, maxOccurs, pattern, minLength,
				iMaxLength, minInclusive, maxInclusive, minExclusive,
				maxExclusive, iLength, whiteSpaceRule);

	}

	@Override
	void addFromString(String strData) throws LtException
	{
		DateTime date = Conversions.convertMonthDayFromString(strData,
				_whitespaceRule);
		add((DateTime) date.clone());
	}

	@Override
	String itemToString(Object item) throws LtException
	{
		// Any item that is not a DateTime fails this cast with a ClassCastException.
		return Conversions.convertMonthDayToString((DateTime) item);
	}
}
