package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.psi.PsiElement;

/** Suppresses the tool for the at-rule around the problem. */
public class LessSuppressForAtRuleCommentFix extends LessSuppressByCommentFix {
  public LessSuppressForAtRuleCommentFix(String toolId) {
    super(toolId, "Suppress for at-rule");
  }

  @Override
  protected PsiElement getContainer(PsiElement context) {
    return LessSuppressionUtil.getSuppressibleAtRule(context);
  }
}
