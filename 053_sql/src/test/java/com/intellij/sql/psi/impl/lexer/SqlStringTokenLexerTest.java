/*
 * Runs SqlStringTokenLexer over single string literals and checks, per Dbms, where literal text
 * ends and escape tokens begin. Each test compares the helper's type[text] rendering of the tokens
 * with an expected list. The cases cover doubled quotes, backslashes with and without an E prefix,
 * a backslash before the final quote, and the mode that emits quotes as tokens of their own.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.Dbms;
import com.intellij.lexer.Lexer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A string literal split into its text and escape tokens, per server. */
public class SqlStringTokenLexerTest {
  static List<String> tokens(Lexer lexer, String text) {
    List<String> result = new ArrayList<>();
    // Token offsets index into the same text passed to start, so each substring is the token's
    // exact source; every token is kept, none skipped.
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      result.add(lexer.getTokenType() + "[" + text.substring(lexer.getTokenStart(), lexer.getTokenEnd()) + "]");
    }
    return result;
  }

  @Test
  public void doubledQuoteIsAnEscapeEverywhere() {
    // Under UNKNOWN the doubled quote is split out as one escape token, leaving 'it before it and
    // s' after it.
    assertEquals(List.of("SQL_STRING_TOKEN['it]", "VALID_STRING_ESCAPE_TOKEN['']", "SQL_STRING_TOKEN[s']"),
                 tokens(new SqlStringTokenLexer(Dbms.UNKNOWN), "'it''s'"));
  }

  @Test
  public void backslashEscapesOnlyWhereTheServerTakesThem() {
    // MySQL takes the backslash pair as one valid escape, so the literal splits around \n.
    assertEquals(List.of("SQL_STRING_TOKEN['a]", "VALID_STRING_ESCAPE_TOKEN[\\n]", "SQL_STRING_TOKEN[b']"),
                 tokens(new SqlStringTokenLexer(Dbms.MYSQL), "'a\\nb'"));
    // PostgreSQL keeps a plain literal whole; only the E-prefixed form on the next line splits at
    // the backslash, with E as a string token of its own.
    assertEquals(List.of("SQL_STRING_TOKEN['a\\nb']"), tokens(new SqlStringTokenLexer(Dbms.POSTGRES), "'a\\nb'"));
    assertEquals(List.of("SQL_STRING_TOKEN[E]", "SQL_STRING_TOKEN['a]", "VALID_STRING_ESCAPE_TOKEN[\\n]", "SQL_STRING_TOKEN[b']"),
                 tokens(new SqlStringTokenLexer(Dbms.POSTGRES), "E'a\\nb'"));
    // Oracle keeps the backslash inside the text even after an E prefix.
    assertEquals(List.of("SQL_STRING_TOKEN[E]", "SQL_STRING_TOKEN['a\\nb']"), tokens(new SqlStringTokenLexer(Dbms.ORACLE), "E'a\\nb'"));
  }

  @Test
  public void backslashBeforeTheClosingQuoteIsInvalid() {
    // The backslash right before the last quote becomes an invalid escape, and that quote still
    // closes the literal as its own string token.
    assertEquals(List.of("SQL_STRING_TOKEN['ab]", "INVALID_CHARACTER_ESCAPE_TOKEN[\\]", "SQL_STRING_TOKEN[']"),
                 tokens(new SqlStringTokenLexer(Dbms.MYSQL), "'ab\\'"));
  }

  @Test
  public void quotesAsTokensOfTheirOwn() {
    // With the second constructor argument true, the E prefix and opening quote form one
    // left-quote token and the closing quote a right-quote token, leaving only x as string text.
    assertEquals(List.of("SQL_CUSTOM_LQUOTE[E']", "SQL_STRING_TOKEN[x]", "SQL_CUSTOM_RQUOTE[']"),
                 tokens(new SqlStringTokenLexer(Dbms.POSTGRES, true), "E'x'"));
  }
}
