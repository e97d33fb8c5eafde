/*
 * Looks up the highlighter that is registered for a dialect, runs its highlighting lexer over a
 * script, and pairs each non-blank token with the external name of its first attribute key. MySQL
 * splits a backslash escape out of a string as its own uncoloured token, while PostgreSQL keeps
 * the backslash inside a single string token.
 */
package com.intellij.sql.editor;

import com.intellij.idea.HostProject;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered highlighter of a dialect colours its tokens, a string's escapes as tokens of their own. */
public class SqlSyntaxHighlighterTest {
  static List<String> colours(SqlLanguageDialect dialect, String text) {
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(dialect, HostProject.getDefault(), null);
    // Fails unless the factory returns the SQL highlighter for this dialect.
    assertInstanceOf(SqlSyntaxHighlighter.class, highlighter);
    Lexer lexer = highlighter.getHighlightingLexer();
    List<String> result = new ArrayList<>();
    // The lexer is started over the whole text and advanced until it reports no token type, which
    // marks the end of input.
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      String token = text.substring(lexer.getTokenStart(), lexer.getTokenEnd());
      // Whitespace tokens are dropped so the expected lists hold only visible tokens.
      if (token.isBlank()) continue;
      TextAttributesKey[] keys = highlighter.getTokenHighlights(lexer.getTokenType());
      // Only the first key is recorded; a token with no key, or with a null first key, is shown as
      // "-".
      result.add(token + ":" + (keys.length == 0 || keys[0] == null ? "-" : keys[0].getExternalName()));
    }
    return result;
  }

  @Test
  public void tokensOfAMysqlScript() {
    // The MySQL string 'a\nb' becomes three tokens: 'a, the escape \n with no colour, and b'. The
    // text after # up to the end is a comment.
    assertEquals(List.of("select:SQL_KEYWORD", "'a:SQL_STRING", "\\n:-", "b':SQL_STRING", ",:SQL_COMMA", "(:SQL_PARENS", "1:SQL_NUMBER",
                         "):SQL_PARENS", ";:SQL_SEMICOLON", "# done:SQL_COMMENT"),
                 colours(SqlDialects.MYSQL, "select 'a\\nb', (1); # done"));
  }

  @Test
  public void backslashesAreNoEscapesInPostgresStrings() {
    // With no escape handling the whole 'a\nb' is one string token.
    assertEquals(List.of("select:SQL_KEYWORD", "'a\\nb':SQL_STRING"), colours(SqlDialects.POSTGRES, "select 'a\\nb'"));
  }
}
