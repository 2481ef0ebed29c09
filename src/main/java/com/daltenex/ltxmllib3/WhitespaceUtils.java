/*
 * Applies XML whitespace handling to strings. preserve leaves text unchanged. replace turns tab,
 * carriage return and line feed into spaces. collapse runs replace, then merges runs of spaces and
 * trims the ends. applyRule picks one of these by rule.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtInvalidParamException;

public final class WhitespaceUtils
{
  //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public static String preserve(String src)
  {
    return src;
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public static String replace(String src)
  {
    // Each character is swapped one for one, so the length is kept: "a", tab, "b", newline becomes
    // "a b " with four characters.
    return src.replace('\t', ' ')
            .replace('\r', ' ')
            .replace('\n', ' ');
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public static String collapse(String src)
  {
    // After replace, each run of spaces becomes one space and the ends are trimmed, so
    // " a\t\tb " becomes "a b".
    return replace(src).replaceAll(" +", " ").trim();
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public static String applyRule(WhitespaceRule rule, String value) throws LtInvalidParamException
  {
    // Rules are matched by identity against the three static instances; null or any other object
    // throws LtInvalidParamException.
    if (rule == WhitespaceRule.Collapse)
      return collapse(value);
    else if (rule == WhitespaceRule.Preserve)
      return preserve(value);
    else if (rule == WhitespaceRule.Replace)
      return replace(value);
    else
      throw new LtInvalidParamException("Unknown WhitespaceRule " + rule);
  }
}
