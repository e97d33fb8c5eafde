package com.intellij.psi.css;

import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.css.resolve.CssResolver;

public interface CssSimpleSelector extends CssElement {
  CssSimpleSelector[] EMPTY_ARRAY = new CssSimpleSelector[0];

  String getElementName();

  /** The tag name token, or null for a selector without one. */
  com.intellij.psi.PsiElement getNameIdentifier();

  String getNamespaceName();

  CssSelectorSuffix[] getSelectorSuffixes();

  boolean isUniversalSelector();

  boolean isMatch(XmlTag tag, CssResolver resolver);
}
