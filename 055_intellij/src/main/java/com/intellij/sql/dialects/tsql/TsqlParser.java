/*
 * Parses T-SQL by extending the shared SqlParser. Statements, queries, data types and expressions
 * are handed to the generated TsqlGeneratedParser and the TsqlDmlParsing, TsqlDdlParsing and
 * TsqlExpressionParsing helpers, and the overrides here adjust the shared rules. A script is read
 * as a sequence of batches separated by GO, and statements need no trailing semicolon. Further
 * overrides add $action as a literal, the !> and !< comparisons, and extra clauses after some
 * function calls.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.sqlserver.TsqlDdlParsing;
import com.intellij.sql.dialects.sqlserver.TsqlDmlParsing;
import com.intellij.sql.dialects.sqlserver.TsqlExpressionParsing;
import com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TsqlParser extends SqlParser {

  public TsqlParser() {
    super(TsqlDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean limited) {
    return false;
  }

  @Override
  protected IElementType consumeAllTokensUpToStatementEnd() {
    // Error recovery skips tokens up to a semicolon, GO or END, so recovery also stops at a batch
    // separator, not only at statement ends.
    return SqlParserUtil.consumeAllTokensUpTo(getBuilder(), new SqlTokenType[] {SQL_SEMICOLON, TsqlOptionalKeywords.TSQL_GO, SQL_END});
  }

  @Override
  protected void parseScriptDefault() {
    // Each inner call reads one batch and returns false only once the builder reaches end of
    // input.
    SqlGeneratedParserUtil.parseAsTree(getBuilder(), 0, SQL_STATEMENT_BLOCK, false, new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder builder, int level) {
        PsiBuilder.Marker mark = builder.mark();
        boolean blockParsed = parseStatementBlockBody(true, TsqlOptionalKeywords.TSQL_GO);
        if (blockParsed) {
          mark.done(TsqlElementTypes.TSQL_BATCH_BLOCK);
        }
        else {
          mark.drop();
        }
        // A GO may carry a repeat count, as in GO 5, and the count is consumed with it. When a
        // batch was parsed, precede wraps the finished batch plus the GO and count in
        // SQL_STATEMENT_BLOCK, so SELECT 1 GO 2 becomes STATEMENT_BLOCK(BATCH_BLOCK(SELECT 1) GO
        // 2). A last batch with no GO keeps only its batch node.
        boolean goParsed = consumeOptionalToken(TsqlOptionalKeywords.TSQL_GO);
        if (goParsed) {
          consumeOptionalToken(SqlTokens.SQL_INTEGER_TOKEN);
          if (blockParsed) {
            mark.precede().done(SqlCompositeElementTypes.SQL_STATEMENT_BLOCK);
          }
        }
        return !builder.eof();
      }
    }, GeneratedParserUtilBase.TRUE_CONDITION);
  }

  @Override
  public IElementType parseLiteralOther() {
    if (GeneratedParserUtilBase.consumeTokenInner(getBuilder(), "$action", true)) {
      return SQL_SPECIAL_LITERAL;
    }
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    try {
      return TsqlGeneratedParser.statement(builder, level);
    }
    finally {
      // Runs even when the generated parser fails or throws. Unless a semicolon comes next, the
      // statement separator is recorded as parsed, so the next statement can start without one.
      if (!nextTokenIs(SQL_SEMICOLON)) {
        // TODO ensure statement separator was really not parsed?
        getContext().statementSeparatorParsed();
      }
    }
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return TsqlGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder b, int level) {
    return TsqlDmlParsing.query_expression(b, level);
  }

  @Override
  public boolean parseDataType(final PsiBuilder builder, final int level) {
    return TsqlDdlParsing.type_element(builder, level);
  }

  @Override
  public boolean parseValueExpressionInner(boolean optional, boolean allowBoolean) {
    // Boolean-capable expressions use value_expression; otherwise root_expr is entered with 2 as
    // its last argument. The error is added only when the expression is required.
    boolean result = allowBoolean ? TsqlExpressionParsing.value_expression(getBuilder(), 1) : TsqlExpressionParsing.root_expr(getBuilder(), 1, 2);
    if (!result && !optional) getBuilder().error("<expression> expected");
    return result;
  }

  @Override
  protected boolean parseParameterReferenceInner(IElementType paramType, IElementType lexerType) {
    PsiBuilder builder = getBuilder();
    String id = builder.getTokenText();
    id = id == null ? null : id.toUpperCase();
    // Upper-cased names found among the dialect's supported functions are not taken as parameters.
    // Returning false without consuming leaves the token for function parsing.
    if (getLanguage().getSupportedFunctions().containsKey(id)) {
      return false;
    }
    return super.parseParameterReferenceInner(paramType, lexerType);
  }

  @Override
  @Nullable
  protected IElementType consumeComparisonOperatorToken() {
    IElementType op = super.consumeComparisonOperatorToken();
    if (op != null) return op;

    return consumeOneOfTokens(true, new IElementType[] {SQL_OP_NOT_GT, SQL_OP_NOT_LT});
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName,
                                                  SqlFunctionDefinition function,
                                                  SqlLanguageDialect language,
                                                  boolean usageInDefinition) {
    if (!super.parseFunctionParametersAndParens(functionName, function, language, usageInDefinition)) return false;

    // OPENXML may be followed by WITH and a string literal. Functions whose definition sets the
    // aggregate or rank attribute to true may then take an OVER clause.
    if ("OPENXML".equalsIgnoreCase(functionName) && consumeOptionalToken(SQL_WITH)) {
      parseStringLiteral();
    }

    if (is(function, "aggregate") || is(function, "rank")) {
      TsqlDmlParsing.over_clause(getBuilder(), 1);
    }

    return true;
  }

  /**
   * A null definition, or an attribute other than the exact string true, counts as false.
   */
  private static boolean is(@Nullable SqlFunctionDefinition def, @NotNull String type) {
    return def != null && "true".equals(def.getDialectAttribute(type));
  }
}
