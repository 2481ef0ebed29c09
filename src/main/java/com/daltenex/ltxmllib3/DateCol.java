/*
 * Holds XSD date values: text is parsed by Conversions.convertDateFromString with the column's
 * whitespace rule and given to the inherited add, which checks the date restrictions.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

public final class DateCol extends DateTimeColBase
{
	public DateCol(String pname,String pnamespace,int pminOccurrs,
		int pmaxOccurrs,String ppattern,int pminLength,int pmaxLength,
		String pminInclusive,String pmaxInclusive,String pminExclusive,
		String pmaxExclusive,int plen,WhitespaceRule whiteSpaceRule)
	{
		super(pname,pnamespace,pminOccurrs,pmaxOccurrs,ppattern,pminLength,
			pmaxLength,pminInclusive,pmaxInclusive,pminExclusive,pmaxExclusive,
			plen,whiteSpaceRule);
	}

	void addFromString(String aStore) throws LtException
	{
		add(Conversions.convertDateFromString(aStore,_whitespaceRule));
	}

	String itemToString(Object objItem) throws LtException
	{
		// convertDateToString throws if the stored item is not of kind date.
		return Conversions.convertDateToString((DateTime) objItem);
	}
}
