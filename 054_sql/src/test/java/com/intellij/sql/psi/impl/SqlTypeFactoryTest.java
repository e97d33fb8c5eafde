package com.intellij.sql.psi.impl;

import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlTableType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** SqlTypeFactory writes a query's row type as a "table" data type, an unaliased column under its text. */
public class SqlTypeFactoryTest {
  @Test
  public void aQuerysColumnsBecomeTheTableTypesArguments() {
    SqlQueryExpression query = PsiTreeUtil.findChildOfType(SqlExpressionTypesTest.parse("PostgreSQL", "select 1 as id, 'x' as name, 2.5"),
                                                           SqlQueryExpression.class);
    SqlTableType type = (SqlTableType)query.getDasType();
    assertEquals("table(id integer, name string, 2.5 real)", SqlTypeFactory.createDataTypeByColumns(type).specification);
  }
}
