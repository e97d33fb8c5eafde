package com.intellij.psi.css.impl;

import com.intellij.psi.tree.IElementType;

/** Conditions of @supports joined by 'and', 'or' or not known yet; the element type tells which. */
final class CssSupportsConditionListImpl extends CssElementImpl {
  CssSupportsConditionListImpl(IElementType type) {
    super(type);
  }
}
