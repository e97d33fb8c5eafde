package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.oracle.OraDmlParsing;
import com.intellij.sql.dialects.oracle.OraGeneratedParser;
import com.intellij.sql.dialects.oracle.OraPlParsing;
import com.intellij.sql.psi.SqlTokens;

/**
 * The runtime of the SQL*Plus command grammar: the generated parsers' helpers, and the Oracle rules its commands
 * hold (an expression, a query, a PL/SQL statement, a table and its columns).
 */
public class OrapGeneratedParserUtil extends SqlGeneratedParserUtil {
  /** Whether white space stands right before the next token. */
  public static boolean isWhiteSpace(PsiBuilder builder, int level) {
    return builder.rawLookup(-1) == OrapParserDefinition.DASH_WHITE_SPACE || builder.rawLookup(-1) == SqlTokens.SQL_WHITE_SPACE;
  }

  public static boolean parseExpression(PsiBuilder builder, int level) {
    return parseSimpleExpression(builder, level, 0);
  }

  public static boolean queryExpression(PsiBuilder builder, int level) {
    return OraDmlParsing.query_expression(builder, level);
  }

  public static boolean plStatement(PsiBuilder builder, int level) {
    return OraPlParsing.general_pl_statement(builder, level);
  }

  public static boolean tableOptColumnList(PsiBuilder builder, int level) {
    return OraGeneratedParser.table_opt_column_list(builder, level);
  }
}
