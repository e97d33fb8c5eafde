/*
 * PSI node for a SQL USING clause: visitors receive it through visitSqlUsingClause, and its
 * reference list is the first SqlReferenceList child.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlUsingClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlUsingClauseImpl extends SqlCompositeElementImpl implements SqlUsingClause {
  public SqlUsingClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlUsingClause(this);
  }

  public SqlReferenceList getReferenceList() {
    // Null when the clause has no reference list child.
    return findChildByClass(SqlReferenceList.class);
  }
}
