/*
 * A single callback that takes a collection; implementations may throw LtInvalidStateException.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;

public interface CollectionEventListener {

   public void OnChange(XmlCollectionBase item) throws LtInvalidStateException;
}
