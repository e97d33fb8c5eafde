/*
 * Parses SQLite statements by routing the base SQL parser's entry points to the generated grammar
 * rules, and adjusts parameter syntax, string identifiers, value expressions and column references
 * that follow IN.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

public class SqliteParser extends SqlParser {

  public SqliteParser() {
    super(SqliteDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    // Lets string literals stand where identifiers are expected.
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(final boolean strict) {
    return false;
  }

  @Override
  public boolean parseSqlStatementInner(final PsiBuilder builder, final int level) {
    return SqliteGeneratedParser.statement(builder, level);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return SqliteGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(final PsiBuilder builder, final int level) {
    return SqliteDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(final PsiBuilder builder, final int level) {
    return SqliteDdlParsing.type_element(builder, level);
  }

  @Override
  protected boolean parseParameterReferenceInner(IElementType paramToken, IElementType resultType) {
    // The caller's result type is ignored; parameters always become SQL_PARAMETER_REFERENCE nodes.
    return super.parseParameterReferenceInner(paramToken, SQL_PARAMETER_REFERENCE);
  }

  @Override
  public IElementType consumeCustomParameterReference() {
    // The base forms are tried first; the dollar form below is only a fallback.
    IElementType result = super.consumeCustomParameterReference();
    if (result != null) return result;

    if (!nextTokenIs(SQL_IDENT)) return null;
    String text = getBuilder().getTokenText();
    // Only identifiers starting with "$" are taken as parameters; anything else leaves the tokens
    // unconsumed and returns null.
    if(text == null || !text.startsWith("$")) return null;
    result = SQL_PARAMETER_REFERENCE;
    consumeToken(SQL_IDENT);
    // Each pass consumes a pair of colons and a name, and an optional parenthesised tail is
    // swallowed up to ")" or ";", so "$a::b(x y)" becomes one parameter reference.
    while(consumeOptionalToken(SQL_COLON)){
      consumeToken(SQL_COLON);
      consumeToken(SQL_IDENT);
    }
    if(consumeOptionalToken(SQL_LEFT_PAREN)){
      SqlParserUtil.consumeAllTokensUpTo(getBuilder(), SQL_RIGHT_PAREN, SQL_SEMICOLON);
      consumeToken(SQL_RIGHT_PAREN);
    }
    return result;
  }

  public boolean parseValueExpressionInner(boolean permitEmpty, boolean advancedExpression) {
    // Always starts the grammar at level 1, and advancedExpression has no effect on it.
    boolean result = SqliteExpressionParsing.value_expression(getBuilder(), 1);
    // An error is reported only when an empty expression is not allowed.
    if (!result && !permitEmpty) getBuilder().error("<expression> expected");

    return result;
  }

  @Override
  protected void columnReferenceParsed() {
    // When the innermost parsing context is IN, the column reference just completed is retyped as
    // a table reference, so "x IN t" resolves t as a table.
    if (getContext().getStack().peekLast() == SQL_IN) {
      LighterASTNode marker = getBuilder().getLatestDoneMarker();
      PsiBuilderImpl.ProductionMarker m = (PsiBuilderImpl.ProductionMarker)marker;
      m.remapTokenType(SQL_TABLE_REFERENCE);
    }
  }
}
