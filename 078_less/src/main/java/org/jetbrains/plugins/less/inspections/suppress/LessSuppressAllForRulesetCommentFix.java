/*
 * Quick fix that puts a comment suppressing every inspection before the ruleset around the
 * problem. The base class writes the comment; this class only picks the container and the label.
 */
package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.codeInspection.SuppressionUtil;
import com.intellij.psi.PsiElement;

/** Suppresses all tools for the ruleset around the problem. */
public class LessSuppressAllForRulesetCommentFix extends LessSuppressByCommentFix {
  public LessSuppressAllForRulesetCommentFix() {
    super(SuppressionUtil.ALL, "Suppress all inspections for ruleset");
  }

  @Override
  protected PsiElement getContainer(PsiElement context) {
    return LessSuppressionUtil.getSuppressibleCssRuleset(context);
  }
}
