/*
 * Holds XSD gDay values: text is parsed by Conversions.convertDayFromString with the column's
 * whitespace rule, cloned and given to the inherited add, which checks the gDay restrictions;
 * items are written back by convertDayToString.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

public final class DayCol extends DateTimeColBase
{

	public DayCol(String pname, String pnamespace, int pminOccurrs,
			int pmaxOccurrs, String ppattern, int pminLength, int pmaxLength,
			String pminInclusive, String pmaxInclusive, String pminExclusive,
			String pmaxExclusive, int plen, WhitespaceRule whiteSpaceRule)
	{
		super(pname, pnamespace, pminOccurrs, pmaxOccurrs, ppattern,
				pminLength, pmaxLength, pminInclusive, pmaxInclusive, pminExclusive,
				pmaxExclusive, plen, whiteSpaceRule);
	}

	void addFromString(String aStore) throws LtException
	{
		add((DateTime) Conversions.convertDayFromString(aStore, _whitespaceRule)
				.clone());
	}

	String itemToString(Object objItem) throws LtException
	{
		return Conversions.convertDayToString((DateTime) objItem);
	}
}
