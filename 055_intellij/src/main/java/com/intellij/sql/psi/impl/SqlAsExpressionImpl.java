package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

/**
 * An expression with the name it is known under ("name AS (query)"): the first expression child and the first name.
 */
public class SqlAsExpressionImpl extends SqlCompositeElementImpl implements SqlAsExpression, SqlDefinition {
  public SqlAsExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.sql.psi.SqlVisitor visitor) {
    visitor.visitSqlAsExpression(this);
  }

  @Override
  public SqlExpression getExpression() {
    return PsiTreeUtil.getChildOfType(this, SqlExpression.class);
  }

  /** The alias: the identifier beside the expression (not a name inside it). */
  @Override
  public SqlNameElement getNameElement() {
    return PsiTreeUtil.getChildOfType(this, SqlIdentifier.class);
  }

  @Override
  public DbElementType getDefinitionType() {
    return SqlDbElementType.LOCAL_ALIAS;
  }

  @Override
  public String getName() {
    SqlNameElement name = getNameElement();
    return name == null ? null : name.getName();
  }

  /** The expression's type; a table's is known under the alias, its columns named as the column aliases after it give. */
  @Override
  public SqlType getSqlType() {
    SqlExpression expression = getExpression();
    SqlType type = expression == null ? SqlType.UNKNOWN : expression.getSqlType();
    return type instanceof SqlTableType ? ((SqlTableType)type).alias(getName(), findChildrenByClass(SqlColumnAliasDefinition.class)) : type;
  }

  @Override
  public com.intellij.psi.PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    SqlNameElement nameElement = getNameElement();
    if (nameElement == null) throw new IncorrectOperationException("cannot rename " + this);
    nameElement.setName(name);
    return this;
  }
}
