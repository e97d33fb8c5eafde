/*
 * A type element in SQL declarations that resolves to an SqlType and reads its length and
 * precision straight from its text. A TABLE keyword yields a table type built from the element's
 * column definitions. A type reference child delegates to that reference, and otherwise the
 * dialect looks up the display name.
 */
package com.intellij.sql.psi.impl;

import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlTypeElementImpl extends SqlCompositeElementImpl implements SqlTypeElement {
  public SqlTypeElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlTypeElement(this);
  }

  @Override
  @NotNull
  public SqlType findSqlType() {
    // Column definitions are taken from direct children only, in source order.
    if (findChildByType(SqlCommonKeywords.SQL_TABLE) != null) {
      List<SqlColumnDefinitionImpl> children = PsiTreeUtil.getChildrenOfTypeAsList(this, SqlColumnDefinitionImpl.class);
      return new TableBasedSqlTableTypeImpl(children);
    }

    SqlReferenceExpression ref = findChildByClass(SqlReferenceExpression.class);
    if (ref != null) {
      return ref.getSqlType();
    }

    return SqlImplUtil.getSqlDialectSafe(this).getSqlType(getDisplayName());
  }

  @Override
  public String getDisplayName() {
    // type text up to and including the first closing parenthesis
    String sqlText = getText();
    // For example, "DECIMAL(10, 2) NOT NULL" gives "DECIMAL(10, 2)", while text with no closing
    // parenthesis after the '(' is returned whole.
    int firstParen = sqlText.indexOf('(');
    if (firstParen > -1) {
      int secondParen = sqlText.indexOf(')', firstParen + 1);
      if (secondParen > -1) {
        return sqlText.substring(0, secondParen + 1);
      }
    }

    return sqlText;
  }

  @Override
  public int getLength() {
    // number between '(' and the first ')' or ','
    String sqlText = getText();
    int firstParen = sqlText.indexOf('(');
    // Searches the whole text, not from the '(' onward: "VARCHAR(20)" has '(' at 7 and ')' at 10,
    // so "20" parses to 20. "NUMBER(10,2)" stops at the comma and gives 10; non-numeric text gives
    // 0.
    int secondParen = firstParen < 0 ? -1 : StringUtil.indexOfAny(sqlText, "),");
    if (secondParen > 0 && secondParen > firstParen) {
      return StringUtil.parseInt(sqlText.substring(firstParen + 1, secondParen).trim(), 0);
    }
    return 0;
  }

  @Override
  public int getPrecision() {
    // number between ',' and the following ')'
    String sqlText = getText();
    // "NUMBER(10, 2)" has ',' at 9 and ')' at 12, and " 2" trims to 2; text without a comma gives
    // 0.
    int firstParen = sqlText.indexOf(',');
    int secondParen = firstParen < 0 ? -1 : sqlText.indexOf(")", firstParen + 1);
    if (secondParen > 0 && secondParen > firstParen) {
      return StringUtil.parseInt(sqlText.substring(firstParen + 1, secondParen).trim(), 0);
    }
    return 0;
  }

  public String getDefault() {
    return null;
  }

  @Override
  @NotNull
  public String getSqlType() {
    return getDisplayName();
  }

  @Override
  public int getJdbcType() {
    // Uses the display name, so any length such as (20) is part of the name being guessed from.
    return SQLUtil.guessJdbcTypeByName(getDisplayName());
  }

  public boolean isNullable() {
    return false;
  }
}
