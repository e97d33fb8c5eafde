package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.impl.parser.SqlParser;

/**
 * Routes the generic SqlParser hooks to the DB2 grammar functions.
 */
public class Db2Parser extends SqlParser {
  public Db2Parser() {
    super(Db2Dialect.INSTANCE);
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return Db2GeneratedParser.statement(builder, level);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return Db2GeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return Db2DmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return Db2DdlParsing.type_element(builder, level);
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // NEXT VALUE FOR s, ROW CHANGE TOKEN FOR t and CURSOR FOR ... are tried when no base top-priority form matches.
    return super.parseSpecialTopPriorityExpressions() || Db2GeneratedParser.sequence_value_expression(getBuilder(), 1) ||
           Db2GeneratedParser.row_change_expression(getBuilder(), 1) || Db2GeneratedParser.cursor_for_expression(getBuilder(), 1);
  }

  @Override
  public IElementType parseLiteralOther() {
    // The special registers (CURRENT DATE, USER ...) are special literals.
    if (Db2OtherParsing.special_register(getBuilder(), 0)) return SQL_SPECIAL_LITERAL;
    return super.parseLiteralOther();
  }
}
