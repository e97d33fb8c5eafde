/*
 * Configures SQL smart enter. Fixers are run over the collected elements, and each may edit the
 * text; the plain enter processor then moves the caret past the statement. Collection adds the
 * statement around the caret and every expression inside it. Reformatting widens to that statement
 * when there is one.
 */
package com.intellij.sql.smartenter;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlSmartEnterProcessor extends SmartEnterProcessorWithFixers {
  public SqlSmartEnterProcessor() {
    // The semicolon fixer is added after the other two fixers.
    addFixers(new SqlCreateTableFixer(),
              new SqlCallExpressionFixer(),
              new SqlSemicolonFixer()
    );

    addEnterProcessors(new SqlPlainEnterProcessor());
  }

  /**
   * Statements are not stepped into; their inner expressions are supplied by
   * collectAdditionalElements instead.
   */
  public boolean doNotStepInto(PsiElement element) {
    return element instanceof SqlStatement;
  }

  @Override
  protected void collectAdditionalElements(@NotNull final PsiElement element, @NotNull final List<PsiElement> result) {
    final SqlStatement statement = PsiTreeUtil.getParentOfType(element, SqlStatement.class);
    if (statement == null) return;

    result.add(statement);

    // The visitor walks the whole subtree, so nested expressions are added too, each after the
    // expression that encloses it.
    statement.accept(new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(PsiElement e) {
        if (e instanceof SqlExpression) {
          ContainerUtil.addIfNotNull(e, result);
        }
        super.visitElement(e);
      }
    });
  }

  @Override
  protected void reformat(final PsiElement atCaret) throws IncorrectOperationException {
    // Earlier edits may have invalidated the element at the caret, and an invalid element is not
    // reformatted.
    if (!atCaret.isValid()) {
      return;
    }

    SqlStatement statement = PsiTreeUtil.getParentOfType(atCaret, SqlStatement.class);

    super.reformat(statement == null ? atCaret : statement);
  }
}
