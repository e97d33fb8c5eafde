/*
 * PSI node of a keyframes rule. Its name is the text of its identifier token, and its keyframes
 * are its ruleset children.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.css.CssAtRule;
import com.intellij.psi.css.CssRuleset;

/** @keyframes name { from {...} to {...} }: named by the identifier after the keyword. */
public class CssKeyframesRuleImpl extends CssElementImpl implements CssAtRule, PsiNamedElement {
  CssKeyframesRuleImpl() {
    super(CssElementTypes.CSS_KEYFRAMES_RULE);
  }

  public PsiElement getNameIdentifier() {
    return getToken(CssElementTypes.CSS_IDENT);
  }

  @Override
  public String getName() {
    PsiElement identifier = getNameIdentifier();
    // Null when no identifier token is present.
    return identifier == null ? null : identifier.getText();
  }

  public CssRuleset[] getKeyframeRulesets() {
    return getChildrenAsPsiElements(CssElementTypes.CSS_RULESET, CssRulesetImpl.ARRAY_FACTORY);
  }
}
