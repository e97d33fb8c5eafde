/*
 * Quick fix that finds the identifier behind a reported problem and hands it to
 * SqlImplUtil.quoteIdentifier, together with the dialect fixed when the fix was created.
 */
package com.intellij.sql.highlighting;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.impl.SqlImplUtil;

/**
 * Quotes an identifier the way the dialect quotes.
 */
public class QuoteIdentifierQuickFix implements LocalQuickFix {
  private final SqlLanguageDialectEx myDialect;

  public QuoteIdentifierQuickFix(SqlLanguageDialectEx dialect) {
    myDialect = dialect;
  }

  @Override
  public String getName() {
    return "Quote identifier";
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    PsiElement element = descriptor.getPsiElement();
    // The problem may sit on the identifier itself or on an element inside it; otherwise the
    // nearest enclosing identifier is used, and nothing happens if there is none.
    SqlIdentifier identifier = element instanceof SqlIdentifier ? (SqlIdentifier)element : PsiTreeUtil.getParentOfType(element, SqlIdentifier.class);
    if (identifier != null) {
      SqlImplUtil.quoteIdentifier(project, identifier, myDialect);
    }
  }
}
