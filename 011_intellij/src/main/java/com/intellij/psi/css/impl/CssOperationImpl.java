package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssOperation;
import com.intellij.psi.tree.IElementType;

/** A binary or unary operation; the element type tells which. */
final class CssOperationImpl extends CssElementImpl implements CssOperation {
  CssOperationImpl(IElementType type) {
    super(type);
  }
}
