/*
 * Models RENAME TABLE as an alter-table statement, so visitors reach it through
 * visitSqlAlterTableStatement.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlAlterTableStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class MysqlRenameTableStatement extends SqlAlterTableStatementImpl implements SqlAlterStatement {
  public MysqlRenameTableStatement(@NotNull ASTNode node) {
    super(node);
  }

  public MysqlRenameTableStatement(SqlNamedElementStub<?> stub) {
    super(stub);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterTableStatement(this);
  }

  @Override
  public SqlReferenceExpression getAlterTargetReference() {
    // There is never an alter target reference, so callers must handle null.
    return null;
  }

}
