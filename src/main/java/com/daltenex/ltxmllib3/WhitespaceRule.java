/*
 * Defines three fixed instances, Preserve, Replace and Collapse, which WhitespaceUtils.applyRule
 * compares by identity; readResolve keeps that identity across Java serialization.
 */
package com.daltenex.ltxmllib3;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class WhitespaceRule implements Serializable
{

  public static WhitespaceRule Preserve = new WhitespaceRule("Preserve");
  public static WhitespaceRule Replace = new WhitespaceRule("Replace");
  public static WhitespaceRule Collapse = new WhitespaceRule("Collapse");

  private final String name;

  private WhitespaceRule(String s)
  {
    name = s;
  }

  public String toString()
  {
    return name;
  }

  /**
   * serialization
   */
  private Object readResolve()
          throws ObjectStreamException
  {
    // Swaps a deserialized instance for the static instance with the same name; any other name
    // yields null.
    if (name.compareTo("Preserve") == 0)
      return Preserve;
    else if (name.compareTo("Replace") == 0)
      return Replace;
    else if (name.compareTo("Collapse") == 0)
      return Collapse;
    return null;
  }
}
