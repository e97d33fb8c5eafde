package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The common SQL parser utility class. Implements a set of utility methods
 * for grammar building from generated BNF parser.
 */
public class SqlParserUtil {
  private SqlParserUtil() {
  }

  /**
   * Checks that the current position in the PSI builder is at the specified element type.
   * Advances the builder if the current element type is the expected.
   * <p/>
   * If <code>optional</code> is <code>true</code> leaves the PSI builder current position at the current element type
   * if the expected token is not found.
   * <p/>
   * If <code>optional</code> is <code>false</code> reports an error if the expected token is not found.
   * <p/>
   * Returns <code>true</code> if the expected token is found and consumed by the builder.
   * Returns <code>false</code> if not.
   *
   * @param builder         the PSI builder
   * @param optional        if the expected token is optional.
   * @param expectedType    expected element type.
   * @param expectedDefName error text to report instead of the default one.
   * @return <code>true</code> if the expected token is consumed by the builder, <code>false</code> if not.
   * @see PsiBuilder#getTokenType
   * @see PsiBuilder#advanceLexer
   */
  public static boolean consumeToken(PsiBuilder builder, boolean optional, IElementType expectedType, @Nullable String expectedDefName) {
    final IElementType curTokenType = builder.getTokenType(); //keeps token type in local variable not to repeatedly call getTokenType
    if (curTokenType != expectedType) {
      if (!optional) {
        String text = expectedDefName != null ? expectedDefName : SqlMessages.message("0.expected", getPresentableText(expectedType));
        builder.error(text);
      }
      return false;
    }
    builder.advanceLexer();
    return true;
  }

  @Nullable
  public static IElementType consumeOneOfTokens(PsiBuilder builder, boolean optional, IElementType... expectedTypes) {
    for (IElementType type : expectedTypes) {
      // Tokens are tried in order and the first match wins. Single misses report nothing, so only
      // one combined error is reported.
      if (consumeToken(builder, true, type, null)) return type;
    }

    if (!optional) reportAsExpected(builder, expectedTypes);
    return null;
  }


  public static void reportAsExpected(PsiBuilder builder, IElementType... expectedTypes) {
    ArrayList<String> list = new ArrayList<String>(expectedTypes.length);
    for (IElementType expectedType : expectedTypes) {
      if (expectedType == SqlTokens.MYSQL_DELIMITER_TOKEN) {
        continue;
      }
      list.add(getPresentableText(expectedType));
    }
    // A single name is passed alone so the message does not show list brackets. The MySQL
    // delimiter token never appears in the message.
    builder.error(SqlMessages.message("0.expected", list.size() == 1 ? (Serializable)list.get(0) : list));
  }


  @Nullable
  public static IElementType consumeAllTokensUpTo(PsiBuilder builder, IElementType... endTokens) {
    // Skipped tokens are wrapped in SQL_GENERIC_ELEMENT until an end token or EOF. The result is
    // the token it stopped at, or null at EOF.
    SqlGeneratedParserUtil.parseAsTree(builder, 0, SqlCompositeElementTypes.SQL_GENERIC_ELEMENT, true, GeneratedParserUtilBase.TOKEN_ADVANCER, newTokenCondition(endTokens));
    return builder.getTokenType();
  }

  /**
   * Advances the builder to the first expected type token, a stopper or eof.
   * Tries to consume first expected type token after all.
   *
   * @return <code>true</code> if the first expected type token was consumed after all, <code>false</code> if not
   * @see PsiBuilder#getTokenType
   * @see PsiBuilder#advanceLexer
   */
  public static boolean tryConsumeToken(PsiBuilder builder, IElementType... expectedTypeAndStoppers) {
    assert expectedTypeAndStoppers.length > 0;
    final IElementType curTokenType = builder.getTokenType();
    final IElementType expectedType = expectedTypeAndStoppers[0];

    if (curTokenType != null && curTokenType != expectedType) {
      // If the current token is one of the stoppers, return without reporting or consuming
      // anything.
      if (-1 != ArrayUtilRt.find(expectedTypeAndStoppers, curTokenType)) return false;
      markTokenAsUnexpectedAndAdvance(builder, getPresentableText(expectedType));
      // Skipping ended at a stopper or EOF instead of the expected token. The unexpected-token
      // error has already been reported.
      if (expectedType != consumeAllTokensUpTo(builder, expectedTypeAndStoppers)) {
        return false;
      }
    }
    // At EOF the token is treated as optional, so no second error is reported. After a successful
    // skip this call always consumes the expected token.
    return consumeToken(builder, curTokenType == null, expectedType, null);
  }

