package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.common.SqlGeneratedParser;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlTokenType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.Nullable;

/**
 * The hand-written base of the SQL parsers. It parses the script (statements and their separators) and the parts the
 * generated dialect grammars leave to it: value expressions, literals, references, identifiers, parameters and
 * function calls. A dialect parser hands it the dialect's statement rule, query expression and data type, and changes
 * its choices through the protected hooks.
 */
public abstract class SqlParser implements PsiParser, SqlElementTypes {
  private static final TokenSet QUERY_START = TokenSet.create(SQL_SELECT, SQL_VALUES, SQL_TABLE, SQL_WITH);
  private static final TokenSet SPECIAL_LITERALS = TokenSet.create(
    SQL_NULL, SQL_TRUE, SQL_FALSE, SQL_UNKNOWN, SQL_DEFAULT, SQL_USER, SQL_CURRENT_USER, SQL_SESSION_USER, SQL_SYSTEM_USER,
    SQL_CURRENT_DATE, SQL_CURRENT_TIME, SQL_CURRENT_TIMESTAMP, SQL_VALUE);
  private static final TokenSet DATETIME_FIELDS = TokenSet.create(SQL_YEAR, SQL_MONTH, SQL_DAY, SQL_HOUR, SQL_MINUTE, SQL_SECOND);

  private final SqlLanguageDialect myLanguage;
  private final Context myContext = new Context();
  private final List<UnaryOpParser> myOpParsers = new ArrayList<>();
  private PsiBuilder myBuilder;
  private int myLevel;

  protected SqlParser(SqlLanguageDialect language) {
    myLanguage = language;
  }

  public SqlLanguageDialect getLanguage() {
    return myLanguage;
  }

  public PsiBuilder getBuilder() {
    return myBuilder;
  }

