package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssElement;
import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.psi.tree.IElementType;

/** A CSS element whose children are parsed when first asked for (a declaration block, a stylesheet). */
public abstract class CssLazyElementImpl extends LazyParseablePsiElement implements CssElement {
  protected CssLazyElementImpl(IElementType type, CharSequence text) {
    super(type, text);
  }
}
