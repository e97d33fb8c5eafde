/*
 * Routines called by the generated SQL grammar parser to reach the hand-written SqlParser and to
 * keep extra parse state on the PsiBuilder. getParser casts the builder to the library Builder, so
 * these helpers expect the builder that adapt_builder_ produces. Named parse modes are kept as
 * per-builder bit stacks that setOn, clearOn, clearIfOn, withOn and withCleared push and pop. Many
 * helpers first record an expected-item variant such as <identifier>, which feeds error messages
 * and completion, and then delegate to SqlParser or to SqlGeneratedParser rules.
 */
package com.intellij.sql.dialects;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.common.SqlGeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.support.SqlPairedBraceMatcher;
import com.intellij.util.ArrayUtil;

import gnu.trove.TObjectLongHashMap;

import java.util.Iterator;
import java.util.Set;

import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_BINARY_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_GENERIC_ELEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SPECIAL_LITERAL;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_STATEMENT_BLOCK;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_STRING_LITERAL;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_STRING_LITERAL_CONCATENATION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;
import static com.intellij.sql.psi.SqlTokens.SQL_COMMA;
import static com.intellij.sql.psi.SqlTokens.SQL_IDENT;
import static com.intellij.sql.psi.SqlTokens.SQL_RIGHT_PAREN;
import static com.intellij.sql.psi.SqlTokens.SQL_SEMICOLON;

public class SqlGeneratedParserUtil extends GeneratedParserUtilBase {
  @SuppressWarnings("StaticInitializerReferencesSubClass")
  public static PsiBuilder adapt_builder_(final IElementType root, final PsiBuilder builder, final PsiParser parser, final TokenSet[] extendsSets) {
    // The caller's extends sets are merged with SqlGeneratedParser.EXTENDS_SETS_ before the
    // builder is wrapped; paired braces and alt mode are then set on the ErrorState of the wrapped
    // builder.
    final PsiBuilder psiBuilder = GeneratedParserUtilBase.adapt_builder_(root, builder, parser, ArrayUtil.mergeArrays(extendsSets, SqlGeneratedParser.EXTENDS_SETS_));
    ErrorState.get(psiBuilder).braces = SqlPairedBraceMatcher.PAIRS;
    ErrorState.get(psiBuilder).altMode = true;
    return psiBuilder;
  }

  private static SqlParser getParser(final PsiBuilder builder) {
    // Any PsiBuilder that is not the library Builder makes this cast throw ClassCastException.
    return (SqlParser)((Builder)builder).parser;
  }

  public static TokenSet create_token_set_(final IElementType... tokenTypes_) {
    TokenSet set = TokenSet.create(tokenTypes_);
    // A set naming an expression type also accepts the concrete expression, reference and literal
    // types; for example create_token_set_(SQL_BINARY_EXPRESSION) then also contains
    // SQL_STRING_LITERAL.
    if (set.contains(SQL_EXPRESSION) || set.contains(SQL_BINARY_EXPRESSION)) {
      set = TokenSet.orSet(set, TokenSet.create(
        SQL_EXPRESSION, SQL_VARIABLE_REFERENCE, SQL_PARAMETER_REFERENCE,
        SQL_COLUMN_REFERENCE, SQL_STRING_LITERAL, SQL_STRING_LITERAL_CONCATENATION,
        SQL_SPECIAL_LITERAL));
    }
    return set;
  }

  public static boolean consumeTokenFast2(final PsiBuilder builder_, final IElementType token) {
    // While completing, the full consumeToken path is taken so the token is recorded as a variant;
    // otherwise the fast check suffices.
    if (isInCompletion(builder_)) {
      return consumeToken(builder_, token);
    }
    else {
      return consumeTokenFast(builder_, token);
    }
  }

  /**
   * Maps each mode name to a long used as a bit stack: bit 0 is the current state and higher bits
   * hold earlier states; an absent name reads as 0, meaning off.
   */
  private final static Key<TObjectLongHashMap<String>> MODES_KEY = Key.create("MODES_KEY");

  private static TObjectLongHashMap<String> getParsingModes(PsiBuilder builder_) {
    TObjectLongHashMap<String> flags = builder_.getUserDataUnprotected(MODES_KEY);
    // Created lazily, so each builder gets its own map on first use.
    if (flags == null) builder_.putUserDataUnprotected(MODES_KEY, flags = new TObjectLongHashMap<String>());
    return flags;
  }

