package com.intellij.sql.psi.impl;

import com.intellij.idea.HostProject;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** 053 J6: the query nodes of WITH definitions that 055's parsers build, typed and resolved through them. */
public class SqlQueryDefinitionNodesTest {
  static PsiFile parse(String dialect, String text) {
    for (SqlLanguageDialect d : SqlDialects.getTopLevelSqlDialects()) {
      if (d.getID().equals(dialect)) return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(d, text);
    }
    throw new AssertionError(dialect);
  }

  /** The reference written at the n-th occurrence of the text. */
  static SqlReferenceExpression ref(PsiFile file, String text, int n) {
    int offset = -1;
    for (int i = 0; i <= n; i++) offset = file.getText().indexOf(text, offset + 1);
    return PsiTreeUtil.getParentOfType(file.findElementAt(offset), SqlReferenceExpression.class);
  }

  @Test
  public void aDmlWithReturningIsTypedByItsReturnedColumns() {
    PsiFile file = parse("PostgreSQL", "create table t (id int, name text); with x as (delete from t returning id) select id from x;");
    SqlReturningExpressionImpl returning = PsiTreeUtil.findChildOfType(file, SqlReturningExpressionImpl.class);
    SqlTableType type = assertInstanceOf(SqlTableType.class, returning.getDasType());
    assertEquals(1, type.getColumnCount());
    assertEquals("id", type.getColumnName(0));
    assertSame(SqlType.INTEGER, type.getColumnType(0));
    // so the outer query sees the returned column through the WITH name
    PsiElement target = ref(file, "id", 2).getReference().resolve();
    assertInstanceOf(SqlColumnDefinition.class, target);
  }
}
