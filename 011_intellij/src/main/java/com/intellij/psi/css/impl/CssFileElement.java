package com.intellij.psi.css.impl;

import com.intellij.psi.impl.source.tree.FileElement;

/** The root node of a CSS file. */
public class CssFileElement extends FileElement {
  public CssFileElement(CharSequence text) {
    super(CssElementTypes.CSS_FILE, text);
  }
}
