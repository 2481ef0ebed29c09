package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Streams XML to the wrapped writer while keeping a stack of open elements. Each element's start
 * tag is left open until a child, text or the end tag closes it, so attributes can still be
 * appended.
 */
public final class XmlTextWriter extends FilterWriter {
	public XmlTextWriter(Writer writer, EOLType eolType) {

		super(writer);

		_eolType = eolType;
		// Namespace maps are keyed by URI and map to the prefix, so a URI has only one prefix at a
		// time.
		_namespaceMap = new HashMap();
	}

	public void setDefaultNamespace(String namespaceUri) throws IOException {

		// Before the first element, namespace settings go to writer-level fields that the root
		// element picks up. After that, they go to the open element and are declared on it. That
		// is done only while its start tag is open and its name is prefixed with another URI, so
		// the element keeps its own namespace; otherwise the call is ignored and children in that
		// namespace get a declared prefix of their own.
		if (_currentContext == null)
			_defaultNamespace = namespaceUri;
		else if (isInStartTag(_currentContext) && isPrefixed(_currentContext)
				&& !getNamespaceUri(_currentContext).equals(namespaceUri)) {
			setDefaultNamespace(_currentContext, namespaceUri);
			out.write(" xmlns=\"" + namespaceUri + "\"");
		}
	}

	public void addNamespace(String prefix, String namespaceUri) throws IOException {

		// A URI the open element already maps keeps its prefix, so its end tag still matches.
		if (_currentContext == null)
			_namespaceMap.put(namespaceUri, prefix);
		else if (isInStartTag(_currentContext) && !getNamespaces(_currentContext).containsKey(namespaceUri)) {
			getNamespaces(_currentContext).put(namespaceUri, prefix);
			out.write(" xmlns:" + prefix + "=\"" + namespaceUri + "\"");
		}
	}

	public void formatting(Formatting formatting) {

		_formatMode = formatting;
	}

	public void writeStartDocument() throws IOException {

		// The declaration must precede every element.
		assert (_currentContext == null);

		String xmlVersionAndEncoding = "<?xml version=\"1.0\"?>";
		out.write(xmlVersionAndEncoding + _eolType.toString());
	}

	public void writeEndDocument() throws LtException {

		if (_currentContext != null)
			throw new LtException("An Element has not been closed.");
	}

	public void WriteComment(String comment) throws IOException {

		// An open start tag is closed first, so the comment lands in the element's content.
		if (_currentContext != null && isInStartTag(_currentContext)) {
			setInStartTag(_currentContext, false);
			out.write(">");
		}
		out.write("<!--" + comment + "-->" + _eolType.toString());
	}

	public void writeStartElement(String localName, String namespaceUri)
			throws IOException {

		boolean addedAttribute = false;
		String attributePrefix = "";

		// Closing the parent's start tag here is what makes it a container rather than a
		// self-closing element.
		if (_currentContext != null) {
			// add one to the child count for the parent
			incrementChildCount(_currentContext);
			if (isInStartTag(_currentContext)) {
				setInStartTag(_currentContext, false);
				out.write(">");

				if (_formatMode == Formatting.Indented)
					out.write(_eolType.toString());
			}
		}

		// The parent link turns the contexts into a stack that writeEndElement pops.
		XmlTextWriterContext context = new XmlTextWriterContext(localName);

		setParent(context, _currentContext);

		if (_currentContext != null) {
			setDefaultNamespace(context,
					getDefaultNamespace(_currentContext));
			// The child receives a copy of the parent's map, so a prefix declared on the child goes
			// out of scope when the child closes.
			setNamespaces(context, new HashMap(getNamespaces(_currentContext)));
			setDepth(context, getDepth(_currentContext) + 1);
			setNamespaceUri(context, namespaceUri);
		} else {
			setDefaultNamespace(context, _defaultNamespace);
			// The root starts from a copy of the writer-level map, so addNamespace calls made
			// before it are declared on it.
			setNamespaces(context, new HashMap(_namespaceMap));
			setDepth(context, 0);
			setNamespaceUri(context, namespaceUri);
		}

		setInStartTag(context, true);

		if (_formatMode == Formatting.Indented) {

			for (int i = 0; i < getDepth(context); i++)
				out.write("\t");
		}

		out.write("<");

		// Elements in the empty namespace, or in the inherited default namespace, are written
		// without a prefix.
		if (isPrefixed(context)) {
			// Using a non-default namespace

			if (!getNamespaces(context).containsKey(namespaceUri)) {
				addedAttribute = true;
				// A URI with no prefix gets a generated one and a matching xmlns declaration on
				// this element.
				attributePrefix = generateUniquePrefix(getNamespaces(context));
				getNamespaces(context).put(namespaceUri, attributePrefix);
			}

			out.write(getNamespaces(context).get(namespaceUri).toString());

			out.write(":");
		}

		out.write(localName);

		// Only the root declares the default namespace and every pre-registered prefix.
		// Descendants inherit them.
		if (_currentContext == null) {
			if (_defaultNamespace.length() != 0) {
				out.write(" xmlns=\"");
				out.write(_defaultNamespace);
				out.write("\"");
			}

			for (Iterator it = _namespaceMap.keySet().iterator(); it
					.hasNext();) {
				out.write(" xmlns:");
				Object key = it.next();
				out.write(_namespaceMap.get(key).toString());
				out.write("=\"");
				out.write(key.toString());
				out.write("\"");
			}
		}

		if (addedAttribute) {
			out.write(" xmlns:");
			out.write(attributePrefix);
			out.write("=\"");
			out.write(namespaceUri);
			out.write("\"");
		}

		// The new element becomes current only once its opening text has been written.
		_currentContext = context;
	}

