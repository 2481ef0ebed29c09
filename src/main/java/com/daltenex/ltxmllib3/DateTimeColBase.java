/*
 * Base for collections of DateTime values, which are kept in the inherited _coll and checked
 * against the column's stored facets before they are accepted. add picks the restriction check
 * that matches the value's own DateTimeType, then appends the value and fires the inherited change
 * event; subclasses parse text through Conversions and then call add. clone copies element by
 * element, so the copy does not share DateTime objects with the original.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

import java.util.Iterator;

public abstract class DateTimeColBase extends ColBase
{
	public DateTimeColBase(String pname,String pnamespace,int pminOccurrs,
		int pmaxOccurrs,String ppattern,int pminLength,int pmaxLength,
		String pminInclusive,String pmaxInclusive,String pminExclusive,
		String pmaxExclusive,int plen,WhitespaceRule whiteSpaceRule)
	{
		super(pname,pnamespace,pminOccurrs,pmaxOccurrs,ppattern,pminLength,
			pmaxLength,pminInclusive,pmaxInclusive,pminExclusive,pmaxExclusive,
			plen,whiteSpaceRule);
	}

	public Object clone()
	{
		try
		{
			DateTimeColBase toCol = (DateTimeColBase) super.clone();

			for (Iterator iter = _coll.iterator();iter.hasNext();)
			{
				DateTime dt = (DateTime) iter.next();

				// Each DateTime is cloned, so a change to an item in one collection does not show
				// in the other.
				toCol._coll.add(dt.clone());
			}

			return toCol;
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
			assert (false);
		}

		// Execution gets here only after a CloneNotSupportedException, so the method either
		// returns a copy or ends in InternalError, never null.
		throw new InternalError();
	}

	public void add(DateTime aVal) throws LtException
	{
		// Restrictions are checked first, with the check of the value's own type, so a refused
		// value never enters the collection and no change event fires.
		DateTimeType type = aVal.getType();
		// Kinds are compared by identity, which relies on DateTimeType instances being shared;
		// dateTime and yearZero both fall through to the final dateTime check.
		if (type == DateTimeType.date)
			checkRestrictionForDate(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		else if (type == DateTimeType.time)
			checkRestrictionForTime(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		else if (type == DateTimeType.gYear)
			checkRestrictionForYear(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		else if (type == DateTimeType.gYearMonth)
			checkRestrictionForYearMonth(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		else if (type == DateTimeType.gMonth)
			checkRestrictionForMonth(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		else if (type == DateTimeType.gMonthDay)
			checkRestrictionForMonthDay(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		else if (type == DateTimeType.gDay)
			checkRestrictionForDay(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		else
			checkRestrictionForDateTime(aVal,_pattern,_iMinLength,_iMaxLength,
				_minInclusive,_maxInclusive,_minExclusive,_maxExclusive,_iLength);
		_coll.add(aVal);
		fireOnCollectionChange();
	}

	/**
	 * Gets the item at position index in the collection.
	 * 
	 * @param index
	 *          the index.
	 */
	public DateTime getItem(int index)
	{
		return (DateTime) _coll.get(index);
	}
}
