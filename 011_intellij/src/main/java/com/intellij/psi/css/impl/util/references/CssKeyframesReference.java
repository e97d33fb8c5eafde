/*
 * Resolves an animation name to a @keyframes rule. keyframes() gathers candidate rules, through
 * the stylesheet and its imports for a CSS file or from the file alone otherwise. resolve() and
 * getVariants() both rebuild that list on each call.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.impl.CssKeyframesRuleImpl;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.reference.CssReference;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

/** An animation name: the @keyframes rule of that name in the file or the files it imports. */
public class CssKeyframesReference extends PsiReferenceBase<PsiElement> implements CssReference {
  public CssKeyframesReference(PsiElement element) {
    super(element, true);
  }

  private List<CssKeyframesRuleImpl> keyframes() {
    List<CssKeyframesRuleImpl> result = new ArrayList<>();
    PsiFile file = getElement().getContainingFile();
    if (file instanceof CssFile && ((CssFile)file).getStylesheet() != null) {
      // The processor adds each visited file's rules and returns true so the walk is not stopped.
      CssUtil.processStylesheetWithImports(((CssFile)file).getStylesheet(), f -> {
        result.addAll(PsiTreeUtil.findChildrenOfType(f, CssKeyframesRuleImpl.class));
        return true;
      }, getElement(), false);
    }
    else if (file != null) {
      result.addAll(PsiTreeUtil.findChildrenOfType(file, CssKeyframesRuleImpl.class));
    }
    return result;
  }

  @Override
  public PsiElement resolve() {
    for (CssKeyframesRuleImpl rule : keyframes()) {
      // The first rule in gathered order whose name equals the element's whole text wins; the
      // comparison is case-sensitive.
      if (getElement().getText().equals(rule.getName())) return rule;
    }
    return null;
  }

  @Override
  public Object[] getVariants() {
    // Unnamed rules are dropped; names repeated across files stay repeated.
    return keyframes().stream().map(CssKeyframesRuleImpl::getName).filter(n -> n != null).toArray();
  }

  @Override
  public String getUnresolvedMessagePattern() {
    return "Cannot find keyframes '" + getElement().getText() + "'";
  }
}
