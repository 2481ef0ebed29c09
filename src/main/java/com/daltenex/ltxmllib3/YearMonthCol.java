package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

public final class YearMonthCol extends DateTimeColBase {

	public YearMonthCol(String name, String nameSpace, int minOccurs,
			int maxOccurs, String defaultValue, int minLength, int maxLength,
			String regExPattern, String minValue, String maxValue,
			String fixed, int flags, WhitespaceRule wsRule) {

		super(name, nameSpace, minOccurs, maxOccurs, defaultValue, minLength,
				maxLength, regExPattern, minValue, maxValue, fixed, flags,
				wsRule);
	}

	/**
	 * Stores a clone, so the collection keeps a separate instance from the one the conversion
	 * returned.
	 */
	void addFromString(String val) throws LtException {
		add((DateTime) Conversions.convertYearMonthFromString(val,
				_whitespaceRule).clone());
	}

	/**
	 * The value must be a DateTime, and only its year and month are formatted.
	 */
	String itemToString(Object value) throws LtException {
		return Conversions.convertYearMonthToString((DateTime) value);
	}

}
