package com.intellij.psi.css;

import com.intellij.psi.tree.IElementType;

public interface CssAttributeRSide extends CssElement {
  IElementType getOperatorTokenType();

  /** The value after the operator, unquoted. */
  String getUnescapedValue();
}
