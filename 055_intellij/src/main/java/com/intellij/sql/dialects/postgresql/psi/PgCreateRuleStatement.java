package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTargetContextProvider;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * CREATE RULE name AS ON event TO table ...: NEW and OLD in its commands are rows of the table.
 */
public class PgCreateRuleStatement extends SqlCompositeElementImpl implements SqlStatement, SqlTargetContextProvider {
  public PgCreateRuleStatement(@NotNull ASTNode node) {
    super(node);
  }

  /** The table after TO; null while it is missing. */
  @Nullable
  @Override
  public SqlReferenceExpression getTargetContextExpression() {
    PsiElement table = findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    return table instanceof SqlReferenceExpression ? (SqlReferenceExpression)table : null;
  }
}
