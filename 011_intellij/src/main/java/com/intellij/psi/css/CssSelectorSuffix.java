package com.intellij.psi.css;

import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.css.resolve.CssResolver;

/** A part glued to a simple selector: class, id, attribute, pseudo. */
public interface CssSelectorSuffix extends CssElement {
  CssSelectorSuffix[] EMPTY_ARRAY = new CssSelectorSuffix[0];

  boolean isMatch(XmlTag tag, CssResolver resolver);

  String getName();
}
