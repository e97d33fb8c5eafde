package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.psi.PsiElement;

/** Suppresses the tool for the mixin around the problem. */
public class LessSuppressForMixinCommentFix extends LessSuppressByCommentFix {
  public LessSuppressForMixinCommentFix(String toolId) {
    super(toolId, "Suppress for mixin");
  }

  @Override
  protected PsiElement getContainer(PsiElement context) {
    return LessSuppressionUtil.getSuppressibleMixin(context);
  }
}
