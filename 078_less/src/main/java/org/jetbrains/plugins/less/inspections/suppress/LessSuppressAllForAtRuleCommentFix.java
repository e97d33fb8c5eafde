/*
 * Quick fix that puts a comment suppressing every inspection before the at-rule around the
 * problem. The base class writes the comment; this class only picks the container and the label.
 */
package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.codeInspection.SuppressionUtil;
import com.intellij.psi.PsiElement;

/** Suppresses all tools for the at-rule around the problem. */
public class LessSuppressAllForAtRuleCommentFix extends LessSuppressByCommentFix {
  public LessSuppressAllForAtRuleCommentFix() {
    super(SuppressionUtil.ALL, "Suppress all inspections for at-rule");
  }

  @Override
  protected PsiElement getContainer(PsiElement context) {
    return LessSuppressionUtil.getSuppressibleAtRule(context);
  }
}
