package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.settings.DatabaseSettings;
import com.intellij.lexer.Lexer;
import com.intellij.sql.dialects.sql92.Sql92ParserDefinition;
import com.intellij.sql.psi.SqlTokens;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J8: SqlPreprocessingLexer turns the external-parameter patterns of DatabaseSettings (the registered service) into tokens. */
class SqlPreprocessingLexerTest {
  /** Loads settings using the patterns in scripts, the defaults plus the given ones, as the host loads stored settings. */
  private static void loadSettings(String... morePatterns) {
    DatabaseSettings.State state = new DatabaseSettings.State();
    state.textMode.useParameterPatternsInSql = true;
    state.textMode.parameterPatterns.addAll(List.of(morePatterns));
    DatabaseSettings.getSettings().loadState(state);
  }

  private static List<String> tokens(Lexer lexer, String text) {
    lexer.start(text);
    List<String> result = new ArrayList<>();
    for (; lexer.getTokenType() != null; lexer.advance()) {
      if (lexer.getTokenType() != SqlTokens.SQL_WHITE_SPACE) result.add(lexer.getTokenType() + " '" + lexer.getTokenText() + "'");
    }
    return result;
  }

  @Test
  void patternsBecomeParameterTokensOutsideComments() {
    loadSettings();
    Lexer lexer = SqlPreprocessingLexer.wrapLexerIfNeeded(new Sql92ParserDefinition().createLexer(null), null);
    assertEquals(List.of("SQL_EXTERNAL_PARAM ':id'", "SQL_IDENTIFICATOR 'x'", "WHERE 'where'", "SQL_IDENTIFICATOR 'a'", "= '='",
                         "SQL_EXTERNAL_PARAM '?1'", "SQL_LINE_COMMENT '-- not :here'", "OR 'or'", "SQL_IDENTIFICATOR 'b'", "= '='",
                         "SQL_EXTERNAL_PARAM '${p}'", "SQL_IDENTIFICATOR 'y'"),
                 tokens(lexer, ":id x where a =?1 -- not :here\nor b = ${p}y"));
  }

  @Test
  void oneInvalidPatternTurnsAllOff() {
    loadSettings("(unclosed");
    Lexer plain = new Sql92ParserDefinition().createLexer(null);
    assertSame(plain, SqlPreprocessingLexer.wrapLexerIfNeeded(plain, null));
    assertEquals(List.of("= '='", ": ':'", "SQL_IDENTIFICATOR 'id'"), tokens(plain, "= :id"));
  }
}
