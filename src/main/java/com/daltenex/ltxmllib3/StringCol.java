package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.Iterator;

/**
 * A list of String values
 * 
 */
final public class StringCol extends ColBase
{
	public StringCol(String name, String namespace, int minOccurs,
			int maxOccurs, String pattern, int minLength, int iMaxLength,
			String minInclusive, String maxInclusive, String minExclusive,
			String maxExclusive, int iLength, WhitespaceRule whiteSpaceRule)
	{
		super(name, namespace, minOccurs, maxOccurs, pattern, minLength,
				iMaxLength, minInclusive, maxInclusive, minExclusive,
				maxExclusive, iLength, whiteSpaceRule);

	}

	/**
	 * Adds an item to the collection
	 * 
	 * @param item
	 *            Reference to the item object to be added
	 */
	public void add(String item) throws LtInvalidValueException,
			LtInvalidStateException
	{
		// The check runs before storing, so a rejected value leaves the list unchanged and fires
		// no change event.
		checkRestrictionForString(item, _pattern, _iMinLength, _iMaxLength,
				_minInclusive, _maxInclusive, _minExclusive, _maxExclusive,
				_iLength);

		_coll.add(item);

		fireOnCollectionChange();
	}

	/**
	 * Gets a reference to the indicated item
	 * 
	 * @param nIndex
	 *            The index of the item to get (zero based)
	 * @return The String value
	 */
	public String getItem(int nIndex)
	{
		return (String) (_coll.get(nIndex));
	}

	public Object clone()
	{
		StringCol res = null;

		try
		{
			res = (StringCol) super.clone();

			// Relies on super.clone() giving the copy its own _coll; a shared list would be
			// changed while it is being iterated.
			for (Iterator iter = _coll.iterator(); iter.hasNext();)
			{
				Object element = iter.next();

				// Adds the same String references; Java strings are immutable, so neither list can
				// alter a value the other holds.
				res._coll.add(element);
			}
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
			assert (false); // we will never call this
			// Throwing here means clone never returns null.
			throw new InternalError();
		}

		return res;
	}

	@Override
	void addFromString(String strData) throws LtException
	{
		String val = Conversions.convertStringFromString(strData,
				_whitespaceRule);
		// If parsing fails, it throws before add. Otherwise add gives parsed text the same checks
		// and change event.
		add(val);
	}

	@Override
	String itemToString(Object item) throws LtException
	{
		return Conversions.convertStringToString((String) item);
	}
}
