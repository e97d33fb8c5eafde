/*
 * Adapts the shared SqlParser to Oracle. Statement, query, data type and expression parsing are
 * handed to OraGeneratedParser, OraDmlParsing, OraDdlParsing and OraExpressionParsing, and the
 * dialect answers false for interval literals and no-op string concatenation. After a literal or a
 * column reference, an ORA_OP_NAMED_PARAM_BINDING token retypes the node just finished and wraps
 * it, together with the bound value, in SQL_NAMED_PARAMETER_VALUE. Functions whose definitions
 * carry the "aggregate" or "analytic" attribute get Oracle's trailing clauses parsed right after
 * their parenthesized arguments. The marker rewriting reads the builder's latest done marker, so
 * it must run immediately after the node it rewrites is closed.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.common.SqlGeneratedParser;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.impl.parser.SqlParser;

import org.jetbrains.annotations.Nullable;

public class OracleParser extends SqlParser {
  /**
   * The public constructor binds this parser to OracleDialect.INSTANCE; the protected one lets a
   * subclass supply another dialect.
   */
  public OracleParser() {
    super(OracleDialect.INSTANCE);
  }

  protected OracleParser(SqlLanguageDialect language) {
    super(language);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return OraGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return OraGeneratedParser.statement(builder, level);
  }

  @Override
  protected boolean allowIntervalLiteral() {
    return false;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return OraDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return OraDdlParsing.type_element(builder, level);
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean allowNoop) {
    return false;
  }

  @Override
  public void parseJdbcProcedureCallBody() {
    // If a leading parameter or variable reference parses, one of SQL_OP_EQ or SQL_OP_ASSIGN is
    // consumed after it. Either way, a database function call is then parsed at level 0.
    if (parseParameterOrVariableReference(true)) {
      consumeOneOfTokens(SQL_OP_EQ, SQL_OP_ASSIGN);
    }
    SqlGeneratedParser.database_function_call_expression(getBuilder(), 0);
  }

  @Override
  protected boolean parseParameterReferenceInner(final IElementType paramToken, final IElementType resultType) {
    // The marker is opened before the parameter token so it can later be closed around it.
    final Marker mark = getBuilder().mark();
    consumeParameterReferenceInner(paramToken);
    
    // Given a parameter followed by a period and a name, the parameter is closed as
    // SQL_VARIABLE_REFERENCE first. Then the period and identifier are consumed, and precede()
    // wraps all of it in SQL_COLUMN_REFERENCE. Otherwise the node is closed as resultType. The
    // method returns true in both cases.
    if (nextTokenIs(SQL_PERIOD)) {
      mark.done(SQL_VARIABLE_REFERENCE);
      consumeToken(SQL_PERIOD);
      parseIdentifier(false);
      mark.precede().done(SQL_COLUMN_REFERENCE);
    }
    else { 
      mark.done(resultType);
    }
    
    return true;
  }

  @Override
  public boolean parseLiteral(boolean signed) {
    // Only a literal that parsed successfully is checked for a following binding operator.
    if (super.parseLiteral(signed)) {
      handleNamedParameterBinding();
      return true;
    }

    return false;
  }

  @Override
  protected void columnReferenceParsed() {
    handleNamedParameterBinding();
  }

  /**
   * Does nothing unless the next token is ORA_OP_NAMED_PARAM_BINDING. The latest done marker is
   * then the literal or column reference just closed. A SQL_SPECIAL_LITERAL is retyped to
   * SQL_IDENTIFIER and wrapped in SQL_PARAMETER_REFERENCE, and the variable is moved to that
   * wrapper so the final wrap covers it. Any other node is retyped directly to
   * SQL_PARAMETER_REFERENCE.
   */
  private void handleNamedParameterBinding() {
    if (consumeOptionalToken(ORA_OP_NAMED_PARAM_BINDING)) {
      LighterASTNode marker = getBuilder().getLatestDoneMarker();
      if (marker.getTokenType() == SQL_SPECIAL_LITERAL) {
        ((PsiBuilderImpl.ProductionMarker)marker).remapTokenType(SQL_IDENTIFIER);
        ((Marker)marker).precede().done(SQL_PARAMETER_REFERENCE);
        marker = getBuilder().getLatestDoneMarker();
      } else {
        ((PsiBuilderImpl.ProductionMarker)marker).remapTokenType(SQL_PARAMETER_REFERENCE);
      }

      // A lone question mark becomes its own SQL_PARAMETER_REFERENCE; any other value is parsed as
      // a value expression. Afterwards the name node and the value are wrapped together in
      // SQL_NAMED_PARAMETER_VALUE.
      if(nextTokenIs(SQL_QUESTION_MARK)) {
        PsiBuilder builder = getBuilder();
        Marker valueMark = builder.mark();
        builder.advanceLexer();
        valueMark.done(SQL_PARAMETER_REFERENCE);
      } else {
        parseValueExpression(false);
      }
        ((Marker)marker).precede().done(SQL_NAMED_PARAMETER_VALUE);
    }
  }

  @Override
  public boolean parseValueExpressionInner(boolean optional, boolean allowBoolean) {
    // When allowBoolean is false, root_expr is used with arguments 1 and 2 instead of
    // value_expression. If nothing parses and the expression is not optional, the error
    // "<expression> expected" is added, and false is still returned.
    boolean result = !allowBoolean ? OraExpressionParsing.root_expr(getBuilder(), 1, 2) : OraExpressionParsing.value_expression(getBuilder(), 1);
    if(!result && !optional) getBuilder().error("<expression> expected");
    return result;
  }

  @Override
  public boolean parseFunctionParametersAndParens(String nameText, SqlFunctionDefinition definition, SqlLanguageDialect dialect, boolean maybeZeroWidthTableFunction) {
    // The Oracle tail is parsed only after the base parser has accepted the parameters and
    // parentheses.
    if (super.parseFunctionParametersAndParens(nameText, definition, dialect, maybeZeroWidthTableFunction)) {
      parseAnalyticAggregateFunctionTail(getBuilder(), definition);
      return true;
    }

    return false;
  }

  /**
   * A null definition adds nothing. Each attribute must equal the string "true" exactly. A
   * function marked both aggregate and analytic gets aggregate_clause, then keep_clause, then
   * analytic_clause, in that order.
   */
  public static void parseAnalyticAggregateFunctionTail(PsiBuilder builder, @Nullable SqlFunctionDefinition definition) {
    if (definition == null) return;

    if ("true".equals(definition.getDialectAttribute("aggregate"))) {
      OraGeneratedParser.aggregate_clause(builder, 0);
    }
    if ("true".equals(definition.getDialectAttribute("analytic"))) {
      OraGeneratedParser.keep_clause(builder, 0);
      OraGeneratedParser.analytic_clause(builder, 0);
    }
  }
}
