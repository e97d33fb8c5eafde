package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.psi.PsiElement;

/** Suppresses the tool for the ruleset around the problem. */
public class LessSuppressForRulesetCommentFix extends LessSuppressByCommentFix {
  public LessSuppressForRulesetCommentFix(String toolId) {
    super(toolId, "Suppress for ruleset");
  }

  @Override
  protected PsiElement getContainer(PsiElement context) {
    return LessSuppressionUtil.getSuppressibleCssRuleset(context);
  }
}
