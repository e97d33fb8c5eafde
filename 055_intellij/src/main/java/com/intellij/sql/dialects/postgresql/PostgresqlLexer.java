package com.intellij.sql.dialects.postgresql;

import com.intellij.lexer.Lexer;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._PostgresqlLexer;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PostgreSQL lexer: PostgresqlTokens' keywords, and dollar-quoted strings ($$text$$, $tag$text$tag$) as the
 * custom quote tokens around their text.
 */
public class PostgresqlLexer extends SqlLexer {
  private static final Pattern DOLLAR_QUOTE = Pattern.compile("\\$([A-Za-z_][A-Za-z_0-9]*)?\\$");

  static {
    SqlTokenRegistry.initTypeMap(PostgresqlTokens.class, null);
  }

  public PostgresqlLexer() {
    super(PostgresqlTokens.class, new _PostgresqlLexer());
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    if (baseLexer.getTokenType() == SqlTokens.SQL_DOLLAR) {
      CharSequence text = baseLexer.getBufferSequence();
      Matcher matcher = DOLLAR_QUOTE.matcher(text).region(baseLexer.getTokenStart(), baseLexer.getBufferEnd());
      if (matcher.lookingAt()) {
        // the text after the opening quote is read up to the same quote; an unclosed one runs to the end
        baseLexer.start(text, matcher.end(), baseLexer.getBufferEnd(), 0);
        processCustomQuotation(baseLexer, matcher.group(), matcher.end(), false,
                               SqlTokens.SQL_CUSTOM_LQUOTE, SqlTokens.SQL_CUSTOM_RQUOTE, SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN);
        return;
      }
    }
    super.lookAhead(baseLexer);
  }
}