	public void writeString(String text) throws IOException {

		assert (_currentContext != null);

		// Empty text leaves the start tag open, so the element can still self-close.
		if (text.length() == 0)
			return;

		if (isInStartTag(_currentContext)) {
			out.write(">");
			setInStartTag(_currentContext, false);
		}

		writeEscaped(text);		
	}

	public void writeEndElement() throws IOException {

		assert (_currentContext != null);

		// No child or text was written, so the element closes as <name/>.
		if (isInStartTag(_currentContext)) {
			out.write("/>");

			if (_formatMode == Formatting.Indented)
				out.write(_eolType.toString());
		} else {
			// An element holding only text closes on the same line, since it was never broken onto
			// a new one.
			if (_formatMode == Formatting.Indented
					&& getChildCount(_currentContext) > 0) {
				for (int i = getDepth(_currentContext); i > 0; --i) {
					out.write("\t");
				}
			}

			out.write("</");

			if (isPrefixed(_currentContext)) {
				// it's not in the default namespace
				out.write(getNamespaces(_currentContext)
						.get(getNamespaceUri(_currentContext)).toString());

				out.write(":");
			}

			out.write(getLocalName(_currentContext));
			out.write(">");

			if (_formatMode == Formatting.Indented)
				out.write(_eolType.toString());
		}

		// Pops the stack: the parent becomes current again and the closed context is unlinked.
		XmlTextWriterContext parent = getParent(_currentContext);

		setParent(_currentContext, null);

		_currentContext = null;

		_currentContext = parent;
	}

	public void writeAttributeString(String localName, String namespaceUri,
			String value) throws LtException, IOException {

		assert (_currentContext != null);

		// Once '>' has been written, an attribute would land in content, so this is refused.
		if (!isInStartTag(_currentContext))
			throw new LtException("Attributes must be added before elements");

		out.write(" ");

		// A default namespace never applies to attributes, so any namespaced attribute needs a
		// prefix.
		if (namespaceUri.length() > 0) {

			if (!getNamespaces(_currentContext).containsKey(namespaceUri)) {
				String aPrefix = generateUniquePrefix(getNamespaces(_currentContext));
				getNamespaces(_currentContext).put(namespaceUri, aPrefix);

				// The declaration goes before the attribute name. The trailing space separates the
				// two.
				out.write("xmlns:");
				out.write(aPrefix);
				out.write("=\"");
				out.write(namespaceUri);
				out.write("\" ");
			}

			assert (getNamespaces(_currentContext).containsKey(namespaceUri));

			out.write(getNamespaces(_currentContext)
					.get(namespaceUri).toString());

			out.write(":");
		}

		out.write(localName);
		out.write("=\"");

		writeEscaped(value);

		out.write("\"");
	}

