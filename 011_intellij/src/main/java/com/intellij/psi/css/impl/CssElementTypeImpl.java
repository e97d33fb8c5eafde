package com.intellij.psi.css.impl;

import com.intellij.lang.css.CSSLanguage;

/** An element or token type of plain CSS. */
public class CssElementTypeImpl extends CssElementType {
  public CssElementTypeImpl(String debugName) {
    super(debugName, CSSLanguage.INSTANCE);
  }
}
