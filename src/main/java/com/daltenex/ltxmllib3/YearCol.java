package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

public final class YearCol extends DateTimeColBase {

	public YearCol(String name, String nameSpace, int minOccurs, int maxOccurs,
			String defaultValue, int minLength, int maxLength,
			String regExPattern, String minValue, String maxValue, String fixed,
			int flags, WhitespaceRule wsRule) {

		super(name, nameSpace, minOccurs, maxOccurs, defaultValue, minLength,
				maxLength, regExPattern, minValue, maxValue, fixed, flags,
				wsRule);
	}

	/**
	 * Stores a clone, so the collection holds its own instance rather than the one the conversion
	 * returned.
	 */
	void addFromString(String val) throws LtException {
		add((DateTime) Conversions.convertYearFromString(val, _whitespaceRule)
				.clone());
	}

	/**
	 * The value must be a DateTime. Any other type fails the cast.
	 */
	String itemToString(Object value) throws LtException {
		return Conversions.convertYearToString((DateTime) value);
	}

}
