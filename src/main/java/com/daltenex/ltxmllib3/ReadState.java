package com.daltenex.ltxmllib3;

/**
 * Holds the progress of a read: the child element to continue from and the
 * number of elements read so far
 * 
 */
public final class ReadState
{

	/**
	 * The child element that reading should continue from
	 */
	public org.w3c.dom.Element xmlChild = null;

	/**
	 * Running count of elements read so far; it starts at zero.
	 */
	public long elementsRead = 0;
}