	/**
	 * Per-element state: its name, namespace URI, default namespace, shared prefix map, depth,
	 * child count and whether its start tag is still open.
	 */
	private class XmlTextWriterContext {
		XmlTextWriterContext(String localName) {

			_parent = null;
			_defaultNamespace = "";

			_depth = 0;
			_childCount = 0;
			_inStartTag = true;
			_namespaceUri = "";

			_localName = localName;
			_namespaces = new HashMap();
		}

		private String _localName;
		private XmlTextWriterContext _parent;

		private String _defaultNamespace;
		private HashMap _namespaces;

		private int _depth;
		private int _childCount;
		private boolean _inStartTag;

		private String _namespaceUri;
	}

	/**
	 * Escapes character by character. Attribute values are always wrapped in double quotes, so
	 * &quot; keeps them closed.
	 */
	private void writeEscaped(String str) throws IOException {
		
		int len = str.length();
		for (int i = 0; i < len; i++) {
			
			if(str.charAt(i) == '&'){
				out.write("&amp;");
			}else if(str.charAt(i) == '>'){
				out.write("&gt;");
			}else if(str.charAt(i) == '<'){
				out.write("&lt;");
			}else if(str.charAt(i) == '\"'){
				out.write("&quot;");
			}else{
				out.write(str.charAt(i));				
			}
		}

	}

	/**
	 * Returns the first generated prefix not already used as a value in the map: "AA", then "AB",
	 * and so on.
	 */
	private String generateUniquePrefix(HashMap map) {

		int i = 0;

		String nextAttributePrefix = indexToPrefix(i);

		while (map.containsValue(nextAttributePrefix)) {
			i++;
			nextAttributePrefix = indexToPrefix(i);
		}

		return nextAttributePrefix;
	}

	/**
	 * Two letters, base 26. For example, 0 gives "AA", 27 gives "BB" and 675 gives "ZZ".
	 */
	private String indexToPrefix(int i) {

		char[] cArray = new char[2];

		cArray[0] = (char) ('A' + (i / 26));
		cArray[1] = (char) ('A' + (i % 26));

		return new String(cArray);
	}

	private EOLType _eolType = null;
	private Formatting _formatMode = Formatting.None;

	private HashMap _namespaceMap = null;

	private XmlTextWriterContext _currentContext = null;
	private String _defaultNamespace = "";

	private static String setDefaultNamespace(XmlTextWriterContext context, String value) {

		context._defaultNamespace = value;

		return value;
	}

	private static HashMap getNamespaces(XmlTextWriterContext context) {

		return context._namespaces;
	}

	/**
	 * Returns the count before the increment.
	 */
	private static int incrementChildCount(XmlTextWriterContext context) {

		int result = context._childCount;

		context._childCount += 1;

		return result;
	}

	private static boolean isInStartTag(XmlTextWriterContext context) {

		return context._inStartTag;
	}

	private static boolean setInStartTag(XmlTextWriterContext context, boolean value) {

		context._inStartTag = value;

		return value;
	}

	private static XmlTextWriterContext setParent(XmlTextWriterContext context, XmlTextWriterContext value) {

		context._parent = value;

		return value;
	}

	private static String getDefaultNamespace(XmlTextWriterContext context) {

		return context._defaultNamespace;
	}

	private static HashMap setNamespaces(XmlTextWriterContext context, HashMap value) {

		context._namespaces = value;

		return value;
	}

	private static int setDepth(XmlTextWriterContext context, int value) {

		context._depth = value;

		return value;
	}

	private static int getDepth(XmlTextWriterContext context) {

		return context._depth;
	}

	private static String setNamespaceUri(XmlTextWriterContext context, String value) {

		context._namespaceUri = value;

		return value;
	}

	private static int getChildCount(XmlTextWriterContext context) {

		return context._childCount;
	}

	private static String getNamespaceUri(XmlTextWriterContext context) {

		return context._namespaceUri;
	}

	/**
	 * An element is written with a prefix when it is in a namespace other than its default one.
	 */
	private static boolean isPrefixed(XmlTextWriterContext context) {

		return getNamespaceUri(context).length() != 0
				&& !getNamespaceUri(context).equals(getDefaultNamespace(context));
	}

	private static String getLocalName(XmlTextWriterContext context) {

		return context._localName;
	}

	private static XmlTextWriterContext getParent(XmlTextWriterContext context) {

		return context._parent;
	}
}
