package com.intellij.psi.css.impl.parsing;

import com.intellij.psi.tree.IElementType;

/** The keyword tokens of an indentation-based CSS dialect's media queries. */
public interface PreprocessorTokenTypeProvider {
  IElementType getNotKeyword();

  IElementType getOnlyKeyword();

  IElementType getAndKeyword();
}
