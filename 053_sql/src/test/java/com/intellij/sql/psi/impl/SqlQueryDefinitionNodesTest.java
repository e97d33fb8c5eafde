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

/** The query nodes of WITH definitions that 055's parsers build, typed and resolved through them. */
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

  /** A WITH query sees itself in its own body under RECURSIVE, or always where the server reads it so (SQL Server). */
  @Test
  public void aRecursiveWithQueryResolvesItsOwnName() {
    String query = "with %s r as (select 1 as n union all select n + 1 from r where n < 3) select n from r;";
    PsiFile recursive = parse("PostgreSQL", query.formatted("recursive"));
    SqlNamedQueryDefinitionImpl definition = PsiTreeUtil.findChildOfType(recursive, SqlNamedQueryDefinitionImpl.class);
    assertSame(definition, ref(recursive, "r ", 1).getReference().resolve());
    // and the body's columns come from it, while it is typed by its first query
    assertNotNull(ref(recursive, "n <", 0).getReference().resolve());
    assertEquals("n", ((SqlTableType)definition.getDasType()).getColumnName(0));

    PsiFile plain = parse("PostgreSQL", query.formatted(""));
    assertNull(ref(plain, "r ", 1).getReference().resolve());
    assertSame(PsiTreeUtil.findChildOfType(plain, SqlNamedQueryDefinitionImpl.class), ref(plain, "r;", 0).getReference().resolve());
    PsiFile tsql = parse("TSQL", query.formatted(""));
    assertSame(PsiTreeUtil.findChildOfType(tsql, SqlNamedQueryDefinitionImpl.class), ref(tsql, "r ", 1).getReference().resolve());
  }
}
