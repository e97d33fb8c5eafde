/*
 * Factories for OR grammar nodes whose children are plain keyword values, one group per CSS value
 * type; each call builds a fresh node.
 */
package com.intellij.psi.css.impl.util.table;

/** Keyword groups the tables name by value type. */
public class CssExpandedValue {
  private CssExpandedValue() {
  }

  /**
   * Each keyword becomes its own child, added in argument order; no arguments give an OR node with
   * no children.
   */
  private static CssPropertyValueImpl keywords(String... keywords) {
    CssPropertyValueImpl value = new CssPropertyValueImpl(CssTableValue.Type.OR);
    for (String keyword : keywords) value.addChild(new CssPropertyValueImpl(keyword));
    return value;
  }

  public static CssPropertyValueImpl createBorderStyleValue() {
    return keywords("none", "hidden", "dotted", "dashed", "solid", "double", "groove", "ridge", "inset", "outset");
  }

  public static CssPropertyValueImpl createGenericFontFamilyValue() {
    return keywords("serif", "sans-serif", "cursive", "fantasy", "monospace");
  }

  public static CssPropertyValueImpl createAbsoluteSizeValue() {
    return keywords("xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large");
  }

  public static CssPropertyValueImpl createRelativeSizeValue() {
    return keywords("larger", "smaller");
  }

  public static CssPropertyValueImpl createOverflowValue() {
    return keywords("visible", "hidden", "scroll", "auto");
  }
}