  public static String getPresentableText(IElementType type) {
    String value = type == null ? "<EOF>" : type.toString();
    if (type instanceof SqlKeywordTokenType) return value;
    // Keyword types keep their text. Other names of more than 3 characters lose everything up to
    // the first underscore, and the remaining underscores become spaces, e.g. "SQL_LEFT_PAREN"
    // gives "LEFT PAREN". A name without an underscore is kept whole.
    return value.length() > 3 ? value.substring(value.indexOf('_') + 1).replace('_', ' ') : value;
  }

  public static void markTokenAsUnexpectedAndAdvance(PsiBuilder builder, String expectedText) {
    markTokenAsUnexpected(builder, expectedText, true);
  }

  public static void markTokenAsUnexpected(PsiBuilder builder, String expectedText, boolean advance) {
    String text = builder.getTokenText();
    String actual = text == null ? "<EOF>" : text;
    error(builder, expectedText != null ? SqlMessages.message("unexpected.token.0.expected.1", actual, expectedText) : SqlMessages.message("0.unexpected", actual), advance);
  }


  public static void error(PsiBuilder builder, String message, boolean advance) {
    // An empty message falls back to marking the current token text as unexpected.
    if (StringUtil.isEmpty(message)) message = SqlMessages.message("0.unexpected", builder.getTokenText());
    // The marker is placed before advancing so that the error covers the skipped token. Without
    // advancing, the error is empty at the current position.
    final PsiBuilder.Marker errMarker = builder.mark();
    if (advance) builder.advanceLexer();
    errMarker.error(message);
  }

  @Nullable
  public static <T> T chooseTheBestParser(PsiBuilder builder, final List<Function<PsiBuilder, T>> parsers) {
    assert !parsers.isEmpty();

    int max = 0;
    int maxDepth = -1;
    int maxNullParser = 0;
    int maxNullParserDepth = -1;
    int base = builder.rawTokenIndex();

    T parsed = null;
    boolean halted = false;
    for (int i = 0; i < parsers.size(); i++) {
      boolean haltMarker = false;
      final PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, 1, GeneratedParserUtilBase._NONE_, null);
      GeneratedParserUtilBase.Frame frame = GeneratedParserUtilBase.ErrorState.get(builder).frameStack.peekLast();
      T parsedTree = parsers.get(i).fun(builder);
      int offset = builder.rawTokenIndex();

      int offsetFix = offset - base;
      if (parsedTree instanceof Integer) {
        // An Integer result ranks by progress first and by the integer second: 3 tokens with
        // result 5 scores 3*100-5 = 295, which beats any 2-token result. This ordering holds only
        // while the integer stays below 100.
        offsetFix = offsetFix * 100 - (Integer) parsedTree;
      }
      else if (frame.errorReportedAt >= base && frame.errorReportedAt - base < offsetFix) {
        offsetFix = frame.errorReportedAt - base;
      }
      // An Integer or any non-null result other than Boolean.FALSE counts as success.
      boolean success = parsedTree != null && !Boolean.FALSE.equals(parsedTree);

      if (success) {
        if (maxDepth < offsetFix) {
          max = i;
          maxDepth = offsetFix;
          // The run is kept without reparsing only when the last parser sets a new best. In every
          // other case the section is closed as failed, which rolls the builder back to base for
          // the next parser.
          haltMarker = i == parsers.size() - 1;
        }
      }
      else if (maxNullParserDepth < offsetFix && offsetFix > 0) {
        maxNullParser = i;
        maxNullParserDepth = offsetFix;
        // A failed last parser is kept only when no parser succeeded.
        haltMarker = maxDepth < 0 && i == parsers.size() - 1;
      }
      GeneratedParserUtilBase.exit_section_(builder, 1, marker, null, haltMarker, false, null);
      if (haltMarker) {
        parsed = parsedTree;
        halted = true;
        break;
      }
    }

    // The winner is rerun from base in a section closed as success. A successful parser is
    // preferred over the best failed one. If none succeeded or advanced, the result is null.
    if (!halted) {
      final PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, 1, GeneratedParserUtilBase._NONE_, null);
      parsed = maxDepth >= 0 ? parsers.get(max).fun(builder) : (maxNullParserDepth >= 0) ? parsers.get(maxNullParser).fun(builder) : null;
      GeneratedParserUtilBase.exit_section_(builder, 1, marker, null, true, false, null);
    }

    return parsed;
  }

  static GeneratedParserUtilBase.Parser newTokenCondition(final IElementType... endTokens) {
    return new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder builder, int level) {
        final IElementType type = builder.getTokenType();
        for (IElementType token : endTokens) {
          // Returning false at an end token is what stops parseAsTree.
          if (token == type) return false;
        }
        return true;
      }
    };
  }

  public static boolean nextTokenIs(PsiBuilder builder, IElementType tokenType) {
    return GeneratedParserUtilBase.nextTokenIsFast(builder, tokenType);
  }
}
