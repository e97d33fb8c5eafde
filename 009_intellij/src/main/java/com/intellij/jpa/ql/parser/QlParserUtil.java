package com.intellij.jpa.ql.parser;

import com.intellij.jpa.ql.JpqlLanguage;
import com.intellij.jpa.ql.QlLexer;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Rules of the query-language grammar that the generated parser calls out to: the dialect checks and the
 * identifiers, which may also be keywords.
 */
public class QlParserUtil extends GeneratedParserUtilBase {
  private static final Key<JpqlLanguage> DIALECT = Key.create("QL_DIALECT");

  /** Also notes the dialect being parsed: that of the root type (the file's language), JPQL for other roots. */
  public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser, TokenSet[] extendsSets) {
    PsiBuilder result = GeneratedParserUtilBase.adapt_builder_(root, builder, parser, extendsSets);
    result.putUserData(DIALECT, root.getLanguage() instanceof JpqlLanguage ? (JpqlLanguage)root.getLanguage() : JpqlLanguage.JPQL);
    return result;
  }

  public static boolean isQlDialect(PsiBuilder builder, int level, int dialect) {
    JpqlLanguage language = builder.getUserData(DIALECT);
    return (language == null ? JpqlLanguage.JPQL : language).getDialect() == dialect;
  }

  /** An identifier token, or a keyword standing where a name is expected. */
  public static boolean identifierOrToken(PsiBuilder builder, int level) {
    IElementType type = builder.getTokenType();
    if (type == QlLexer.QL_ID || QlLexer.isKeyword(type)) {
      builder.advanceLexer();
      return true;
    }
    return false;
  }

  /** Names what is expected here in error messages; always true. */
  public static boolean replaceVariants(PsiBuilder builder, int variantCount, String frameName) {
    addVariant(builder, frameName);
    return true;
  }

  /** A Hibernate type name, possibly qualified: string, big_decimal, org.example.MoneyType. */
  public static boolean hqlType(PsiBuilder builder, int level) {
    if (!identifierOrToken(builder, level)) return false;
    while (builder.getTokenType() == com.intellij.jpa.ql.QlTypes.QL_DOT && builder.lookAhead(1) == QlLexer.QL_ID) {
      builder.advanceLexer();
      builder.advanceLexer();
    }
    return true;
  }

  /** A date-time field or type of HQL: year, month, day, hour, minute, second, date, time, timestamp. */
  public static boolean hqlDatetimeType(PsiBuilder builder, int level) {
    String text = builder.getTokenText();
    if (text == null || !java.util.Set.of("year", "month", "day", "hour", "minute", "second", "date", "time", "timestamp")
      .contains(text.toLowerCase(java.util.Locale.ROOT))) {
      return false;
    }
    return identifierOrToken(builder, level);
  }
}
