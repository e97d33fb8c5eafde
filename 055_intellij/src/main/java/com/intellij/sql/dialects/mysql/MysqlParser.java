package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import java.util.List;

public class MysqlParser extends SqlParser {
  public MysqlParser() {
    super(MysqlDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowIntervalLiteral() {
    return false;
  }

  @Override
  protected boolean allowEmptyParenExpression() {
    //ALTER VIEW test_view_view AS SELECT ()
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean nonSpaceAhead) {
    // Adjacent-string concatenation is also accepted when nonSpaceAhead is false and the next
    // token is a delimited identifier.
    return !nonSpaceAhead && nextTokenIs(SQL_IDENT_DELIMITED) || super.allowNoopStringConcatenation(nonSpaceAhead);
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    if (nextTokenIs(MysqlTokens.MYSQL_DELIMITER)) {
      consumeToken(MysqlTokens.MYSQL_DELIMITER);
      // The closing token is expected right after DELIMITER. If it is missing, one BAD_CHARACTER,
      // which the lexer emits when no whitespace follows the keyword, is absorbed before the error
      // is reported.
      if (consumeOneOfTokens(true, getStatementClosingTokens()) == null) {
        consumeOptionalToken(BAD_CHARACTER);
        builder.error("delimiter expected");
      }
      getContext().statementSeparatorParsed();
      return true;
    }
    else {
      final boolean result = MysqlGeneratedParser.statement(builder, level);
      if (result) {
        LighterASTNode node = builder.getLatestDoneMarker();
        if (node instanceof PsiBuilder.Marker) {
          ((PsiBuilder.Marker)node).setCustomEdgeTokenBinders(null, new WhitespacesAndCommentsBinder() {
            @Override
            public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, TokenTextGetter getter) {
              for (int i = 0; i < tokens.size(); i++) {
                IElementType type = tokens.get(i);
                if (type == SqlTokens.MYSQL_SPECIAL_CLOSING_COMMENT) return i + 1;
                if (type != TokenType.WHITE_SPACE) return i;
              }
              return 0;
            }
          });
        }
      }

      return result;
    }
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return MysqlGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return MysqlDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return MysqlDdlParsing.type_element(builder, level);
  }

  @Override
  public boolean parseValueExpressionInner(boolean optional, boolean idParsed) {
    final boolean result = MysqlExpressionParsing.value_expression(getBuilder(), 1);
    if (!result && !optional) getBuilder().error("<expression> expected");
    return result;
  }

  @Override
  public boolean parseReferenceExpressionOrVariable(final SqlReferenceElementType stubType) {
    // An "@"-prefixed name is parsed as a variable only when the dialect allows variables, unless
    // the caller already asks for a variable reference.
    if (stubType == SQL_VARIABLE_REFERENCE || allowVariables() && nextTokenTextIs("@")) {
      return parseParameterOrVariableReference(false);
    }

    return parseReferenceExpressionInner(true, true, stubType).isCommitted();
  }

  @Override
  public boolean parseLValueExpression() {
    if (isVariableReference()) return parseParameterOrVariableReference(false);
    return super.parseLValueExpression();
  }

  @Override
  public boolean parseParameterReferenceInner(final IElementType parameterIndicator, final IElementType statementReferenceToken) {
    PsiBuilder.Marker mark = getBuilder().mark();
    // An SQL_IDENT that is not a bare "@" or "@@" already carries its prefix. For "@@session" or
    // "@@global", the scope, a period and the name are read, as in @@session.sql_mode. Otherwise
    // the indicator token is skipped and the name follows. The marker is always closed and true is
    // returned.
    if (parameterIndicator == SQL_IDENT && !nextTokenTextIs("@") && !nextTokenTextIs("@@")) {
      if (nextTokenTextIs("@@session") || nextTokenTextIs("@@global")) {
        if (consumeToken(SQL_IDENT) && consumeToken(SQL_PERIOD)) {
          parseIdentifier(false);
        }
      }
      else {
        parseIdentifier(false);
      }
    }
    else {
      getBuilder().advanceLexer();
      parseIdentifier(false);
    }
    mark.done(statementReferenceToken);
    return true;
  }

  @Override
  public IElementType parseLiteralOther() {
    // Handles escape literals such as {ts '2000-01-01 00:00:00'}, {d '...'} and {t '...'}, where
    // the tag picks the literal type.
    if (consumeOptionalToken(SQL_LEFT_BRACE)) {
      final String text = getBuilder().getTokenText();
      IElementType type = null;
      if ("ts".equals(text)) {
          type = SQL_TIMESTAMP_LITERAL;
      } else if ("d".equals(text)) {
          type = SQL_DATE_LITERAL;
      } else if ("t".equals(text)) {
          type = SQL_TIME_LITERAL;
      }

      if (type != null) {
        getBuilder().advanceLexer();
        consumeStringToken(false);
        consumeToken(SQL_RIGHT_BRACE);
        return type;
      }
    }

    return super.parseLiteralOther();
  }

  @Override
  protected boolean isOperatorDoubleBarConcat() {
    return false;
  }

  @Override
  protected boolean areTimeQualifiersSupported() {
    return false;
  }

  @Override
  public boolean parseFunctionParametersAndParens(final String functionName, final SqlFunctionDefinition definition,
                                                  final SqlLanguageDialect dialect, final boolean ambiguityInsideExtractFieldChance) {
    if (!super.parseFunctionParametersAndParens(functionName, definition, dialect, ambiguityInsideExtractFieldChance)) return false;

    final String AGAINST = "AGAINST";
    final String MATCH = "MATCH";
    // After MATCH(...) the AGAINST clause is required. When it is absent, the token found there is
    // marked unexpected, but MATCH still counts as parsed. AGAINST's own parameters use its
    // definition from the dialect.
    if (MATCH.equals(functionName)) {
      SqlFunctionDefinition defAgainst = dialect.getSupportedFunctions().get(AGAINST);
      final String token = getBuilder().getTokenText();
      if (!AGAINST.equalsIgnoreCase(token)) {
        SqlParserUtil.markTokenAsUnexpectedAndAdvance(getBuilder(), AGAINST);
        return true;
      }

      parseReferenceExpression(false, SQL_ANY_CALLABLE_REFERENCE);
      super.parseFunctionParametersAndParens(functionName, defAgainst, dialect, ambiguityInsideExtractFieldChance);
    }

    return true;
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    return false;
  }
}
