package com.intellij.lang.css;

import com.intellij.lexer.EmbeddedTokenTypesProvider;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

/** The CSS a markup file embeds in its style attributes: one lazily parsed declaration block (without braces). */
public class CssRulesetBlockEmbeddedTokenTypesProvider implements EmbeddedTokenTypesProvider {
  @Override
  public String getName() {
    return "css-ruleset-block";
  }

  @Override
  public IElementType getElementType() {
    return CssElementTypes.CSS_DECLARATION_BLOCK;
  }
}
