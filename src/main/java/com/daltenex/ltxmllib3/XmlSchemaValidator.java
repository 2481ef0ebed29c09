/*
 * Checks typed values against XML Schema style facets and supplies helpers for walking a DOM tree.
 * Namespace checks test a URI against a space-separated wildcard list, and isNamespaceMatch turns
 * the thrown LtInvalidNamespaceException into a boolean. The DOM helpers find element siblings,
 * read the first text of an element, find the in-scope namespace by climbing ancestors and
 * recognise xsi and xmlns attributes. The check methods share one facet parameter list, parse
 * string bounds through Conversions on every call and report failure only by throwing
 * LtInvalidValueException. The last two methods pass events and a creator comment to LicenseCheck
 * and an XmlTextWriter.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.io.IOException;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Holds only static members, so it is used without an instance; its one field is read only by
 * logEvent.
 */
class XmlSchemaValidator {

	/**
	 * Passed unchanged as the first argument of the LicenseCheck.validateKey call made by
	 * logEvent.
	 */
	private static String productKey = "LXDB3";

	/**
	 * Returns as soon as one token of namespaceList accepts namespaceUri, and throws if none does.
	 * Tokens come from splitting on a single space. ##other accepts any URI unequal to
	 * targetNamespace, and that includes the no-namespace value "": with list "##other" and target
	 * "urn:a", a URI of "" passes and "urn:a" throws. A null namespaceList fails with
	 * NullPointerException. So does a null namespaceUri, once a token other than ##any is tested.
	 */
	static void checkNamespace(String namespaceUri, String namespaceList, String targetNamespace) throws LtInvalidNamespaceException {
		String[] namespaces = namespaceList.split(" ");
		for (int i = 0; i < namespaces.length; i++) {
			// ##any accepts everything, even a null URI, because it returns before equals is ever
			// called on namespaceUri.
			if (namespaces[i].equals("##any")) {
				return; // Always matches
			}

			if (namespaces[i].equals("##other")) {
				if (!namespaceUri.equals(targetNamespace)) {
					return;
				}
			} else if (namespaces[i].equals("##local")) {
				// ##local means no namespace, which this code represents by the empty string
				// rather than null; resolveNamespaceUri yields the same "" for that case.
				if (namespaceUri.equals("")) {
					return;
				}
			} else if (namespaces[i].equals("##targetNamespace")) {
				// With a null targetNamespace the equals call here is always false, so
				// ##targetNamespace never matches and ##other always does.
				if (namespaceUri.equals(targetNamespace)) {
					return;
				}
			} else {
				// namespaceUri must be non-null, because equals is called on it.
				if (namespaceUri.equals(namespaces[i])) {
					return;
				}
			}
		}

		// The message carries the URI, the unsplit list and the target namespace.
		throw new LtInvalidNamespaceException("Invalid namespace [" + namespaceUri + "]. The namespace must be one of [" + namespaceList + "] where the target namespace is [" + targetNamespace
				+ "]");
	}

	/**
	 * Tests the same space-separated list as checkNamespace, so reading accepts exactly what adding
	 * accepts, and reports the result instead of throwing.
	 */
	static boolean isNamespaceMatch(String namespaceUri, String namespaceList, String targetNamespace) {
		// Only LtInvalidNamespaceException is caught, so a NullPointerException from a null list
		// or URI still reaches the caller.
		try {
			checkNamespace(namespaceUri, namespaceList, targetNamespace);
			return true;
		} catch (LtInvalidNamespaceException e) {
			return false;
		}
	}

	/**
	 * Climbs parent links until a node has a non-null, non-empty namespace URI and returns that
	 * URI. If it runs off the top it returns "", the no-namespace marker that checkNamespace tests
	 * for ##local. Example: an unqualified element inside an element in "urn:x" resolves to
	 * "urn:x". A DOM Attr has no parent node, so an attribute with no namespace of its own
	 * resolves to "" rather than to its owner element's namespace. The recursion depth equals the
	 * node's depth in the tree.
	 */
	static String resolveNamespaceUri(Node curNode) {
		if (curNode.getNamespaceURI() != null && !curNode.getNamespaceURI().equals("")) {
			return curNode.getNamespaceURI();
		}

		// The document level
		if (curNode.getParentNode() == null) {
			return "";
		}

		return resolveNamespaceUri(curNode.getParentNode());
	}

