/*
 * Plugs PostgreSQL grammar into the shared SQL parser: the base class drives the parse, and most
 * overrides hand one construct to a PostgreSQL parsing class (PgGeneratedParser,
 * PgExpressionParsing, PgDmlParsing, PgDdlParsing, PgPlParsing). The myPlSql flag is fixed at
 * construction. It picks the dialect instance given to super, and it decides whether statements
 * use the procedural grammar and whether $-prefixed identifiers become variables. Several
 * overrides first consume an optional PostgreSQL prefix or suffix and then fall back to the base
 * behaviour.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespaceSkippedCallback;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.parser.SqlParser;

import org.jetbrains.annotations.Nullable;

public class PostgresqlParser extends SqlParser {
  /**
   * Set only in the constructor; it selects pl_statement over statement and enables $-identifier
   * variable references.
   */
  private final boolean myPlSql;

  public PostgresqlParser(boolean pl) {
    super(pl ? PostgresqlDialect.PlDialect.INSTANCE : PostgresqlDialect.INSTANCE);
    myPlSql = pl;
  }

  @Override
  public IElementType parseLiteralOther() {
    // The array literal type is returned only when ARRAY is consumed and array_literal succeeds;
    // in every other case the base literal parsing runs from the builder's current position.
    if (consumeOptionalToken(PgTypes.PG_ARRAY) && PgGeneratedParser.array_literal(getBuilder(), 0)) return SQL_ARRAY_LITERAL;
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseValueExpressionInner(boolean optional, boolean allowBoolean) {
    // The expression rule is entered at recursion level 1, and the error marker is added only when
    // the caller required an expression.
    boolean result = PgExpressionParsing.value_expression(getBuilder(), 1);
    if (!result && !optional) getBuilder().error("<expression> expected");
    return result;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean first) {
    final PsiBuilder builder = getBuilder();
    final Ref<Boolean> newLine = Ref.create();
    // The callback runs while the builder skips whitespace, and it stores whether the builder's
    // token text at that moment contains a line break.
    builder.setWhitespaceSkippedCallback(new WhitespaceSkippedCallback() {
      @Override
      public void onSkip(IElementType type, int start, int end) {
        newLine.set(StringUtil.countNewLines(StringUtil.notNullize(builder.getTokenText())) > 0);
      }
    });
    // getTokenType is what triggers the whitespace skip, so the callback has already run when
    // newLine is read. A string token qualifies when it is the first one, or when the callback
    // recorded a line break; if no skip happened, newLine stays null and the check fails.
    boolean result = builder.getTokenType() == SQL_STRING_TOKEN && (first || Boolean.TRUE.equals(newLine.get()));
    // The callback is removed so later whitespace skips outside this check do not keep setting the
    // flag.
    builder.setWhitespaceSkippedCallback(null);
    return result;
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return myPlSql ? PgPlParsing.pl_statement(builder, level) : PgGeneratedParser.statement(builder, level);
  }

  @Override
  @Nullable
  protected IElementType parseTimestampLiteral() {
    // An optional WITH TIME ZONE, or failing that WITHOUT TIME ZONE, is consumed before the base
    // timestamp literal parsing. The second result is ignored, so having neither is fine.
    boolean result = GeneratedParserUtilBase.consumeTokens(getBuilder(), 0, PgTypes.PG_WITH, PgTypes.PG_TIME, PgTypes.PG_ZONE);
    if (!result) GeneratedParserUtilBase.consumeTokens(getBuilder(), 0, PgTypes.PG_WITHOUT, PgTypes.PG_TIME, PgTypes.PG_ZONE);
    return super.parseTimestampLiteral();
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return PgGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return PgDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return PgDdlParsing.type_element(builder, level);
  }

  @Override
  protected boolean consumeUnderscoreAndCharSpec() {
    // The underscore-prefixed character-set form is never accepted for this dialect.
    return false;
  }

  @Override
  public boolean allowQualifiedOperators() {
    return true;
  }

  @Override
  public IElementType consumeCustomParameterReference() {
    final IElementType result;
    // A custom left quote starts a string literal, which is parsed and returned as the reference.
    if (nextTokenIs(SQL_CUSTOM_LQUOTE)) {
      result = parseStringLiteralInner();
    }
    else if (myPlSql && nextTokenIs(SQL_IDENT) && getBuilder().getTokenText().startsWith("$")) {
      consumeIdentifier();
      result = SQL_VARIABLE_REFERENCE;
    }
    else {
      result = super.consumeCustomParameterReference();
    }
    return result;
  }

  @Override
  public SqlCompositeElementType parseIntervalLiteral() {
    // At most one sign is taken, plus first, then minus.
    if (!consumeOptionalToken(SQL_OP_PLUS)) {
      consumeOptionalToken(SQL_OP_MINUS);
    }

    // A string must follow the optional sign, with the qualifier parsed after it. Without the
    // string, null tells the caller that no interval literal is here.
    if (consumeStringToken(false)) {
      parseIntervalQualifier(true);
      return SQL_INTERVAL_LITERAL;
    }

    return null;
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName,
                                                  SqlFunctionDefinition definition,
                                                  SqlLanguageDialect dialect,
                                                  boolean allowNoParens) {
    if (super.parseFunctionParametersAndParens(functionName, definition, dialect, allowNoParens)) {
      // Only definitions whose "analytic" dialect attribute is exactly "true" try an analytic
      // clause after the parentheses; its result does not affect the return value.
      if (definition != null && "true".equals(definition.getDialectAttribute("analytic"))) {
        PgGeneratedParser.analytic_clause(getBuilder(), 0);
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean parseTypedReference(PsiBuilder builder, SqlReferenceElementType refType) {
    boolean result;
    if (!(result = super.parseTypedReference(builder, refType))) {
      // A string token in name position still becomes a reference: it is marked as an identifier,
      // and then a reference node of refType is wrapped around it.
      if (nextTokenIs(SQL_STRING_TOKEN)) {
        PsiBuilder.Marker mark = builder.mark();
        builder.advanceLexer();
        mark.done(SQL_IDENTIFIER);
        mark.precede().done(refType);
        result = true;
      }
    }
    // After a :: cast, the latest finished marker (the reference just built) is wrapped together
    // with the type into a binary expression, so 'x'::regclass becomes one binary expression.
    if (result && consumeOptionalToken(PG_OP_TYPE_CAST)) {
      PsiBuilder.Marker marker = (PsiBuilder.Marker)builder.getLatestDoneMarker();
      PgPlParsing.type_element_ext_inner(builder, 0);
      marker.precede().done(SQL_BINARY_EXPRESSION);
    }
    return result;
  }

  @Override
  public void functionArgumentParsed(PsiBuilder builder, int level) {
    // Runs after each function argument so that PostgreSQL argument clauses attach to it.
    PgGeneratedParser.function_argument_clause(builder, level);
  }
}
