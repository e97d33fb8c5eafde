/*
 * Runs the lexer that Sql92ParserDefinition creates over short strings and checks the tokens it
 * makes. It checks that keyword types are the same objects SqlTokens holds, that ${...} and #{...}
 * parameters split into quote and name tokens, and that comments are merged. tokens prints each
 * token that is not whitespace as "TYPE 'text'".
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.Lexer;
import com.intellij.sql.dialects.sql92.Sql92ParserDefinition;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The SQL-92 lexer (SqlLexer over _Sql92Lexer): keywords through the token registry, ${param}, merged comments. */
class SqlLexerTest {
  /** "TYPE 'text'" per token, whitespace left out. */
  static List<String> tokens(String text) {
    Lexer lexer = new Sql92ParserDefinition().createLexer(null);
    lexer.start(text);
    List<String> result = new ArrayList<>();
    // A null token type marks the end of the input; advance moves to the next token after each
    // step.
    for (; lexer.getTokenType() != null; lexer.advance()) {
      if (lexer.getTokenType() != SqlTokens.SQL_WHITE_SPACE) result.add(lexer.getTokenType() + " '" + lexer.getTokenText() + "'");
    }
    return result;
  }

  @Test
  void keywordsComeFromTheRegistry() {
    Lexer lexer = new Sql92ParserDefinition().createLexer(null);
    lexer.start("Select x1 from t");
    assertSame(Sql92Types.SQL92_SELECT, lexer.getTokenType());
    // Both the dialect's constant and the SqlTokens constant are the same object as the token
    // type, so either can be compared by identity. The mixed-case "Select" still lexes as that
    // keyword.
    assertSame(SqlTokens.SQL_SELECT, lexer.getTokenType());
    assertInstanceOf(SqlKeywordTokenType.class, lexer.getTokenType());
    assertEquals(List.of("SELECT 'Select'", "SQL_IDENTIFICATOR 'x1'", "FROM 'from'", "SQL_IDENTIFICATOR 't'"), tokens("Select x1 from t"));
    // The doubled quote stays inside a single string token, and "<>" and "1.5e3" are each one
    // token.
    assertEquals(List.of("SQL_STRING_TOKEN ''it''s''", "|| '||'", "SQL_DELIMITED_IDENTIFICATOR '\"Q\"'", "<> '<>'", "SQL_FLOAT_TOKEN '1.5e3'"),
                 tokens("'it''s' || \"Q\" <> 1.5e3"));
  }

  @Test
  void customParameters() {
    // Both "${" and "#{" open a parameter, and the dotted name "a.b" between the quotes is a
    // single identifier.
    assertEquals(List.of("= '='", "SQL_CUSTOM_PARAM_LQUOTE '${'", "SQL_IDENTIFICATOR 'p'", "SQL_CUSTOM_PARAM_RQUOTE '}'",
                         "SQL_CUSTOM_PARAM_LQUOTE '#{'", "SQL_IDENTIFICATOR 'a.b'", "SQL_CUSTOM_PARAM_RQUOTE '}'"),
                 tokens("= ${p} #{a.b}"));
    // an unclosed parameter broken by a line end is lexed as plain text
    assertEquals(List.of("SQL_IDENTIFICATOR '$'", "{ '{'", "SQL_IDENTIFICATOR 'bad'", "SQL_INTEGER_TOKEN '1'"), tokens("${bad\n1"));
  }

  @Test
  void commentsAreMerged() {
    assertEquals(List.of("SQL_BLOCK_COMMENT '/* a\nb */'", "SQL_LINE_COMMENT '-- end'", "AND 'AND'"), tokens("/* a\nb */ -- end\nAND"));
    // adjacent block comments become one token; an unclosed one runs to the end
    assertEquals(List.of("SQL_BLOCK_COMMENT '/* a *//* b */'", "SELECT 'select'", "SQL_BLOCK_COMMENT '/* open'"), tokens("/* a *//* b */ select /* open"));
  }
}
