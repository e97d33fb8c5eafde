/*
 * Connects the shared SQL parser base to the SQL-92 rules: the base gets the SQL-92 dialect, and
 * its hooks delegate to the generated statement, query expression and type rules, reusing the
 * generated parser's extends sets.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.impl.parser.SqlParser;

public class Sql92Parser extends SqlParser {
  public Sql92Parser() {
    super(Sql92Dialect.INSTANCE);
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, final int level) {
    // The level argument is passed on, so the recursion guard counts depth across nested statements.
    return Sql92GeneratedParser.statement(builder, level);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return Sql92GeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return Sql92DmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return Sql92DdlParsing.type_element(builder, level);
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean first) {
    // Concatenation without an operator is allowed only when the next token is a string literal;
    // the first flag is not consulted.
    return nextTokenIs(SQL_STRING_TOKEN);
  }
}
