package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

public interface CssUri extends CssElement {
  /** The url text, unquoted. */
  String getValue();

  PsiElement getValueElement();

  /** Puts the address in place of the current one; gives the new value element. */
  PsiElement setValue(String value);
}
