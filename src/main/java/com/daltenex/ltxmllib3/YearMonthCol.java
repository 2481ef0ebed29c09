/*
 * Holds year-month values: addFromString parses text under the collection's whitespace rule and
 * adds a clone of the parsed DateTime, and itemToString formats a stored value back as a year and
 * month. The constructor hands every facet to the base class unchanged.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

public final class YearMonthCol extends DateTimeColBase {

	public YearMonthCol(String name, String nameSpace, int minOccurs,
			int maxOccurs, String pattern, int minLength, int maxLength,
			String minInclusive, String maxInclusive, String minExclusive,
			String maxExclusive, int length, WhitespaceRule wsRule) {

		super(name, nameSpace, minOccurs, maxOccurs, pattern, minLength,
				maxLength, minInclusive, maxInclusive, minExclusive, maxExclusive, length,
				wsRule);
	}

	void addFromString(String val) throws LtException {
		add((DateTime) Conversions.convertYearMonthFromString(val,
				_whitespaceRule).clone());
	}

	String itemToString(Object value) throws LtException {
		return Conversions.convertYearMonthToString((DateTime) value);
	}

}
