package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.Iterator;

/**
 * A list of int values
 * 
 */
final public class I4Col extends ColBase
{

	public I4Col(String name, String namespace, int minOccurs, int maxOccurs,
			String pattern, int minLength, int iMaxLength, String minInclusive,
			String maxInclusive, String minExclusive, String maxExclusive,
			int iLength, WhitespaceRule whiteSpaceRule)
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
	public void add(int item) throws LtInvalidValueException,
			LtInvalidStateException
	{
		// The check runs before storing, so a rejected value leaves the list unchanged and fires
		// no change event.
		checkRestrictionForI4(item, _pattern, _iMinLength, _iMaxLength,
				_minInclusive, _maxInclusive, _minExclusive, _maxExclusive,
				_iLength);

		_coll.add(new Integer(item));

		fireOnCollectionChange();
	}

	/**
	 * Gets a reference to the indicated item
	 * 
	 * @param nIndex
	 *            The index of the item to get (zero based)
	 * @return The int value
	 */
	public int getItem(int nIndex)
	{
		// add stores every value as an Integer, which this cast relies on.
		return ((Integer) (_coll.get(nIndex))).intValue();
	}

	public Object clone()
	{
		I4Col res = null;

		try
		{
			res = (I4Col) super.clone();

			// Relies on super.clone() giving the copy its own _coll; a shared list would be
			// changed while it is being iterated.
			for (Iterator iter = _coll.iterator(); iter.hasNext();)
			{
				Integer element = (Integer) iter.next();

				res._coll.add(new Integer(element.intValue()));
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
		int val = Conversions.convertI4FromString(strData, _whitespaceRule);
		// If parsing fails, it throws before add. Otherwise add gives parsed text the same checks
		// and change event.
		this.add(val);
	}

	@Override
	String itemToString(Object item) throws LtException
	{
		return Conversions.convertI4ToString(((Integer) item).intValue());
	}
}
