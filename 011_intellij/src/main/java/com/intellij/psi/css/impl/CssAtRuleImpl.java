/*
 * PSI node for an at-rule that keeps a context type fixed at construction, lists its ruleset
 * children, and builds its structure-view presentation from its own text.
 */
package com.intellij.psi.css.impl;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssAtRule;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** An at-rule: its context type tells which descriptors apply inside it. */
public class CssAtRuleImpl extends CssElementImpl implements CssAtRule, CssRulesetWrappingElement {
  private final CssContextType myContextType;

  CssAtRuleImpl(CssContextType contextType, IElementType type) {
    super(type);
    myContextType = contextType;
  }

  public CssContextType getContextType() {
    return myContextType;
  }

  @Override
  public CssRuleset[] getRulesets() {
    return getChildrenAsPsiElements(TokenSet.create(CssElementTypes.CSS_RULESET), CssRulesetImpl.ARRAY_FACTORY);
  }

  @Override
  public ItemPresentation getPresentation() {
    String text = getText();
    // The header runs up to the first '{' or ';', or to the end if neither appears; '@media print
    // { a {} }' gives end 13, and dropping the '@' and trimming leaves 'media print'.
    int end = 0;
    while (end < text.length() && text.charAt(end) != '{' && text.charAt(end) != ';') end++;
    return new AtRulePresentation(this, text.substring(text.startsWith("@") ? 1 : 0, end).trim());
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Visitors that know CSS get the at-rule callback; any other visitor falls back to the generic
    // visitElement.
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitAtRule(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
