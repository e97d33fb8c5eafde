package com.intellij.sql.psi.impl;

import com.intellij.idea.HostProject;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlTableType;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The SQL PSI utility API, through the copy built (055's, which its callers in the build are written against). */
class SqlImplUtilTest {
  @Test
  void treeTypesAndIdentifiers() {
    SqlFile file = SqlResolveTest.file(SqlDialects.GENERIC, "create table t (a int, b varchar(10));\nselect a, b as bee, 1 + 2 from t;\n");
    // the file's statements and their ends, white space left out
    List<String> statements = new ArrayList<>();
    for (Iterator<PsiElement> it = SqlImplUtil.childrenIterator(file); it.hasNext(); ) {
      PsiElement child = it.next();
      if (!child.getText().isBlank()) statements.add(child.getText());
    }
    assertEquals(List.of("create table t (a int, b varchar(10))", ";", "select a, b as bee, 1 + 2 from t", ";"), statements);

    // the select list's row type: columns named by their alias, else by their text; a plain column's source is its definition
    SqlSelectClause select = PsiTreeUtil.findChildOfType(file, SqlSelectClause.class);
    SqlTableType type = (SqlTableType)SqlImplUtil.getSelectType(select.getExpressions());
    assertEquals(List.of("a", "bee", "1 + 2"), List.of(type.getColumnName(0), type.getColumnName(1), type.getColumnName(2)));
    assertEquals("a int", type.getSourceColumnElement(0).getText());
    assertSame(SqlTableTypeBase.EMPTY_TABLE, SqlImplUtil.createType("none", List.of()));

    // an identifier quoted, then unquoted
    SqlFile quoted = SqlResolveTest.file(SqlDialects.GENERIC, "select bee from t;\n");
    SqlImplUtil.quoteIdentifier(HostProject.getDefault(), PsiTreeUtil.findChildOfType(quoted, SqlIdentifier.class), SqlDialects.GENERIC);
    assertEquals("select \"bee\" from t;\n", quoted.getText());
    SqlImplUtil.unquoteIdentifier(HostProject.getDefault(), PsiTreeUtil.findChildOfType(quoted, SqlIdentifier.class), SqlDialects.GENERIC);
    assertEquals("select bee from t;\n", quoted.getText());
  }
}
