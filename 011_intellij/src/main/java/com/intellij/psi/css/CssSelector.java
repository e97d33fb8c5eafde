package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

public interface CssSelector extends CssElement {
  CssSelector[] EMPTY_ARRAY = new CssSelector[0];

  /** The simple selectors and combinators, in order. */
  PsiElement[] getElements();

  CssSimpleSelector[] getSimpleSelectors();

  /** Whether the tag fits the selector; the map gets the tag each simple selector matched. */
  boolean isMatch(com.intellij.psi.xml.XmlTag tag, com.intellij.psi.css.resolve.CssResolver resolver,
                  java.util.Map<com.intellij.psi.xml.XmlTag, CssSimpleSelector> matched);
}
