package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.Iterator;

/**
 * A list of unsigned byte values, held as shorts
 * 
 */
final public class UI1Col extends ColBase
{
	public UI1Col(String name, String namespace, int minOccurs, int maxOccurs,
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
	public void add(short item) throws LtInvalidValueException,
			LtInvalidStateException
	{
		// The check runs before storing, so a rejected value leaves the list unchanged and fires
		// no change event.
		checkRestrictionForUI1(item, _pattern, _iMinLength, _iMaxLength,
				_minInclusive, _maxInclusive, _minExclusive, _maxExclusive,
				_iLength);

		// A short can hold the unsigned byte range 0..255, which a Java byte cannot, since a byte
		// stops at 127.
		_coll.add(new Short(item));

		fireOnCollectionChange();
	}

	/**
	 * Gets a reference to the indicated item
	 * 
	 * @param nIndex
	 *            The index of the item to get (zero based)
	 * @return The short value
	 */
	public short getItem(int nIndex)
	{
		return ((Short) (_coll.get(nIndex))).shortValue();
	}

	public Object clone()
	{
		UI1Col res = null;

		try
		{
			res = (UI1Col) super.clone();

			// Relies on super.clone() giving the copy its own _coll; a shared list would be
			// changed while it is being iterated.
			for (Iterator iter = _coll.iterator(); iter.hasNext();)
			{
				Short element = (Short) iter.next();

				res._coll.add(new Short(element.shortValue()));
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
		short val = Conversions.convertUI1FromString(strData, _whitespaceRule);
		// If parsing fails, it throws before add. Otherwise add gives parsed text the same checks
		// and change event.
		add(val);

	}

	@Override
	String itemToString(Object item) throws LtException
	{
		return Conversions.convertUI1ToString(((Short) item).shortValue());
	}
}
