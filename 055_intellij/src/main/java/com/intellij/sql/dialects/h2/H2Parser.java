/*
 * Adapts the common SQL parser to H2: statements, query expressions and data types are delegated
 * to generated H2 grammar rules. Other overrides add SYSTIMESTAMP as a literal, a REGEXP match
 * operator, sequence value expressions, and analytic clauses after analytic functions. Each of
 * these tries its H2 rule before or after the base parser's, so standard syntax still parses.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.mysql.MysqlReservedKeywords;
import com.intellij.sql.psi.impl.parser.SqlParser;

import org.jetbrains.annotations.Nullable;

public class H2Parser extends SqlParser {
  public H2Parser() {
    super(H2Dialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean b) {
    return false;
  }

  @Nullable
  @Override
  public IElementType parseLiteralOther() {
    if (GeneratedParserUtilBase.consumeToken(getBuilder(), H2Tokens.SYSTIMESTAMP)) return SQL_SPECIAL_LITERAL;
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder b, int level) {
    return H2GeneratedParser.statement(b, level);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return H2GeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder b, int level) {
    return H2DmlParsing.query_expression(b, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder b, int level) {
    return H2DdlParsing.type_element(b, level);
  }

  @Override
  public IElementType consumeLikeMatchOverlapsOperatorToken() {
    // The REGEXP keyword arrives as the MySQL token; it is consumed here and reported as
    // H2_REGEXP, which the dialect lists as a supported operator.
    return consumeOptionalToken(MysqlReservedKeywords.MYSQL_REGEXP) ? H2OptionalKeywords.H2_REGEXP : super.consumeLikeMatchOverlapsOperatorToken();
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // The base special expressions are tried first; only when they fail is a sequence value
    // expression tried, at nesting level 1.
    return super.parseSpecialTopPriorityExpressions() || H2GeneratedParser.sequence_value_expression(getBuilder(), 1);
  }

  @Override
  protected boolean allowEmptyParenExpression() {
    return true;
  }

  @Override
  public boolean parseFunctionParametersAndParens(String name,
                                                  SqlFunctionDefinition myDef,
                                                  SqlLanguageDialect dialect,
                                                  boolean canHaveParam) {
    if (super.parseFunctionParametersAndParens(name, myDef, dialect, canHaveParam)) {
      // The analytic clause is parsed only for definitions whose analytic attribute is exactly
      // true. Its result is ignored, so a call without such a clause still succeeds, and a null
      // definition skips the check.
      if (myDef != null && "true".equals(myDef.getDialectAttribute("analytic"))) {
        H2GeneratedParser.analytic_clause(getBuilder(), 0);
      }
      return true;
    }
    return false;
  }
}