  @SuppressWarnings({"UnusedDeclaration", "UnusedParameters", "Duplicates"})
  public static boolean setOn(final PsiBuilder builder_, final int level_, final String mode) {
    TObjectLongHashMap<String> map = getParsingModes(builder_);
    // Pushes an on bit: 0b10 becomes 0b101. A long holds 64 levels; shifting drops the oldest bit
    // beyond that.
    map.put(mode, (map.get(mode) << 1) | 1);
    return true;
  }

  @SuppressWarnings({"UnusedParameters", "UnusedDeclaration", "Duplicates"})
  public static boolean isOn(final PsiBuilder builder_, final int level_, final String mode) {
    TObjectLongHashMap<String> map = getParsingModes(builder_);
    // Only bit 0 counts; earlier states stacked above it are ignored.
    return (map.get(mode) & 0x01) != 0;
  }

  @SuppressWarnings({"UnusedParameters", "UnusedDeclaration", "Duplicates"})
  public static boolean clearOn(PsiBuilder builder_, int level_, String mode) {
    TObjectLongHashMap<String> map = getParsingModes(builder_);
    long prev = map.get(mode);
    // Pops only when the mode is on, so 0b101 becomes 0b10 and the earlier off state returns.
    // Clearing an off mode records a parse error instead, yet still returns true so parsing
    // continues.
    if ((prev & 01) == 1) {
      map.put(mode, prev >> 1);
    }
    else {
      builder_.error("could not clear inactive mode '" + mode + "' at offset " + builder_.getCurrentOffset());
    }
    return true;
  }
  
  @SuppressWarnings({"Duplicates", "UnusedDeclaration"})
  public static boolean clearIfOn(PsiBuilder builder_, int level_, String mode) {
    TObjectLongHashMap<String> map = getParsingModes(builder_);
    // Like clearOn but silent: it pops only when on and reports whether it did.
    boolean result = (map.get(mode) & 0x01) != 0;
    if (result) map.put(mode, map.get(mode) >> 1);
    return result;
  }

  @SuppressWarnings({"UnusedParameters", "UnusedDeclaration", "Duplicates"})
  public static boolean withOn(PsiBuilder builder_, int level_, String mode, Parser parser) {
    return withImpl(builder_, level_, mode, true, parser, parser);
  }

  @SuppressWarnings({"UnusedParameters", "UnusedDeclaration", "Duplicates"})
  public static boolean withCleared(PsiBuilder builder_, int level_, String mode, Parser whenOn, Parser whenOff) {
    return withImpl(builder_, level_, mode, false, whenOn, whenOff);
  }

  private static boolean withImpl(PsiBuilder builder_, int level_, String mode, boolean onOff, Parser whenOn, Parser whenOff) {
    TObjectLongHashMap<String> map = getParsingModes(builder_);
    long prev = map.get(mode);
    // change is true when the current bit differs from the wanted state. Only then is a bit pushed
    // and whenOn run; otherwise whenOff runs with the map untouched. Example: withCleared on 0b1
    // pushes 0 to give 0b10, runs whenOn, then restores 0b1. withOn passes the same parser twice,
    // so it runs either way.
    boolean change = ((prev & 01) == 0) == onOff;
    if (change) {
      map.put(mode, (prev << 1) | (onOff ? 1 : 0));
    }
    boolean result = (change ? whenOn : whenOff).parse(builder_, level_);
    if (change) {
      // The saved value is put back whatever the sub-parser returned, so a mode change never
      // outlives this call.
      map.put(mode, prev);
    }
    return result;
  }

  public static boolean commaParenSemicolonFast(final PsiBuilder builder_, final int level_) {
    boolean result_ = true;
    // Pure lookahead: fails if nesting is too deep, otherwise it tells whether the next token is a
    // comma, right paren or semicolon without consuming it.
    result_ = result_ && recursion_guard_(builder_, level_, "value_expression_0_1");
    if (!result_) return false;
    IElementType tokenType = builder_.getTokenType();
    return tokenType == SQL_COMMA || tokenType == SQL_RIGHT_PAREN || tokenType == SQL_SEMICOLON;
  }

  public static boolean clearVariants(PsiBuilder builder_, int level_) {
    ErrorState state = ErrorState.get(builder_);
    
    // Walks frameStack from its tail and takes the second frame reached if there is one, else the
    // only one; with an empty stack nothing is cleared.
    Iterator<Frame> it = state.frameStack.descendingIterator();
    Frame frame = it.hasNext() ? it.next() : null;
    frame = it.hasNext() ? it.next() : frame;
    
    if (frame == null) return true;
    
    state.clearVariants(true, frame.variantCount);
    return true;
  }

