/*
 * Base for collections of XML items, holding the items in one list and the change listeners in
 * another. remove checks the index, deletes the item, then notifies each listener through
 * XmlObjectBase.fireCollectionChange. Subclasses can call the protected fireOnCollectionChange
 * after they change the list. validateCount compares the item count with minOccurs and maxOccurs,
 * where a maximum of -1 means no limit.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidParamException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtValidationException;

import java.util.ArrayList;
import java.util.Iterator;

/////////////////////////////////////////////////////////////////////////////
// MACRO base class for generated collections base
public abstract class XmlCollectionBase extends XmlObjectBase
{
  protected ArrayList _coll;
  protected ArrayList _eventSinks;
  protected int _minOccurs;
  protected int _maxOccurs;

  /**
   * Constructors
   */
  protected XmlCollectionBase()
  {
    _coll = new ArrayList();
    _eventSinks = new ArrayList();
    _minOccurs = 0;
    _maxOccurs = -1; //meaning infinite
  }

  public Object clone() throws CloneNotSupportedException
  {
    try
    {
      XmlCollectionBase copy = (XmlCollectionBase) super.clone();
      // The copy gets new empty lists, so it shares neither items nor listeners with the original
      // and starts with no listeners.
      copy._coll = new ArrayList();
      copy._eventSinks = new ArrayList();

      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
      assert false;
      throw new InternalError();
    }
  }

  public int count()
  {
    return _coll.size();
  }

  public void clear()
  {
    try
    {
      // Removing index 0 until the list is empty fires one change event per item, so three items
      // give three events.
      while (count() > 0)
        remove(0);
    }
    catch (LtException e)
    {
      //should be impossible
      assert false;

    }
  }

  /**
   * Access an item via an index
   */
  public Object get(int i)
  {
    return _coll.get(i);
  }

  public void remove(int i) throws LtInvalidParamException, LtInvalidStateException
  {
    if (i > (count() - 1) || i < 0)
      throw new LtInvalidParamException("index " + i + "is out of range, use 0 - " + count());

    // The item is removed before listeners run, so if one of them throws, the removal still
    // stands.
    _coll.remove(i);
    fireOnCollectionChange();
  }

  /**
   * @throws LtValidationException
   */
  public void validateCount() throws LtValidationException
  {
    // For example, with maxOccurs 2 and three items this throws; with -1 the maximum check is
    // skipped.
    if ((count() > _maxOccurs) && (_maxOccurs != -1))
      throw new LtValidationException("The Maximum number of [" + getElementName() + "] elements allowed in this collection is " + _maxOccurs);
    if (count() < _minOccurs)
      throw new LtValidationException("The Minimum number of [" + getElementName() + "] elements allowed in this collection is " + _minOccurs);
  }

  public XmlObjectBase getBase()
  {
    return this;
  }

  /**
   * Iterator
   */
  public final Iterator getIterator()
  {
    return _coll.iterator();
  }

  /**
   * EVENTING
   * @throws LtInvalidStateException
   */
  protected void fireOnCollectionChange() throws LtInvalidStateException
  {
    //notify event eventSinks
    Iterator i = _eventSinks.iterator();
    // An LtInvalidStateException from one sink ends the loop, so the remaining sinks are not
    // notified.
    while (i.hasNext())
    {
      XmlObjectBase eventSink = (XmlObjectBase) i.next();
      XmlObjectBase.fireCollectionChange(eventSink, this);
    }
  }

  public void addEventListener(XmlObjectBase eventSink)
  {
    // Duplicates are allowed, and a sink added twice is notified twice for each change.
    _eventSinks.add(eventSink);
  }

  public void removeEventListener(XmlObjectBase eventSink)
  {
    _eventSinks.remove(eventSink);
  }
}
