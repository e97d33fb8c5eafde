/*
 * Adapts the shared SQL parser to HSQLDB. Statements, query expressions and data types go to the
 * generated and hand-written HSQL grammar routines. The overrides handle the ARRAY bracket
 * literal, the ARRAY(...) constructor and sequence value expressions, and pass every other case to
 * the base parser.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.impl.parser.SqlParser;

public class HsqlParser extends SqlParser {
  public HsqlParser() {
    super(HsqldbDialect.INSTANCE);

    // Registers the prefix operators HSQLDB accepts: minus, plus, invert, PRIOR and the second NOT
    // form.
    registerOpParser(new UnaryOpParser(SQL_OP_MINUS, SQL_OP_PLUS, SQL_OP_INVERT, SQL_PRIOR, SQL_OP_NOT2));
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int depth) {
    return HsqlGeneratedParser.statement(builder, depth);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return HsqlGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int depth) {
    return HsqlDmlParsing.query_expression(builder, depth);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int depth) {
    return HsqlDdlParsing.type_element(builder, depth);
  }

  @Override
  public IElementType parseLiteralOther() {
    // Both tokens must be consumed in turn. For ARRAY[1, 2] the element list is parsed, then the
    // closing bracket is required, and the node is typed SQL_ARRAY_LITERAL.
    if (consumeOptionalToken(HsqlTypes.HSQL_ARRAY) && consumeOptionalToken(SQL_LEFT_BRACKET)) {
      parseSimpleExpressionList(true);
      consumeToken(SQL_RIGHT_BRACKET);
      return SQL_ARRAY_LITERAL;
    }

    return super.parseLiteralOther();
  }

  // array[1, 2, 3] vs built-in function array()
  @Override
  public boolean parseFunctionParametersAndParens(String name,
                                                  SqlFunctionDefinition definition,
                                                  SqlLanguageDialect dialect,
                                                  boolean coalesce) {
    if ("ARRAY".equals(name)) {
      // Returning false when '[' follows leaves ARRAY[...] to literal parsing; ARRAY(select ...)
      // parses a query expression inside the parentheses, and a bare ARRAY still returns true.
      if (nextTokenIs(SQL_LEFT_BRACKET)) return false;
      if (consumeToken(SQL_LEFT_PAREN)) {
        parseQueryExpression(getBuilder(), 0);
        consumeToken(SQL_RIGHT_PAREN);
      }

      return true;
    }
    else {
      return super.parseFunctionParametersAndParens(name, definition, dialect, coalesce);
    }
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // The sequence value grammar is tried only after every base special form fails, and is called
    // at depth 1.
    return super.parseSpecialTopPriorityExpressions() || HsqlGeneratedParser.sequence_value_expression(getBuilder(), 1);
  }
}
