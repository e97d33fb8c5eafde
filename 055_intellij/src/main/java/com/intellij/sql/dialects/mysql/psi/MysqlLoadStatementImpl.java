/*
 * Treats a MySQL LOAD statement as an update statement. Visitors reach it through
 * visitSqlUpdateStatement, its target is the table reference child, and its target columns come
 * from the reference list child.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlDmlStatementImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MysqlLoadStatementImpl extends SqlDmlStatementImpl implements SqlUpdateStatement {
  public MysqlLoadStatementImpl(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlUpdateStatement(this);
  }

  @Override
  public SqlExpression getTargetExpression() {
    // findChildByType returns null when there is no table reference child, so callers get null.
    return (SqlExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
  }

  @NotNull
  @Override
  public List<SqlReferenceExpression> getTargetColumnReferences() {
    return SqlImplUtil
      .getReferenceList(findChildByClass(SqlReferenceList.class));
  }
}