  @SuppressWarnings("UnusedParameters")
  public static boolean reservedKeywordCondition(PsiBuilder builder, int level) {
    final IElementType tokenType = builder.getTokenType();
    // Only keyword tokens that the current dialect reserves pass; identifiers and other tokens
    // give false.
    return tokenType instanceof SqlKeywordTokenType && getParser(builder).getLanguage().isReservedKeyword(tokenType);
  }

  @SuppressWarnings("UnusedParameters")
  public static boolean reservedKeywordConditionPL(PsiBuilder builder, int level) {
    final IElementType tokenType = builder.getTokenType();
    // Same test against the dialect's reserved list for procedural code.
    return tokenType instanceof SqlKeywordTokenType && getParser(builder).getLanguage().isReservedKeywordPL(tokenType);
  }

  @SuppressWarnings({"UnusedDeclaration", "UnusedParameters"})
  public static boolean consumeTokenIgnoreCase(PsiBuilder builder, int level, final String text) {
    return consumeTokenInner(builder, text, false);
  }

  @SuppressWarnings("UnusedParameters")
  public static boolean consumeAllTokensUpTo(PsiBuilder builder, int level, Parser parser) {
    // TOKEN_ADVANCER moves ahead while parser decides whether to keep eating, with parens checked;
    // the pieces go into a generic element, and the result is ignored, so this always succeeds,
    // even if nothing was consumed.
    parseAsTree(builder, level, SQL_GENERIC_ELEMENT, true, TOKEN_ADVANCER, parser);
    return true;
  }

  public static boolean parseAsTree(PsiBuilder builder, int level, SqlCompositeElementType element, boolean checkParens, Parser advancer, Parser parser) {
    return parseAsTree(ErrorState.get(builder), builder, level, element, checkParens, advancer, parser);
  }

  public static boolean parseAsTree(PsiBuilder builder, int level, Parser parser) {
    // Unlike parseScript, parens are not checked and the parseAsTree result is returned.
    return parseAsTree(ErrorState.get(builder), builder, level, SQL_STATEMENT_BLOCK, false, parser, TRUE_CONDITION);
  }

  public static boolean parseScript(PsiBuilder builder, int level, Parser parser) {
    // TRUE_CONDITION always asks for more, so statements are parsed into statement blocks with
    // paren checks until input ends; true is returned regardless.
    parseAsTree(builder, level, SQL_STATEMENT_BLOCK, true, parser, TRUE_CONDITION);
    return true;
  }

  public static boolean parseReference(PsiBuilder builder, int level, SqlReferenceElementType type) {
    addVariant(builder, "<reference>");
    return getParser(builder).parseReferenceExpressionOrVariable(type);
  }

  public static boolean parseIdentifierInner(PsiBuilder builder, int level) {
    addVariant(builder, "<identifier>");
    return getParser(builder).parseIdentifierInner(true, true, false);
  }

  public static boolean parseIdentifier(PsiBuilder builder, int level) {
    return SqlGeneratedParser.single_identifier(builder, level);
  }

  public static boolean consumeIdentifier(PsiBuilder builder, int level) {
    addVariant(builder, "<identifier>");
    return getParser(builder).consumeIdentifier();
  }

