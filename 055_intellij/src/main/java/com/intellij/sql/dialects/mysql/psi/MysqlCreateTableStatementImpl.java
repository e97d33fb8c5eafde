/*
 * Derives result columns for MySQL CREATE TABLE statements, but only when a TEMPORARY keyword leaf
 * is among the statement's children. In that case it takes the last SQL clause child and finds a
 * parenthesized expression inside it. If that expression's SQL type is a table type, it is turned
 * into column infos. In every other case the list is empty.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Condition;
import com.intellij.persistence.database.PsiDatabaseColumnInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.mysql.MysqlTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.stubs.SqlCreateTableStub;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MysqlCreateTableStatementImpl extends SqlCreateTableStatementImpl {
  public MysqlCreateTableStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public MysqlCreateTableStatementImpl(SqlCreateTableStub stub) {
    super(stub);
  }

  @NotNull
  @Override
  public List<PsiDatabaseColumnInfo> getQueryColumns() {
    // Scans the children given by SqlImplUtil.childrenIterator for a leaf whose element type is
    // MYSQL_TEMPORARY.
    PsiElement temporary =  ContainerUtil.find(SqlImplUtil.childrenIterator(this), new Condition<PsiElement>() {
      @Override
      public boolean value(PsiElement element) {
        return element instanceof LeafPsiElement && (((LeafPsiElement)element).getElementType() == MysqlTypes.MYSQL_TEMPORARY);
      }
    }); // todo make it somehow 'common' option?

    List<PsiDatabaseColumnInfo> result = new ArrayList<PsiDatabaseColumnInfo>();
    if (temporary != null) {
      // Only the last SQL_CLAUSE child is used; earlier clauses are ignored.
      PsiElement clause = ContainerUtil.getLastItem(findChildrenByType(SqlCompositeElementTypes.SQL_CLAUSE));

      // PsiTreeUtil.findChildOfType searches the clause's descendants, not only its direct
      // children.
      SqlParenthesizedExpression parenthesis = PsiTreeUtil.findChildOfType(clause, SqlParenthesizedExpression.class);
      // A missing parenthesis gives a null type, which fails the instanceof test below, so the
      // result stays empty.
      SqlType type = parenthesis != null ? parenthesis.getSqlType() : null;
      if (type instanceof SqlTableType) {
        ContainerUtil.addAll(result, SqlImplUtil.createColumnInfos(this, (SqlTableType)type));
      }

    }

    // Non-temporary tables get an empty list rather than null, which keeps the @NotNull contract.
    return result;
  }
}
