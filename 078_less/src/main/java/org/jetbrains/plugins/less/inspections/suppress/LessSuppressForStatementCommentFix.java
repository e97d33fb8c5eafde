package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.psi.PsiElement;

/** Suppresses the tool for the statement around the problem. */
public class LessSuppressForStatementCommentFix extends LessSuppressByCommentFix {
  public LessSuppressForStatementCommentFix(String toolId) {
    super(toolId, "Suppress for statement");
  }

  @Override
  protected PsiElement getContainer(PsiElement context) {
    return LessSuppressionUtil.getSuppressibleStatement(context);
  }
}
