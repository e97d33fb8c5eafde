/*
 * Quick fix that puts a comment suppressing every inspection before the mixin around the problem.
 * The base class writes the comment; this class only picks the container and the label.
 */
package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.codeInspection.SuppressionUtil;
import com.intellij.psi.PsiElement;

/** Suppresses all tools for the mixin around the problem. */
public class LessSuppressAllForMixinCommentFix extends LessSuppressByCommentFix {
  public LessSuppressAllForMixinCommentFix() {
    super(SuppressionUtil.ALL, "Suppress all inspections for mixin");
  }

  @Override
  protected PsiElement getContainer(PsiElement context) {
    return LessSuppressionUtil.getSuppressibleMixin(context);
  }
}