  public static boolean parseSimpleExpression(PsiBuilder builder, int level, int type) {
    // type picks the SqlParser routine: 0 value expression, 1 lvalue, 2 value expression with a
    // second flag off, 3 parenthesized, 4 expression list, 5 literal, 6 parens, functions and
    // literals, 7 literal, reference or function. Any other value leaves result false and closes
    // the section as failed; parseLiteral passes 5, which reaches parseLiteral(true).
    final PsiBuilder.Marker marker = enter_section_(builder, level, 0, "<expression>");
    addVariant(builder, "<expression>");
    SqlParser parser = getParser(builder);
    boolean result = false;
    switch (type) {
      case 0:
        result = parser.parseValueExpression(true);
        break;
      case 1:
        result = parser.parseLValueExpression();
        break;
      case 2:
        result = parser.parseValueExpression(true, false);
        break;
      case 3:
        result = parser.parseParenthesizedExpression(true, true);
        break;
      case 4:
        result = parser.parseSimpleExpressionList(true);
        break;
      case 5:
        result = parser.parseLiteral(true);
        break;
      case 6:
        result = parser.parseParensFunctionsAndLiterals(true);
        break;
      case 7:
        result = parser.parseLiteralReferenceOrFunction(true);
        break;
    }
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  public static boolean parseLiteral(PsiBuilder builder, int level) {
    return parseSimpleExpression(builder, level, 5);
  }

  public static boolean parseTerm(PsiBuilder builder, int level) {
    return parseSimpleExpression(builder, level, 6);
  }

  public static boolean parseString(PsiBuilder builder, int level) {
    addVariant(builder, "<string>");
    return getParser(builder).parseStringLiteralOrParameter(true);
  }

  public static boolean parseNumber(PsiBuilder builder, int level) {
    addVariant(builder, "<number>");
    return getParser(builder).parseNumberLiteralOrParameter(false);
  }

  public static boolean parseFloat(PsiBuilder builder, int level) {
    addVariant(builder, "<number>");
    return getParser(builder).parseNumberLiteralOrParameter(true);
  }

  public static boolean parseDatabaseFunction(PsiBuilder builder, int level, boolean allowNoParens) {
    addVariant(builder, "<function call>");
    // allowNoParens chooses the rule that also accepts calls without parentheses; the strict rule
    // is used otherwise.
    if (allowNoParens) {
      return SqlGeneratedParser.database_function_call_expression(builder, level);
    }
    else {
      return SqlGeneratedParser.database_function_call_strict_expression(builder, level);
    }
  }

  public static boolean parseIfDialect(PsiBuilder builder, int level, SqlLanguageDialect dialect, Parser p1, Parser p2) {
    // The parser's language is compared by reference with dialect: p1 runs on a match, p2
    // otherwise.
    return getParser(builder).getLanguage() == dialect ? p1.parse(builder, level) : p2.parse(builder, level);
  }

  public static boolean parseStatementSeparator(PsiBuilder builder, int level, boolean mark) {
    return getParser(builder).parseStatementSeparatorAndMark(mark);
  }

  public static boolean statementSeparatorParsed(PsiBuilder builder, int level) {
    return getParser(builder).getContext().isStatementSeparatorParsed();
  }

  public static boolean parseKnownFunctionArgumentList(PsiBuilder builder, int level) {
    return getParser(builder).parseKnownFunctionArgumentList();
  }

  public static boolean functionArgumentParsed(PsiBuilder builder, int level) {
    getParser(builder).functionArgumentParsed(builder, level);
    return true;
  }

  public static boolean parseCustomReferenceExpression(PsiBuilder builder, int level) {
    return getParser(builder).parseParameterOrVariableReference(true);
  }

  public static boolean parseOptReferenceDotTail(PsiBuilder builder, int level, SqlReferenceElementType refType, Parser tail) {
    // Tail alone is tried first; only when it fails is a reference before it attempted.
    if (tail.parse(builder, level)) return true;
    if (SqlGeneratedParser.opt_reference_with_tail(builder, level, tail)) {
      // retype the reference just parsed before trying the tail again
      ((PsiBuilderImpl.ProductionMarker)builder.getLatestDoneMarker()).remapTokenType(refType);
      return tail.parse(builder, level);
    }
    return false;
  }


  @SuppressWarnings({"UnusedDeclaration", "UnusedParameters", "Duplicates"})
  public static boolean consumeSystemVar(PsiBuilder builder_, int level_) {
    return consumeWellKnownTokens(builder_, getParser(builder_).getLanguage().getSystemVariables(), "<system variable>");
  }

  @SuppressWarnings({"UnusedDeclaration", "UnusedParameters", "Duplicates"})
  public static boolean consumeExceptionName(PsiBuilder builder_, int level_) {
    return consumeWellKnownTokens(builder_, getParser(builder_).getLanguage().getExceptionNames(), "<exception name>");
  }

  @SuppressWarnings("Duplicates")
  public static boolean consumeWellKnownTokens(PsiBuilder builder_, Set<String> tokens, String text) {
    // In completion every known name is offered as a variant; otherwise only the generic label,
    // such as <system variable>, is recorded for error messages.
    if (isInCompletion(builder_)) {
      for (String t: tokens) {
        addVariant(builder_, t);
      }
    } else {
      addVariant(builder_, text);
    }

    // Only SQL_IDENT tokens whose exact text is in tokens match, so a keyword token with the same
    // spelling is not consumed.
    if (builder_.getTokenType() == SQL_IDENT && tokens.contains(builder_.getTokenText())) {
      builder_.advanceLexer();
      return true;
    }
    return false;
  }

  private static boolean isInCompletion(PsiBuilder builder_) {
    // Completion is detected by a non-null completionState on the builder's ErrorState.
    return ErrorState.get(builder_).completionState != null;
  }
}
