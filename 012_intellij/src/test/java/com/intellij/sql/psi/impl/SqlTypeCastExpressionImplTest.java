/*
 * Parses three CASTs over a two-column table and checks that each is built as a
 * SqlTypeCastExpressionImpl and typed as a one-column table. A cast with AS takes its target type,
 * and a cast without one takes its operand's type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTypeCastExpression;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The element factory makes a CAST a SqlTypeCastExpressionImpl, typed by its target type (else its operand's). */
class SqlTypeCastExpressionImplTest {
  @Test
  void castIsTypedByItsTargetType() {
    SqlFile file = SqlResolveTest.file(SqlDialects.GENERIC, "create table t (a int, b varchar(10));\n" +
                                                            "select cast(b as int), cast(a as varchar(5)), cast(a) from t;\n");
    List<String> casts = new ArrayList<>();
    for (SqlTypeCastExpression cast : PsiTreeUtil.findChildrenOfType(file, SqlTypeCastExpression.class)) {
      assertInstanceOf(SqlTypeCastExpressionImpl.class, cast);
      SqlTableType type = (SqlTableType)cast.getSqlType();
      // Each cast is recorded as its operand text, then the AS sign or "-" when there is none,
      // then the column count and the first column's type.
      casts.add(cast.getExpression().getText() + " " + (cast.getOpSignElement() == null ? "-" : cast.getOpSignElement().getText()) +
                " " + type.getColumnCount() + ":" + type.getColumnType(0));
    }
    // cast(b as int) gives integer even though b is varchar, while cast(a) has no target and keeps
    // a's int type as integer.
    assertEquals(List.of("b as 1:integer", "a as 1:string", "a - 1:integer"), casts);
  }
}
