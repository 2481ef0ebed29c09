package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

import java.io.IOException;
import java.util.Iterator;

/**
 * Base of the typed value collections. Each item is written as one element carrying the
 * collection's name and namespace, and the facets are kept for the subclasses' add checks.
 */
public abstract class ColBase extends XmlCollectionBase
{
	protected String _namespace;

	protected String _pattern;
	protected int _iMinLength;
	protected int _iMaxLength;
	protected String _minInclusive;
	protected String _maxInclusive;
	protected String _minExclusive;
	protected String _maxExclusive;
	protected int _iLength;
	protected WhitespaceRule _whitespaceRule;

	public ColBase(String name, String namespace, int minOccurs, int maxOccurs,
			String pattern, int minLength, int maxLength, String minInclusive,
			String maxInclusive, String minExclusive, String maxExclusive,
			int length, WhitespaceRule whitespaceRule)
	{
		setElementName(name);
		_namespace = namespace;
		_minOccurs = minOccurs;
		_maxOccurs = maxOccurs;

		_pattern = pattern;
		_iMinLength = minLength;
		_iMaxLength = maxLength;
		_minInclusive = minInclusive;
		_maxInclusive = maxInclusive;
		_minExclusive = minExclusive;
		_maxExclusive = maxExclusive;
		_iLength = length;
		_whitespaceRule = whitespaceRule;
	}

	/**
	 * Parses one element's text and adds the value, with the same checks as add.
	 */
	abstract void addFromString(String strData) throws LtException;

	/**
	 * Formats one stored item as element text.
	 */
	abstract String itemToString(Object item) throws LtException;

	public String getTargetNamespace()
	{
		return _namespace;
	}

	protected void attributesToXml(XmlTextWriter writer) throws LtException, IOException
	{
	}

	protected void toXml(XmlTextWriter writer, boolean validate, String defaultTargetNamespace) throws LtException, IOException
	{
		// The count is checked before anything is written, so a count failure writes no partial
		// output.
		validateCount();

		for (Iterator iter = _coll.iterator(); iter.hasNext();)
		{
			writer.writeStartElement(getElementName(), _namespace);
			writer.writeString(itemToString(iter.next()));
			writer.writeEndElement();
		}
	}

	/**
	 * Reads consecutive sibling elements that carry the collection's name. Returns the first
	 * element it did not consume, or null when none is left.
	 */
	protected org.w3c.dom.Element fromXml(org.w3c.dom.Element parentNode, org.w3c.dom.Element firstNode) throws LtException
	{
		org.w3c.dom.Element node = firstNode;

		while (node != null && getElementName().equals(node.getLocalName()))
		{
			addFromString(getElementText(node));
			node = moveNextSiblingElement(node);
		}

		return node;
	}
}
