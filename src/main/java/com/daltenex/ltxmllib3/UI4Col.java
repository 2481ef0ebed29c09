/*
 * Holds a list of long values as boxed Long items, one per repeated element. Values enter through
 * add, either directly or from text via addFromString, which converts using the column's
 * whitespace rule. add checks each value against the restriction fields before storing it and
 * notifies listeners afterwards. itemToString turns a stored item back into text, and clone
 * returns a copy that has its own Long items.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.Iterator;

/////////////////////////////////////////////////////////////////////////////
// Column of values of class Long
/////////////////////////////////////////////////////////////////////////////
public final class UI4Col extends ColBase
{
  public UI4Col(
          String elementName,
          String elementNamespace,
          int minOccurs,
          int maxOccurs,
          String pattern,
          int iMinLength,
          int iMaxLength,
          String minInclusive,
          String maxInclusive,
          String minExclusive,
          String maxExclusive,
          int iLength,
          WhitespaceRule whitespaceRule)
  {
    super(elementName, elementNamespace, minOccurs, maxOccurs, pattern, iMinLength, iMaxLength, minInclusive, maxInclusive, minExclusive, maxExclusive, iLength, whitespaceRule);
  }

  public void add(long iValue) throws LtInvalidValueException, LtInvalidStateException
  {
    // If this check throws, nothing is stored and no change event fires.
    checkRestrictionForUI4(iValue, _pattern, _iMinLength, _iMaxLength, _minInclusive, _maxInclusive, _minExclusive, _maxExclusive, _iLength);
    _coll.add(new Long(iValue));
    fireOnCollectionChange();
  }

  public long getItem(int index)
  {
    return ((Long) _coll.get(index)).longValue();
  }

  public Object clone()
  {
    try
    {
      UI4Col copy = (UI4Col) super.clone();

      //now populate this copy with a copy of all the items
      Iterator i = _coll.iterator();
      while (i.hasNext())
      {
        Long val = (Long) i.next();
        // Items go straight into the copy's list, so the copy fires no change events while it is
        // being filled.
        copy._coll.add(new Long(val.longValue()));
      }

      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
      assert false;
      throw new InternalError();
    }
  }

  void addFromString(String valueAsString) throws LtException
  {
    // Calling add here applies the same restriction check and change event as a direct call.
    add(Conversions.convertUI4FromString(valueAsString, _whitespaceRule));
  }

  String itemToString(Object item) throws LtException
  {
    return Conversions.convertUI4ToString((Long) item);
  }
}
