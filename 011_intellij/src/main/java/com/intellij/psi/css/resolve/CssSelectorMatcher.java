package com.intellij.psi.css.resolve;

import com.intellij.psi.css.CssSelector;
import com.intellij.psi.xml.XmlTag;

/** Tells whether a selector matches a tag, in place of the selector's own matching. */
public interface CssSelectorMatcher {
  boolean isMatch(CssSelector selector, XmlTag tag, CssResolver resolver);
}
