package com.intellij.lang.css;

import com.intellij.lexer.EmbeddedTokenTypesProvider;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

/** The CSS a markup file embeds in its style tags: one lazily parsed stylesheet. */
public class CssEmbeddedTokenTypesProvider implements EmbeddedTokenTypesProvider {
  @Override
  public String getName() {
    return "css";
  }

  @Override
  public IElementType getElementType() {
    return CssElementTypes.CSS_STYLESHEET;
  }
}
