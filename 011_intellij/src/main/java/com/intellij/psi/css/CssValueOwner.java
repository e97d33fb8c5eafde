package com.intellij.psi.css;

import com.intellij.openapi.util.TextRange;

/** An element that holds a value term list: a declaration or a function call. */
public interface CssValueOwner extends CssElement {
  CssTermList getValue();

  TextRange getValueTextRange();

  TextRange getTrimmedValueTextRange();
}