  public Context getContext() {
    return myContext;
  }

  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    myBuilder = SqlGeneratedParserUtil.adapt_builder_(root, builder, this, getExtendsTokenSets());
    PsiBuilder.Marker rootMarker = myBuilder.mark();
    // a reference or a query expression parsed alone (SqlPsiElementFactory) is that element, else the text is a script
    boolean reference = root instanceof SqlReferenceElementType;
    boolean query = root == SQL_QUERY_EXPRESSION;
    if (reference) parseReferenceExpression(false, root);
    else if (query) parseQueryExpression(myBuilder, 1);
    else parseScriptDefault();
    if (!myBuilder.eof()) {
      PsiBuilder.Marker rest = myBuilder.mark();
      String text = myBuilder.getTokenText();
      while (!myBuilder.eof()) myBuilder.advanceLexer();
      rest.error(SqlMessages.message("0.unexpected", text));
    }
    rootMarker.done(root);
    ASTNode tree = myBuilder.getTreeBuilt();
    ASTNode only = tree.getFirstChildNode();
    return (reference || query) && only != null && only == tree.getLastChildNode() && (query || only.getElementType() == root) ? only : tree;
  }

  // ---- the dialect's parts ----

  public abstract boolean parseSqlStatementInner(PsiBuilder builder, int level);

  protected abstract TokenSet[] getExtendsTokenSets();

  public abstract boolean parseQueryExpression(PsiBuilder builder, int level);

  public abstract boolean parseDataType(PsiBuilder builder, int level);

  /** Whether a string literal that follows another one with no operator between continues it. */
  protected boolean allowNoopStringConcatenation(boolean first) {
    return false;
  }

  public boolean allowStringsAsIdentifiers() {
    return false;
  }

  protected boolean allowIntervalLiteral() {
    return true;
  }

  /** Whether "()" is an expression: an empty parenthesized one. */
  protected boolean allowEmptyParenExpression() {
    return false;
  }

  /** Whether "||" concatenates strings. */
  protected boolean isOperatorDoubleBarConcat() {
    return true;
  }

  /** Whether a datetime value takes a time zone after it: "AT LOCAL", "AT TIME ZONE zone". */
  protected boolean areTimeQualifiersSupported() {
    return true;
  }

  /** Whether "@name" variables may stand here: the grammar's ALLOW_VARIABLES mode is on. */
  protected boolean allowVariables() {
    return SqlGeneratedParserUtil.isOn(myBuilder, 0, "ALLOW_VARIABLES");
  }

  /** Expressions of the dialect's own that are tried before all others; whether one was parsed. */
  public boolean parseSpecialTopPriorityExpressions() {
    return false;
  }

  /** Called after a column reference of an expression is parsed, as the latest done marker. */
  protected void columnReferenceParsed() {
  }

  /** Adds the dialect's prefix operators to the expressions. */
  protected void registerOpParser(UnaryOpParser parser) {
    myOpParsers.add(parser);
  }

  /** Called after each argument of a function call. */
  public void functionArgumentParsed(PsiBuilder builder, int level) {
  }

  // ---- script ----

  protected void parseScriptDefault() {
    parseStatementBlockBody(true);
  }

  /**
   * Statements and their separators up to the end of the text or one of the end tokens; whether a statement was
   * parsed. At the top level a text that no statement rule takes is reported and skipped to its end; inside a block
   * it ends the block's body.
   */
  protected boolean parseStatementBlockBody(boolean topLevel, IElementType... endTokens) {
    boolean parsed = false;
    while (!myBuilder.eof() && !nextTokenIsOneOf(endTokens)) {
      if (parseStatementSeparatorAndMark(false)) continue;
      int start = myBuilder.getCurrentOffset();
      myContext.mySeparatorParsed = false;
      boolean result = parseSqlStatementInner(myBuilder, 1);
      parsed |= result;
      if (!result && myBuilder.getCurrentOffset() == start) {
        if (!topLevel) break;
        PsiBuilder.Marker error = myBuilder.mark();
        String text = myBuilder.getTokenText();
        if (consumeAllTokensUpToStatementEnd() != null && myBuilder.getCurrentOffset() == start) myBuilder.advanceLexer();
        error.error(SqlMessages.message("unexpected.token.0.expected.1", text, "<statement>"));
      }
      if (!myContext.isStatementSeparatorParsed() && !parseStatementSeparatorAndMark(true) && !myBuilder.eof() &&
          !nextTokenIsOneOf(endTokens)) {
        SqlParserUtil.reportAsExpected(myBuilder, getStatementClosingTokens());
      }
    }
    return parsed;
  }

  /** Takes the tokens up to the end of the statement; the token it stopped at. */
  protected IElementType consumeAllTokensUpToStatementEnd() {
    return SqlParserUtil.consumeAllTokensUpTo(myBuilder, getStatementClosingTokens());
  }

  public IElementType[] getStatementClosingTokens() {
    return myLanguage.getStatementClosingTokens();
  }

  /** Takes a statement separator, if one follows; with mark the statement counts as separated. */
  public boolean parseStatementSeparatorAndMark(boolean mark) {
    boolean parsed = consumeOneOfTokens(true, getStatementClosingTokens()) != null;
    if (parsed && mark) myContext.statementSeparatorParsed();
    return parsed;
  }

  // ---- tokens ----

  public boolean nextTokenIs(IElementType type) {
    return myBuilder.getTokenType() == type;
  }

  /** Whether the next token's text is the text, in any case. */
  public boolean nextTokenTextIs(String text) {
    return text.equalsIgnoreCase(myBuilder.getTokenText());
  }

  private boolean nextTokenIsOneOf(IElementType... types) {
    IElementType type = myBuilder.getTokenType();
    for (IElementType t : types) {
      if (t == type) return true;
    }
    return false;
  }

  public boolean consumeOptionalToken(IElementType type) {
    return SqlParserUtil.consumeToken(myBuilder, true, type, null);
  }

  /** Takes the token, or reports it as expected. */
  public boolean consumeToken(IElementType type) {
    return SqlParserUtil.consumeToken(myBuilder, false, type, null);
  }

  /** Takes one of the tokens, or reports them as expected. */
  public IElementType consumeOneOfTokens(IElementType... types) {
    return consumeOneOfTokens(false, types);
  }

  public IElementType consumeOneOfTokens(boolean optional, IElementType... types) {
    return SqlParserUtil.consumeOneOfTokens(myBuilder, optional, types);
  }

  /** Takes a string token; without optional a missing one is reported. */
  public boolean consumeStringToken(boolean optional) {
    return optional ? consumeOptionalToken(SQL_STRING_TOKEN) : consumeToken(SQL_STRING_TOKEN);
  }

  private void advance() {
    myBuilder.advanceLexer();
  }

  private void expected(String what) {
    myBuilder.error(SqlMessages.message("0.expected", what));
  }

  /** A symbolic operator among the types that the dialect supports, taken; null when none follows. */
  private IElementType consumeSupportedOperator(IElementType... types) {
    IElementType type = myBuilder.getTokenType();
    if (type == null || !nextTokenIsOneOf(types) || !myLanguage.isOperatorSupported(type)) return null;
    advance();
    return type;
  }

  // ---- identifiers and references ----

  /** A token that names something: a plain or quoted identifier, a keyword that is not reserved, or where allowed a string. */
  protected boolean isIdentifierToken(IElementType type, boolean keywordsAllowed, boolean stringsAllowed) {
    return type == SQL_IDENT || type == SQL_IDENT_DELIMITED ||
           keywordsAllowed && type instanceof SqlKeywordTokenType && !myLanguage.isReservedKeyword(type) ||
           stringsAllowed && type == SQL_STRING_TOKEN;
  }

  /** Takes an identifier token without making a node of it. */
  public boolean consumeIdentifier() {
    if (!isIdentifierToken(myBuilder.getTokenType(), true, allowStringsAsIdentifiers())) return false;
    advance();
    return true;
  }

  /** An identifier node; without optional a missing one is reported. */
  public boolean parseIdentifierInner(boolean optional, boolean keywordsAllowed, boolean stringsAllowed) {
    if (!isIdentifierToken(myBuilder.getTokenType(), keywordsAllowed, stringsAllowed)) {
      if (!optional) expected("<identifier>");
      return false;
    }
    PsiBuilder.Marker marker = myBuilder.mark();
    advance();
    marker.done(SQL_IDENTIFIER);
    return true;
  }

  public boolean parseIdentifier(boolean optional) {
    return parseIdentifierInner(optional, true, allowStringsAsIdentifiers());
  }

  /** A parameter, or a reference of the type. */
  public boolean parseReferenceExpressionOrVariable(SqlReferenceElementType type) {
    return parseParameterOrVariableReference(true) || parseTypedReference(myBuilder, type);
  }

  /** A reference of the type, for a rule of the grammar. */
  protected boolean parseTypedReference(PsiBuilder builder, SqlReferenceElementType refType) {
    return parseReferenceExpression(true, refType);
  }

  public boolean parseReferenceExpression(boolean optional, IElementType type) {
    return parseReferenceExpressionInner(optional, false, type).isCommitted();
  }

  /**
   * A name, qualified by the names before it: "s.t.c" as a column reference gives the column reference around the
   * table reference "s.t" and the identifier "c". Each qualifier is typed as a reference to what holds the object
   * after it (see qualifierType). With asterisk, "*" may stand for the last name.
   */
  public ParseResult parseReferenceExpressionInner(boolean optional, boolean asterisk, IElementType type) {
    if (type == SQL_OPERATOR_REFERENCE && parseOperatorName()) return ParseResult.COMMITTED;
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parseIdentifierInner(true, true, allowStringsAsIdentifiers())) {
      marker.drop();
      if (!optional) expected("<reference>");
      return ParseResult.NOTHING;
    }
    List<PsiBuilder.Marker> qualifiers = new ArrayList<>();
    while (nextTokenIs(SQL_PERIOD)) {
      IElementType next = myBuilder.lookAhead(1);
      boolean star = asterisk && next == SQL_ASTERISK;
      if (!star && !isIdentifierToken(next, true, allowStringsAsIdentifiers())) break;
      marker.done(SQL_REFERENCE);
      qualifiers.add(marker);
      marker = marker.precede();
      advance();
      if (star) advance();
      else parseIdentifierInner(false, true, allowStringsAsIdentifiers());
    }
    marker.done(type);
    IElementType qualifierType = type;
    for (int i = qualifiers.size() - 1; i >= 0; i--) {
      qualifierType = qualifierType(qualifierType);
      ((PsiBuilderImpl.ProductionMarker)qualifiers.get(i)).remapTokenType(qualifierType);
    }
    return ParseResult.COMMITTED;
  }

  /** Whether an operator may be named with its schema's name before it: "pg_catalog.+". */
  public boolean allowQualifiedOperators() {
    return false;
  }

  /** An operator reference named by its symbol ("+", "==="), maybe qualified where the dialect allows. */
  private boolean parseOperatorName() {
    PsiBuilder.Marker marker = myBuilder.mark();
    if (allowQualifiedOperators() && isIdentifierToken(myBuilder.getTokenType(), true, false) &&
        myBuilder.lookAhead(1) == SQL_PERIOD && isOperatorSymbol(myBuilder.lookAhead(2))) {
      parseIdentifierInner(false, true, false);
      marker.done(SQL_SCHEMA_REFERENCE);
      marker = marker.precede();
      advance();
    }
    if (!isOperatorSymbol(myBuilder.getTokenType())) {
      marker.rollbackTo();
      return false;
    }
    PsiBuilder.Marker name = myBuilder.mark();
    advance();
    name.done(SQL_IDENTIFIER);
    marker.done(SQL_OPERATOR_REFERENCE);
    return true;
  }

  /** Whether the token is an operator's symbol: one the dialect's operators are made of, or one it defines. */
  private static boolean isOperatorSymbol(IElementType type) {
    if (type == PG_OP_CUSTOM) return true;
    if (!(type instanceof SqlTokenType) || type instanceof SqlKeywordTokenType) return false;
    String text = type.toString();
    return !text.isEmpty() && text.chars().allMatch(c -> "+-*/<>=~!@#%^&|`?".indexOf(c) >= 0);
  }

  /** The reference type of the name that qualifies a reference of the type: a table for a column, a schema for a table, others plain. */
  protected IElementType qualifierType(IElementType type) {
    DbElementType target = type instanceof SqlReferenceElementType ? ((SqlReferenceElementType)type).getTargetType() : null;
    DbElementType parent = target == null ? null : target.getParentType();
    if (parent == DbElementType.TABLE) return SQL_TABLE_REFERENCE;
    if (parent == DbElementType.SCHEMA) return SQL_SCHEMA_REFERENCE;
    return SQL_REFERENCE;
  }

  /** A variable ("@name") or parameter ('?', ':name' or a '${name}' pattern) as a node; without optional a plain name is a variable, and a missing one is reported. */
  public boolean parseParameterOrVariableReference(boolean optional) {
    if (isVariableReference()) return parseParameterReferenceInner(myBuilder.getTokenType(), SQL_VARIABLE_REFERENCE);
    if (nextTokenIs(SQL_COLON) && isIdentifierToken(myBuilder.rawLookup(1), true, false)) {
      return parseParameterReferenceInner(SQL_COLON, SQL_PARAMETER_REFERENCE);
    }
    PsiBuilder.Marker marker = myBuilder.mark();
    IElementType type = consumeCustomParameterReference();
    if (type != null) {
      marker.done(type);
      return true;
    }
    // where one is required, a plain name is a (local) variable
    if (!optional && isIdentifierToken(myBuilder.getTokenType(), true, false)) {
      parseIdentifier(false);
      marker.done(SQL_VARIABLE_REFERENCE);
      return true;
    }
    marker.drop();
    if (!optional) expected("<parameter>");
    return false;
  }

  /** Whether a variable follows: "@name" as one token, or "@" before a name. */
  protected boolean isVariableReference() {
    String text = myBuilder.getTokenText();
    return (nextTokenIs(SQL_IDENT) || nextTokenIs(SQL_AT_SIGN)) && text != null && text.startsWith("@");
  }

  /** A parameter or variable as a node of the type: its indicator token, and the name after it unless the token holds it. */
  protected boolean parseParameterReferenceInner(IElementType parameterIndicator, IElementType type) {
    PsiBuilder.Marker marker = myBuilder.mark();
    consumeParameterReferenceInner(parameterIndicator);
    marker.done(type);
    return true;
  }

  /** Takes a parameter's indicator token, and the name after it unless the token holds it. */
  protected void consumeParameterReferenceInner(IElementType parameterIndicator) {
    String text = myBuilder.getTokenText();
    advance();
    if (parameterIndicator != SQL_IDENT || "@".equals(text) || "@@".equals(text)) parseIdentifier(false);
  }

  /** The body of a JDBC escape call "{call f(?)}": the called function. */
  public void parseJdbcProcedureCallBody() {
    SqlGeneratedParser.database_function_call_expression(myBuilder, 0);
  }

  /** Takes the tokens of a parameter and answers its node type; null, with nothing taken, when none follows. */
  public IElementType consumeCustomParameterReference() {
    if (consumeOptionalToken(SQL_QUESTION_MARK)) return SQL_PARAMETER_REFERENCE;
    if (nextTokenIs(SQL_COLON) && isIdentifierToken(myBuilder.rawLookup(1), true, false)) {
      advance();
      advance();
      return SQL_PARAMETER_REFERENCE;
    }
    if (consumeOptionalToken(SQL_CUSTOM_PARAM_LQUOTE)) {
      consumeOptionalToken(SQL_IDENT);
      consumeToken(SQL_CUSTOM_PARAM_RQUOTE);
      return SQL_PARAMETER_REFERENCE;
    }
    return null;
  }

  // ---- value expressions ----

  public boolean parseValueExpression(boolean optional) {
    return parseValueExpression(optional, true);
  }

  /** A value expression; without allowBoolean one of a comparison at most, with no AND, OR or NOT. */
  public boolean parseValueExpression(boolean optional, boolean allowBoolean) {
    return parseValueExpressionInner(optional, allowBoolean);
  }

  public boolean parseValueExpressionInner(boolean optional, boolean allowBoolean) {
    if (!GeneratedParserUtilBase.recursion_guard_(myBuilder, ++myLevel, "value_expression")) {
      myLevel--;
      return false;
    }
    try {
      boolean result = allowBoolean ? parseOr() : parsePredicate();
      if (!result && !optional) expected("<expression>");
      return result;
    }
    finally {
      myLevel--;
    }
  }

  private boolean parseOr() {
    return parseBinaryChain(this::parseAnd, () -> consumeOptionalToken(SQL_OR));
  }

  private boolean parseAnd() {
    return parseBinaryChain(this::parseNot, () -> consumeOptionalToken(SQL_AND));
  }

  /** Operands joined by the operators, left to right: in "a - b + c" the binary expression "a - b" is the left operand of "+". */
  private boolean parseBinaryChain(BooleanSupplier operand, BooleanSupplier operator) {
    PsiBuilder.Marker left = myBuilder.mark();
    if (!operand.getAsBoolean()) {
      left.drop();
      return false;
    }
    while (operator.getAsBoolean()) {
      if (!operand.getAsBoolean()) expected("<expression>");
      left.done(SQL_BINARY_EXPRESSION);
      left = left.precede();
    }
    left.drop();
    return true;
  }

  private boolean parseNot() {
    if (!nextTokenIs(SQL_NOT)) return parsePredicate();
    PsiBuilder.Marker marker = myBuilder.mark();
    advance();
    if (!parseNot()) expected("<expression>");
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /** An operand with, maybe, the rest of a predicate after it: a comparison, BETWEEN, IN, LIKE, IS, MATCH or OVERLAPS. */
  private boolean parsePredicate() {
    PsiBuilder.Marker left = myBuilder.mark();
    if (!parseAdditive()) {
      left.drop();
      return false;
    }
    if (parsePredicateTail()) left.done(SQL_BINARY_EXPRESSION);
    else left.drop();
    return true;
  }

  private boolean parsePredicateTail() {
    if (consumeComparisonOperatorToken() != null) {
      if (consumeOneOfTokens(true, SQL_ALL, SQL_SOME, SQL_ANY) != null) {
        parseParenthesizedExpression(false, false);
      }
      else if (!parseAdditive()) {
        expected("<expression>");
      }
      return true;
    }
    PsiBuilder.Marker not = myBuilder.mark();
    consumeOptionalToken(SQL_NOT);
    if (consumeOptionalToken(SQL_BETWEEN)) {
      not.drop();
      if (!parseAdditive()) expected("<expression>");
      if (consumeToken(SQL_AND) && !parseAdditive()) expected("<expression>");
      return true;
    }
    if (consumeOptionalToken(SQL_IN)) {
      not.drop();
      myContext.myStack.addLast(SQL_IN);
      try {
        parseParenthesizedExpression(false, true);
      }
      finally {
        myContext.myStack.removeLast();
      }
      return true;
    }
    if (consumeLikeMatchOverlapsOperatorToken() != null) {
      not.drop();
      if (!parseAdditive()) expected("<expression>");
      if (consumeOptionalToken(SQL_ESCAPE) && !parseAdditive()) expected("<expression>");
      return true;
    }
    not.rollbackTo();
    if (consumeOptionalToken(SQL_IS)) {
      consumeOptionalToken(SQL_NOT);
      consumeOneOfTokens(false, SQL_NULL, SQL_TRUE, SQL_FALSE, SQL_UNKNOWN);
      return true;
    }
    if (consumeOptionalToken(SQL_MATCH)) {
      consumeOptionalToken(SQL_UNIQUE);
      consumeOneOfTokens(true, SQL_PARTIAL, SQL_FULL);
      parseParenthesizedExpression(false, false);
      return true;
    }
    if (consumeOptionalToken(SQL_OVERLAPS)) {
      if (!parseAdditive()) expected("<expression>");
      return true;
    }
    return false;
  }

  /** Takes LIKE, or an operator of its form (a pattern and maybe ESCAPE after it) the dialect adds; null when none follows. */
  public IElementType consumeLikeMatchOverlapsOperatorToken() {
    return consumeOptionalToken(SQL_LIKE) ? SQL_LIKE : null;
  }

  /** Takes a comparison operator the dialect supports; null when none follows. */
  protected IElementType consumeComparisonOperatorToken() {
    return consumeSupportedOperator(SQL_OP_EQ, SQL_OP_NEQ, SQL_OP_NEQ2, SQL_OP_LT, SQL_OP_GT, SQL_OP_LE, SQL_OP_GE);
  }

  private boolean parseAdditive() {
    return parseBinaryChain(this::parseMultiplicative, () -> consumeSupportedOperator(SQL_OP_PLUS, SQL_OP_MINUS) != null ||
                                                            isOperatorDoubleBarConcat() && consumeSupportedOperator(SQL_OP_CONCAT) != null);
  }

  private boolean parseMultiplicative() {
    return parseBinaryChain(this::parseUnary, () -> consumeSupportedOperator(SQL_OP_MUL, SQL_OP_DIV, SQL_OP_MODULO) != null);
  }

  /** A sign or a prefix operator the dialect adds and an operand, or a primary with, maybe, its collation or time zone. */
  private boolean parseUnary() {
    if (nextTokenIs(SQL_OP_PLUS) || nextTokenIs(SQL_OP_MINUS) || isRegisteredPrefixOperator()) {
      if (parseLiteral(true)) return true;
      PsiBuilder.Marker marker = myBuilder.mark();
      advance();
      if (!parseUnary()) expected("<expression>");
      marker.done(SQL_UNARY_EXPRESSION);
      return true;
    }
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parsePrimary()) {
      marker.drop();
      return false;
    }
    if (consumeOptionalToken(SQL_COLLATE)) {
      parseReferenceExpression(false, SQL_COLLATION_REFERENCE);
      marker.done(SQL_BINARY_EXPRESSION);
    }
    else if (areTimeQualifiersSupported() && consumeOptionalToken(SQL_AT)) {
      if (!consumeOptionalToken(SQL_LOCAL) && consumeToken(SQL_TIME) && consumeToken(SQL_ZONE) && !parsePrimary()) expected("<expression>");
      marker.done(SQL_BINARY_EXPRESSION);
    }
    else {
      marker.drop();
    }
    return true;
  }

  /**
   * A literal, a parameter, a parenthesized expression or subquery, EXISTS or UNIQUE of a subquery, CASE, CAST, "*",
   * a function call or a column reference.
   */
  private boolean isRegisteredPrefixOperator() {
    for (UnaryOpParser parser : myOpParsers) {
      if (parser.myOperators.contains(myBuilder.getTokenType())) return true;
    }
    return false;
  }

  protected boolean parsePrimary() {
    IElementType type = myBuilder.getTokenType();
    if (type == null) return false;
    if (parseSpecialTopPriorityExpressions()) return true;
    if (type == SQL_LEFT_PAREN) return parseParenthesizedExpression(false, true);
    if ((type == SQL_EXISTS || type == SQL_UNIQUE) && myBuilder.lookAhead(1) == SQL_LEFT_PAREN) {
      PsiBuilder.Marker marker = myBuilder.mark();
      advance();
      parseParenthesizedExpression(false, false);
      marker.done(SQL_UNARY_EXPRESSION);
      return true;
    }
    if (type == SQL_CASE) return parseCaseExpression();
    if (type == SQL_CAST && myBuilder.lookAhead(1) == SQL_LEFT_PAREN) return parseCastExpression();
    if (parseLiteral(false)) return true;
    if (parseParameterOrVariableReference(true)) return true;
    return parseAsterisk() || parseReferenceOrFunctionCall(true);
  }

  /** "*" standing for all columns, as a column reference. */
  private boolean parseAsterisk() {
    if (!nextTokenIs(SQL_ASTERISK)) return false;
    PsiBuilder.Marker marker = myBuilder.mark();
    advance();
    marker.done(SQL_COLUMN_REFERENCE);
    return true;
  }

  /** A function call, or with references a column reference; a keyword right before "(" names a function too. */
  private boolean parseReferenceOrFunctionCall(boolean references) {
    IElementType type = myBuilder.getTokenType();
    if (type instanceof SqlKeywordTokenType && !isIdentifierToken(type, true, false) && myBuilder.lookAhead(1) == SQL_LEFT_PAREN) {
      PsiBuilder.Marker call = myBuilder.mark();
      PsiBuilder.Marker reference = myBuilder.mark();
      PsiBuilder.Marker identifier = myBuilder.mark();
      String name = myBuilder.getTokenText();
      advance();
      identifier.done(SQL_IDENTIFIER);
      reference.done(SQL_ANY_CALLABLE_REFERENCE);
      parseFunctionParametersAndParens(name.toUpperCase(), findFunction(name), myLanguage, false);
      call.done(SQL_FUNCTION_CALL);
      return true;
    }
    if (!isIdentifierToken(type, true, allowStringsAsIdentifiers())) return false;
    int i = 1;
    while (myBuilder.lookAhead(i) == SQL_PERIOD && isIdentifierToken(myBuilder.lookAhead(i + 1), true, allowStringsAsIdentifiers())) i += 2;
    if (myBuilder.lookAhead(i) == SQL_LEFT_PAREN) {
      PsiBuilder.Marker call = myBuilder.mark();
      parseReferenceExpression(false, SQL_ANY_CALLABLE_REFERENCE);
      String name = lastName(myBuilder.getLatestDoneMarker());
      parseFunctionParametersAndParens(name.toUpperCase(), findFunction(name), myLanguage, false);
      call.done(SQL_FUNCTION_CALL);
      return true;
    }
    if (!references || !parseReferenceExpressionInner(false, true, SQL_COLUMN_REFERENCE).isCommitted()) return false;
    if (myLanguage.isOperatorSupported(ORA_OP_JOIN)) consumeOptionalToken(ORA_OP_JOIN);
    columnReferenceParsed();
    return true;
  }

  /** The last name of the reference: "f" of "s.f". */
  private String lastName(LighterASTNode reference) {
    String text = myBuilder.getOriginalText().subSequence(reference.getStartOffset(), reference.getEndOffset()).toString().trim();
    return text.substring(text.lastIndexOf('.') + 1);
  }

  private SqlFunctionDefinition findFunction(String name) {
    return name == null ? null : myLanguage.getSupportedFunctions().get(name.toUpperCase());
  }

  /**
   * The argument list of a call: "(", the arguments as one of the prototypes of the function's definition lays them
   * out (SUBSTRING(s FROM 2 FOR 3)), else a comma list, the first one maybe after DISTINCT or ALL; then ")".
   */
  public boolean parseFunctionParametersAndParens(String functionName, SqlFunctionDefinition definition, SqlLanguageDialect dialect,
                                                  boolean allowNoParens) {
    if (!nextTokenIs(SQL_LEFT_PAREN)) {
      if (!allowNoParens) consumeToken(SQL_LEFT_PAREN);
      return allowNoParens;
    }
    advance();
    PsiBuilder.Marker list = myBuilder.mark();
    if (!nextTokenIs(SQL_RIGHT_PAREN) && !parsePrototypeArguments(definition)) {
      consumeOneOfTokens(true, SQL_DISTINCT, SQL_ALL);
      do {
        if (!parseValueExpression(false)) break;
        functionArgumentParsed(myBuilder, myLevel + 1);
      }
      while (consumeOptionalToken(SQL_COMMA));
    }
    list.done(SQL_EXPRESSION_LIST);
    consumeToken(SQL_RIGHT_PAREN);
    return true;
  }

  /** The arguments as the first prototype that takes them all up to ")" lays them out; false, with nothing taken, when none does. */
  private boolean parsePrototypeArguments(SqlFunctionDefinition definition) {
    if (definition == null) return false;
    for (SqlFunctionDefinition.Prototype prototype : definition.getPrototypes()) {
      PsiBuilder.Marker start = myBuilder.mark();
      if (parsePrototypeParameter(prototype) && nextTokenIs(SQL_RIGHT_PAREN)) {
        start.drop();
        return true;
      }
      start.rollbackTo();
    }
    return false;
  }

  /**
   * One parameter of a prototype: a keyword by its text, a value (an expression without predicates, so that "IN" of
   * POSITION('a' IN s) stays a keyword), or a block: all its parameters, or one of its choices; an optional block
   * not there is taken as nothing. False when it does not match.
   */
  private boolean parsePrototypeParameter(SqlFunctionDefinition.Parameter parameter) {
    if (parameter instanceof SqlFunctionDefinition.Keyword) {
      if (!((SqlFunctionDefinition.Keyword)parameter).getName().equalsIgnoreCase(myBuilder.getTokenText())) return false;
      advance();
      return true;
    }
    if (!(parameter instanceof SqlFunctionDefinition.ParameterBlock)) {
      if (!parseAdditive()) return false;
      functionArgumentParsed(myBuilder, myLevel + 1);
      return true;
    }
    SqlFunctionDefinition.ParameterBlock block = (SqlFunctionDefinition.ParameterBlock)parameter;
    boolean choice = block.getBlockType() == SqlFunctionDefinition.BlockType.CHOICE;
    PsiBuilder.Marker start = myBuilder.mark();
    boolean parsed = !choice;
    for (SqlFunctionDefinition.Parameter p : block.getParams()) {
      if (parsePrototypeParameter(p) == choice) {
        parsed = choice;
        break;
      }
    }
    if (parsed) start.drop();
    else start.rollbackTo();
    return parsed || block.isOptional();
  }

  /** The argument list of a call whose function the dialect defines, after its name; false when the function is unknown. */
  public boolean parseKnownFunctionArgumentList() {
    LighterASTNode reference = myBuilder.getLatestDoneMarker();
    if (reference == null || !nextTokenIs(SQL_LEFT_PAREN)) return false;
    String name = lastName(reference);
    SqlFunctionDefinition definition = findFunction(name);
    return definition != null && parseFunctionParametersAndParens(name.toUpperCase(), definition, myLanguage, false);
  }

  /** CASE [operand] WHEN ... THEN ... [ELSE ...] END. */
  private boolean parseCaseExpression() {
    PsiBuilder.Marker marker = myBuilder.mark();
    advance();
    if (!nextTokenIs(SQL_WHEN)) parseValueExpression(false);
    boolean when = false;
    while (consumeOptionalToken(SQL_WHEN)) {
      when = true;
      parseValueExpression(false);
      if (consumeToken(SQL_THEN)) parseValueExpression(false);
    }
    if (!when) consumeToken(SQL_WHEN);
    if (consumeOptionalToken(SQL_ELSE)) parseValueExpression(false);
    consumeToken(SQL_END);
    marker.done(SQL_CASE_EXPRESSION);
    return true;
  }

  /** CAST(value AS type), the type as the dialect's data type. */
  private boolean parseCastExpression() {
    PsiBuilder.Marker marker = myBuilder.mark();
    advance();
    advance();
    parseValueExpression(false);
    if (consumeToken(SQL_AS) && !parseDataType(myBuilder, myLevel + 1)) expected("<data type>");
    consumeToken(SQL_RIGHT_PAREN);
    marker.done(SQL_TYPE_CAST_EXPRESSION);
    return true;
  }

  /**
   * "(" and an expression or a subquery, then ")": a parenthesized expression; with allowList it may hold several
   * expressions (a row, whose expressions its getExpressionList gives). Without optional a missing "(" is reported.
   */
  public boolean parseParenthesizedExpression(boolean optional, boolean allowList) {
    if (!nextTokenIs(SQL_LEFT_PAREN)) {
      if (!optional) consumeToken(SQL_LEFT_PAREN);
      return false;
    }
    PsiBuilder.Marker marker = myBuilder.mark();
    advance();
    IElementType type = SQL_PARENTHESIZED_EXPRESSION;
    if (allowEmptyParenExpression() && nextTokenIs(SQL_RIGHT_PAREN)) {
      advance();
      marker.done(type);
      return true;
    }
    if (QUERY_START.contains(myBuilder.getTokenType())) {
      if (!parseQueryExpression(myBuilder, myLevel + 1)) expected("<query expression>");
    }
    else if (parseValueExpression(false) && allowList && nextTokenIs(SQL_COMMA)) {
      while (consumeOptionalToken(SQL_COMMA)) {
        if (!parseValueExpression(false)) break;
      }
    }
    consumeToken(SQL_RIGHT_PAREN);
    marker.done(type);
    return true;
  }

  /** Value expressions separated by commas, as a list. */
  public boolean parseSimpleExpressionList(boolean optional) {
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parseValueExpression(optional)) {
      marker.drop();
      return false;
    }
    while (consumeOptionalToken(SQL_COMMA)) {
      if (!parseValueExpression(false)) break;
    }
    marker.done(SQL_EXPRESSION_LIST);
    return true;
  }

  /** What may be assigned to: a parameter or a column. */
  public boolean parseLValueExpression() {
    return parseParameterOrVariableReference(true) || parseReferenceExpression(true, SQL_COLUMN_REFERENCE);
  }

  /** A parenthesized expression, a function call or a literal. */
  public boolean parseParensFunctionsAndLiterals(boolean optional) {
    boolean result = nextTokenIs(SQL_LEFT_PAREN) ? parseParenthesizedExpression(true, true) :
                     parseLiteral(true) || parseReferenceOrFunctionCall(false);
    if (!result && !optional) expected("<expression>");
    return result;
  }

  /** A literal, a parameter, CAST, a function call or a reference ("*" for all columns too). */
  public boolean parseLiteralReferenceOrFunction(boolean optional) {
    boolean result = nextTokenIs(SQL_CAST) && myBuilder.lookAhead(1) == SQL_LEFT_PAREN ? parseCastExpression() :
                     parseLiteral(true) || parseParameterOrVariableReference(true) || parseAsterisk() || parseReferenceOrFunctionCall(true);
    if (!result && !optional) expected("<expression>");
    return result;
  }

  // ---- literals ----

  /** A number (with signed, maybe after a sign), a string, or another literal (see parseLiteralOther). */
  public boolean parseLiteral(boolean signed) {
    IElementType type = myBuilder.getTokenType();
    if (signed && (type == SQL_OP_PLUS || type == SQL_OP_MINUS)) {
      IElementType next = myBuilder.lookAhead(1);
      if (next != SQL_INTEGER_TOKEN && next != SQL_FLOAT_TOKEN) return false;
      PsiBuilder.Marker marker = myBuilder.mark();
      advance();
      advance();
      marker.done(SQL_NUMERIC_LITERAL);
      return true;
    }
    if (type == SQL_INTEGER_TOKEN || type == SQL_FLOAT_TOKEN) {
      PsiBuilder.Marker marker = myBuilder.mark();
      advance();
      marker.done(SQL_NUMERIC_LITERAL);
      return true;
    }
    if (type == SQL_STRING_TOKEN || type == SQL_CUSTOM_LQUOTE || consumeUnderscoreAndCharSpec()) return parseStringLiteral();
    PsiBuilder.Marker marker = myBuilder.mark();
    IElementType literal = parseLiteralOther();
    if (literal == null) {
      marker.rollbackTo();
      return false;
    }
    marker.done(literal);
    return true;
  }

  /**
   * Takes a literal that is no number or string and answers its node type: NULL, TRUE and the like, the current
   * date and user, DEFAULT (VALUE before "(" is DB2's function); DATE, TIME or TIMESTAMP and a string; an interval.
   * Null when none follows.
   */
  public IElementType parseLiteralOther() {
    IElementType type = myBuilder.getTokenType();
    if (SPECIAL_LITERALS.contains(type) && !(type == SQL_VALUE && myBuilder.lookAhead(1) == SQL_LEFT_PAREN)) {
      advance();
      return SQL_SPECIAL_LITERAL;
    }
    if (type == SQL_TIMESTAMP) {
      advance();
      return parseTimestampLiteral();
    }
    if ((type == SQL_DATE || type == SQL_TIME) && myBuilder.lookAhead(1) == SQL_STRING_TOKEN) {
      advance();
      advance();
      return type == SQL_DATE ? SQL_DATE_LITERAL : SQL_TIME_LITERAL;
    }
    if (type == SQL_INTERVAL && allowIntervalLiteral()) {
      advance();
      if (parseIntervalLiteral() != null) return SQL_INTERVAL_LITERAL;
      expected("<string>");
      return SQL_INTERVAL_LITERAL;
    }
    return null;
  }

  /** After TIMESTAMP: the string; null when none follows. */
  @Nullable
  protected IElementType parseTimestampLiteral() {
    return consumeOptionalToken(SQL_STRING_TOKEN) ? SQL_TIMESTAMP_LITERAL : null;
  }

  /** After INTERVAL: a sign, the string and the qualifier; null when no string follows. */
  public IElementType parseIntervalLiteral() {
    consumeOneOfTokens(true, SQL_OP_PLUS, SQL_OP_MINUS);
    if (!consumeOptionalToken(SQL_STRING_TOKEN)) return null;
    parseIntervalQualifier(false);
    return SQL_INTERVAL_LITERAL;
  }

  /** A field with, maybe, its precision, and TO and a field: "DAY(2) TO SECOND". */
  public boolean parseIntervalQualifier(boolean optional) {
    if (consumeOneOfTokens(optional, DATETIME_FIELDS.getTypes()) == null) return false;
    parsePrecision();
    if (consumeOptionalToken(SQL_TO) && consumeOneOfTokens(false, DATETIME_FIELDS.getTypes()) != null) parsePrecision();
    return true;
  }

  private void parsePrecision() {
    if (!consumeOptionalToken(SQL_LEFT_PAREN)) return;
    consumeToken(SQL_INTEGER_TOKEN);
    if (consumeOptionalToken(SQL_COMMA)) consumeToken(SQL_INTEGER_TOKEN);
    consumeToken(SQL_RIGHT_PAREN);
  }

  /** A string literal; strings that continue it with no operator between, as the dialect allows, give a concatenation. */
  public boolean parseStringLiteral() {
    if (!nextTokenIs(SQL_STRING_TOKEN) && !nextTokenIs(SQL_CUSTOM_LQUOTE)) return false;
    PsiBuilder.Marker concatenation = myBuilder.mark();
    int count = 0;
    boolean more;
    do {
      PsiBuilder.Marker marker = myBuilder.mark();
      IElementType type = parseStringLiteralInner();
      // asked right after the string, before anything looks past the whitespace that follows it
      more = allowNoopStringConcatenation(false) && nextTokenIs(SQL_STRING_TOKEN);
      marker.done(type);
      count++;
    }
    while (more);
    if (count > 1) concatenation.done(SQL_STRING_LITERAL_CONCATENATION);
    else concatenation.drop();
    return true;
  }

  /** Takes a string, a plain one or one in custom quotes ("$$text$$"), and answers its node type; null when none follows. */
  @Nullable
  public IElementType parseStringLiteralInner() {
    if (consumeOptionalToken(SQL_STRING_TOKEN)) return SQL_STRING_LITERAL;
    if (!consumeOptionalToken(SQL_CUSTOM_LQUOTE)) return null;
    consumeOptionalToken(SQL_CUSTOM_QUOTED_STRING_TOKEN);
    consumeToken(SQL_CUSTOM_RQUOTE);
    return SQL_STRING_LITERAL;
  }

  /** Takes a character set introducer right before a string: "_utf8'text'"; whether one was taken. */
  protected boolean consumeUnderscoreAndCharSpec() {
    String text = myBuilder.getTokenText();
    if (!nextTokenIs(SQL_IDENT) || text == null || !text.startsWith("_") || myBuilder.lookAhead(1) != SQL_STRING_TOKEN) return false;
    advance();
    return true;
  }

  public boolean parseStringLiteralOrParameter(boolean optional) {
    boolean result = parseStringLiteral() || parseParameterOrVariableReference(true);
    if (!result && !optional) expected("<string>");
    return result;
  }

  /** A whole number, with isFloat any number, or a parameter. */
  public boolean parseNumberLiteralOrParameter(boolean isFloat) {
    IElementType type = myBuilder.getTokenType();
    if (type == SQL_INTEGER_TOKEN || isFloat && type == SQL_FLOAT_TOKEN) {
      PsiBuilder.Marker marker = myBuilder.mark();
      advance();
      marker.done(SQL_NUMERIC_LITERAL);
      return true;
    }
    return parseParameterOrVariableReference(true);
  }

  /** What a reference parse did: nothing, or took a reference. */
  public enum ParseResult {
    NOTHING, COMMITTED;

    public boolean isCommitted() {
      return this == COMMITTED;
    }
  }

  /** Prefix operators a dialect adds: one of them before an operand gives a unary expression. */
  public static class UnaryOpParser {
    private final TokenSet myOperators;

    public UnaryOpParser(IElementType... operators) {
      myOperators = TokenSet.create(operators);
    }
  }

  /** What a parse knows beyond the builder. */
  public static class Context {
    private boolean mySeparatorParsed;
    private final Deque<IElementType> myStack = new ArrayDeque<>();

    /** The operators whose operand is being parsed, the innermost last. */
    public Deque<IElementType> getStack() {
      return myStack;
    }

    /** The statement just parsed counts as separated from the next. */
    public void statementSeparatorParsed() {
      mySeparatorParsed = true;
    }

    public boolean isStatementSeparatorParsed() {
      return mySeparatorParsed;
    }
  }
}