	/**
	 * Returns n itself if it is an element; otherwise it returns the next element among the
	 * following siblings, or null when there is none or n is null. Passing a node's first child
	 * gives that node's first child element. Pairing this with nextElement walks every child
	 * element in document order and skips text, comments and processing instructions.
	 */
	static org.w3c.dom.Element firstElement(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}

		return ((org.w3c.dom.Element) n);
	}

	/**
	 * Unlike firstElement, never returns n itself: it always steps at least once, so repeated
	 * calls move through the element siblings and end with null. n must be non-null, because
	 * getNextSibling is called before any check.
	 */
	static org.w3c.dom.Element nextElement(Node n) {
		do {
			n = n.getNextSibling();
		} while (n != null && n.getNodeType() != Node.ELEMENT_NODE);

		return ((org.w3c.dom.Element) n);
	}

	/**
	 * Scans the children in order and returns the value of the first text or CDATA child, so any
	 * child elements or comments before it are skipped. The cast to Text holds for both node types
	 * because a DOM CDATASection is a Text. An element with only child elements, or with no
	 * children, yields "", the same result as an explicitly empty text.
	 */
	static String getElementText(org.w3c.dom.Element elem) {
		NodeList textNodes = elem.getChildNodes();
		int textNodeSize = textNodes.getLength();
		for (int t = 0; t < textNodeSize; t++) {
			Node aTextNode = textNodes.item(t);
			if (aTextNode.getNodeType() == Node.TEXT_NODE || aTextNode.getNodeType() == Node.CDATA_SECTION_NODE) {
				// Only the first text or CDATA child is returned, so text split by a comment or
				// child element is cut short: <a>x<!--c-->y</a> gives "x".
				return ((Text) aTextNode).getNodeValue();
			}
		}

		// This will happen if there is no text node as a child or the tag is of the form <a></a>
		return "";
	}

	/**
	 * Returns true for namespace declarations and for the xsi attributes type, schemaLocation and
	 * noNamespaceSchemaLocation. Examples: xmlns:p="urn:p" lies in the xmlns namespace with prefix
	 * xmlns and passes, and a default xmlns="urn:p" passes by its local name. xsi:nil returns
	 * false because its local name is not listed. An attribute with no namespace URI, as made by a
	 * parser that is not namespace aware, always returns false.
	 */
	static boolean isXsiAttribute(Attr attr) throws LtInvalidValueException {
		if (attr.getNamespaceURI() != null) {

			// Either namespace qualifies for both tests below, so the prefix test and the
			// local-name test are not tied to one of the two namespaces.
			if (attr.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema-instance") || attr.getNamespaceURI().equals("http://www.w3.org/2000/xmlns/")) {
				if ((attr.getPrefix() != null && attr.getPrefix().equals("xmlns")) || attr.getLocalName().equals("xmlns")) {
					return true;
				}

				if (attr.getLocalName().equals("type") || attr.getLocalName().equals("schemaLocation") || attr.getLocalName().equals("noNamespaceSchemaLocation")) {

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Passes only when getLength() meets every length facet that is set. -1 marks a facet as
	 * unset, so 0 is a real bound, and minLength 0 accepts every value. Example: with minLength 2,
	 * maxLength 4 and a value of length 5, the first test passes and the second fails. The third
	 * test is then skipped through bValid, and the exception shows the value as a hex string.
	 */
	static final void checkBinaryLength(BinaryData value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		int valLength = value.getLength();

		// Each test runs only while bValid is still true, so the first failing facet decides the
		// result.
		if (bValid && minLength > -1) {
			bValid = valLength >= minLength;
		}

		if (bValid && maxLength > -1) {
			bValid = valLength <= maxLength;
		}

		if (bValid && length > -1) {
			bValid = valLength == length;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value.getAsHexString() + "]");
		}
	}

	/**
	 * Applies the same three length facets as checkBinaryLength, with -1 again meaning unset. A
	 * length facet that conflicts with the min or max bounds rejects every value, for example
	 * length 3 with maxLength 2.
	 */
	static final void checkByteArrayLength(BinaryData value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		int valLength = value.getLength();

		if (bValid && minLength > -1) {
			bValid = valLength >= minLength;
		}

		if (bValid && maxLength > -1) {
			bValid = valLength <= maxLength;
		}

		if (bValid && length > -1) {
			bValid = valLength == length;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value.getAsHexString() + "]");
		}
	}

	/**
	 * Passes when value meets each of the four bound facets that is non-empty. An empty string
	 * means the bound is absent, and a null one throws NullPointerException from length(). Each
	 * present bound is parsed by Conversions.convertI1FromString with WhitespaceRule.Collapse on
	 * every call. Example: value 10 passes with minInclusive "10" but fails with minExclusive
	 * "10", since 10 > 10 is false.
	 */
	static final void checkByteRange(byte value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertI1FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertI1FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		// Exclusive bounds are tested after inclusive ones. When both bounds of a pair are set,
		// the stricter one decides.
		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertI1FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertI1FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same four-bound test as checkByteRange, with each bound parsed by convertI2FromString.
	 */
	static final void checkShortRange(short value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertI2FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertI2FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertI2FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertI2FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Bounds are parsed by convertI4FromString. Example: with minInclusive "1" and maxExclusive
	 * "100", the values 1 and 99 pass, 0 fails the first test and 100 fails the last.
	 */
	static final void checkIntRange(int value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertI4FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertI4FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertI4FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertI4FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same four-bound test, with each bound parsed by convertI8FromString.
	 */
	static final void checkLongRange(long value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertI8FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertI8FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertI8FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertI8FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * An unsigned byte arrives as a short, so its whole range of 0 to 255 compares with ordinary
	 * signed operators. Bounds are parsed by convertUI1FromString.
	 */
	static final void checkUnsignedByteRange(short value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertUI1FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertUI1FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertUI1FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertUI1FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * An unsigned short arrives as an int, which holds 0 to 65535 without sign trouble. Bounds are
	 * parsed by convertUI2FromString.
	 */
	static final void checkUnsignedShortRange(int value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertUI2FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertUI2FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertUI2FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertUI2FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * An unsigned int arrives as a long, which holds 0 to 4294967295 without sign trouble. Bounds
	 * are parsed by convertUI4FromString.
	 */
	static final void checkUnsignedIntRange(long value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertUI4FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertUI4FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertUI4FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertUI4FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Takes the value as a long, like checkLongRange, but parses its bounds with
	 * convertUI8FromString.
	 */
	static final void checkUnsignedLongRange(long value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertUI8FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertUI8FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertUI8FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertUI8FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * A NaN value fails whenever any bound is set, because every Java comparison with NaN is
	 * false. With no bounds set, NaN passes. Bounds are parsed by convertR4FromString.
	 */
	static final void checkFloatRange(float value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertR4FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertR4FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertR4FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertR4FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same as checkFloatRange but in double precision, with bounds parsed by convertR8FromString;
	 * the NaN behaviour is the same.
	 */
	static final void checkDoubleRange(double value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value >= Conversions.convertR8FromString(minInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value <= Conversions.convertR8FromString(maxInclusive, WhitespaceRule.Collapse);
		}

		if (bValid && minExclusive.length() > 0) {
			bValid = value > Conversions.convertR8FromString(minExclusive, WhitespaceRule.Collapse);
		}

		if (bValid && maxExclusive.length() > 0) {
			bValid = value < Conversions.convertR8FromString(maxExclusive, WhitespaceRule.Collapse);
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Compares through Duration.compareTo, which returns a CompareResult rather than an int.
	 * Inclusive bounds reject only a definite lessThan or greaterThan. Exclusive bounds accept
	 * greaterThan or lessThan plus indeterminate, so an indeterminate comparison passes every
	 * bound. Any other result, such as equality, passes the inclusive bounds and fails the
	 * exclusive ones.
	 */
	static final void checkDurationRange(Duration value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDurationFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDurationFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			// The parsed bound is kept in a local because compareTo may be called on it twice.
			Duration excDate = Conversions.convertDurationFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			Duration excDate = Conversions.convertDurationFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same bound logic as checkDurationRange, applied to DateTime values, with bounds parsed by
	 * convertMonthDayFromString.
	 */
	static final void checkMonthDayRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertMonthDayFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertMonthDayFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertMonthDayFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertMonthDayFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same bound logic, with bounds parsed by convertDayFromString.
	 */
	static final void checkDayRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDayFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDayFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertDayFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertDayFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same bound logic, with bounds parsed by convertMonthFromString.
	 */
	static final void checkMonthRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertMonthFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertMonthFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertMonthFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertMonthFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same bound logic, with bounds parsed by convertYearFromString.
	 */
	static final void checkYearRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertYearFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertYearFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertYearFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertYearFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Bounds are parsed by convertDateTimeFromString. Example with only maxExclusive set: a value
	 * comparing lessThan or indeterminate passes, and one comparing greaterThan or equal throws.
	 */
	static final void checkDateTimeRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDateTimeFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDateTimeFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertDateTimeFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertDateTimeFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same bound logic, with bounds parsed by convertYearMonthFromString.
	 */
	static final void checkYearMonthRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertYearMonthFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertYearMonthFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertYearMonthFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertYearMonthFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same bound logic, with bounds parsed by convertDateFromString.
	 */
	static final void checkDateRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDateFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertDateFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertDateFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertDateFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Same bound logic, with bounds parsed by convertTimeFromString.
	 */
	static final void checkTimeRange(DateTime value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		if (bValid && minInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertTimeFromString(minInclusive, WhitespaceRule.Collapse)) != CompareResult.lessThan;
		}

		if (bValid && maxInclusive.length() > 0) {
			bValid = value.compareTo(Conversions.convertTimeFromString(maxInclusive, WhitespaceRule.Collapse)) != CompareResult.greaterThan;
		}

		if (bValid && minExclusive.length() > 0) {
			DateTime excDate = Conversions.convertTimeFromString(minExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.greaterThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (bValid && maxExclusive.length() > 0) {
			DateTime excDate = Conversions.convertTimeFromString(maxExclusive, WhitespaceRule.Collapse);
			bValid = value.compareTo(excDate) == CompareResult.lessThan || value.compareTo(excDate) == CompareResult.indeterminate;
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Checks the three length facets first, then the regular expression, and throws if any of them
	 * fails. Length is String.length(), counted in UTF-16 units, so a character outside the Basic
	 * Multilingual Plane counts as two. Pattern.matches compiles the pattern on each call and must
	 * match the entire value: "[0-9]{3}" accepts "123" and rejects "1234". An empty pattern skips
	 * the regex test.
	 */
	static final void checkStringPattern(String value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		boolean bValid = true;

		int valLength = value.length();

		if (bValid && minLength > -1) {
			bValid = valLength >= minLength;
		}

		if (bValid && maxLength > -1) {
			bValid = valLength <= maxLength;
		}

		if (bValid && length > -1) {
			bValid = valLength == length;
		}

		if (bValid && pattern.length() > 0) {
			try {
				bValid = Pattern.matches(pattern, value);
			} catch (PatternSyntaxException e) {
				// A pattern that cannot be parsed is ignored and the value passes.
			}
		}

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Shares the parameter list of the other check methods and returns normally for both boolean
	 * values.
	 */
	static final void checkBooleanValue(boolean value, String pattern, int minLength, int maxLength, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive, int length)
			throws LtInvalidValueException {

		// Every boolean value is valid
		boolean bValid = true;

		if (!bValid) {
			throw new LtInvalidValueException("Invalid Value - [" + value + "]");
		}
	}

	/**
	 * Passes the category, message and details to LicenseCheck.validateKey along with productKey,
	 * and adds nothing of its own.
	 */
	static void logEvent(String category, String eventMessage, String details) {
		LicenseCheck.validateKey(productKey, category, eventMessage, details);
	}

	/**
	 * Writes one creator comment through writer.WriteComment, ending with
	 * LicenseCheck.getLicenseInfo(), at the writer's current position. The comment is skipped only
	 * when isLicensed() and hasError() are both true, and is written in every other state. An
	 * IOException from the writer propagates to the caller.
	 */
	static void writeCreatedComment(XmlTextWriter writer) throws IOException {
		if (!LicenseCheck.isLicensed() || !LicenseCheck.hasError()) {
			writer.WriteComment("Created by Acme Schema Toolkit (www.acme-tools.example) for " + LicenseCheck.getLicenseInfo());
		}
	}
}
