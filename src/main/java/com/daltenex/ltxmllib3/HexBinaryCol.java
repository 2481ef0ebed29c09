package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.Iterator;

/**
 * A list of hexBinary values
 * 
 */
final public class HexBinaryCol extends ColBase
{

	/**
	 * Passes every facet straight to ColBase and does no checks of its own.
	 */
	public HexBinaryCol(String name, String namespace, int minOccurs,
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
	public void add(BinaryData item) throws LtInvalidValueException,
			LtInvalidStateException
	{
		// The check runs before storing, so a rejected value leaves the list unchanged and fires
		// no change event.
		checkRestrictionForHexBinary(item, _pattern, _iMinLength, _iMaxLength,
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
	 * @return The BinaryData value
	 */
	public BinaryData getItem(int nIndex)
	{
		return (BinaryData) (_coll.get(nIndex));
	}

	public Object clone()
	{
		HexBinaryCol res = null;

		try
		{
			res = (HexBinaryCol) super.clone();

			// Relies on super.clone() giving the copy its own _coll; a shared list would be
			// changed while it is being iterated.
			for (Iterator iter = _coll.iterator(); iter.hasNext();)
			{
				BinaryData element = (BinaryData) iter.next();

				// Stores a new BinaryData built from each element, not the element itself.
				res._coll.add(new BinaryData(element));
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
		BinaryData b = Conversions.convertHexBinaryFromString(strData,
				_whitespaceRule);
		// If parsing fails, it throws before add. Otherwise add gives parsed text the same checks
		// and change event.
		add(b);
	}

	@Override
	String itemToString(Object item) throws LtException
	{
		return Conversions.convertHexBinaryToString((BinaryData) item);
	}
}
