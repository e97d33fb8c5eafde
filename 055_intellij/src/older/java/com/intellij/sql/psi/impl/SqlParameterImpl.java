/*
 * Names a parameter reference. The identifier element's name wins; failing that, the text of a
 * plain identifier token child is used; with neither, the name is null.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * A parameter reference: "?", ":name" or "${name}".
 */
public class SqlParameterImpl extends SqlReferenceExpressionImpl implements SqlParameter {
  public SqlParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public String getName() {
    SqlIdentifier identifier = getIdentifier();
    if (identifier != null) return identifier.getName();
    ASTNode name = getNode().findChildByType(SqlTokens.SQL_IDENT);
    return name == null ? null : name.getText();
  }

  @Override
  public void accept(SqlVisitor visitor) {
    // Visitors receive this node through their parameter-specific visit method.
    visitor.visitSqlParameter(this);
  }
}
