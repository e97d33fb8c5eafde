package com.intellij.psi.css.impl;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;

/** An element or token type of CSS (or of a CSS dialect). */
public class CssElementType extends IElementType {
  public CssElementType(String debugName, Language language) {
    super(debugName, language);
  }
}
