/*
 * Loads parameter patterns into the DatabaseSettings service, lexes text with the SQL-92 lexer
 * that SqlPreprocessingLexer may wrap, and compares the tokens that are not whitespace. The tests
 * cover three cases: default patterns matched outside comments and strings, patterns scoped to
 * named languages, and an invalid pattern that switches preprocessing off. Each test loads its
 * settings before building the lexer, because the lexer's type depends on the settings in force
 * when it is built.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.settings.DatabaseSettings.ParameterPattern;
import com.intellij.lexer.Lexer;
import com.intellij.sql.dialects.sql92.Sql92ParserDefinition;
import com.intellij.sql.psi.SqlTokens;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * SqlPreprocessingLexer turns the external-parameter patterns of DatabaseSettings (the registered
 * service), per language, into tokens.
 */
class SqlPreprocessingLexerTest {
  /** Loads settings with the given patterns (none: the defaults), as the host loads stored settings. */
  private static void loadSettings(ParameterPattern... patterns) {
    DatabaseSettings.State state = new DatabaseSettings.State();
    state.textMode.useParameterPatternsInSql = true;
    state.textMode.parameterPatterns.addAll(List.of(patterns));
    DatabaseSettings.getSettings().loadState(state);
  }

  private static Lexer sql92Lexer() {
    // Only unscoped patterns and patterns naming SQL92 apply to this lexer.
    return SqlPreprocessingLexer.withPreprocessingIfNeeded(null, new Sql92ParserDefinition(), null);
  }

  private static List<String> tokens(Lexer lexer, String text) {
    lexer.start(text);
    List<String> result = new ArrayList<>();
    // Steps until the token type is null, which marks the end of input, and records each token as
    // its type followed by its quoted text.
    for (; lexer.getTokenType() != null; lexer.advance()) {
      if (lexer.getTokenType() != SqlTokens.SQL_WHITE_SPACE) result.add(lexer.getTokenType() + " '" + lexer.getTokenText() + "'");
    }
    return result;
  }

  @Test
  void defaultPatternsBecomeParameterTokensOutsideCommentsAndStrings() {
    loadSettings();
    // The lexer turns ":id", "?1", "${p}" and the bare "$v$" into parameters. ":here" stays inside
    // the line comment token and "$v$ :s" inside the string token, while "${p}y" splits into a
    // parameter and the identifier y.
    assertEquals(List.of("SQL_EXTERNAL_PARAM ':id'", "SQL_IDENTIFICATOR 'x'", "WHERE 'where'", "SQL_IDENTIFICATOR 'a'", "= '='",
                         "SQL_EXTERNAL_PARAM '?1'", "SQL_LINE_COMMENT '-- not :here'", "OR 'or'", "SQL_IDENTIFICATOR 'b'", "= '='",
                         "SQL_EXTERNAL_PARAM '${p}'", "SQL_IDENTIFICATOR 'y'", "OR 'or'", "SQL_STRING_TOKEN ''$v$ :s''", "= '='",
                         "SQL_EXTERNAL_PARAM '$v$'"),
                 tokens(sql92Lexer(), ":id x where a =?1 -- not :here\nor b = ${p}y or '$v$ :s' = $v$"));
  }

  @Test
  void patternsApplyToTheirLanguageOnly() {
    // The first pattern is scoped to SQL92, and the second to a comma-separated list that leaves
    // SQL92 out.
    loadSettings(new ParameterPattern("#\\w+#", "SQL92"), new ParameterPattern("&\\w+", "MySQL, Oracle"));
    List<String> tokens = tokens(sql92Lexer(), "#a# &b");
    assertEquals("SQL_EXTERNAL_PARAM '#a#'", tokens.get(0));
    // Asserts only that no parameter token starts with "&"; how "&b" is otherwise split is not
    // checked.
    assertFalse(tokens.stream().anyMatch(t -> t.startsWith("SQL_EXTERNAL_PARAM '&")), tokens::toString);
  }

  @Test
  void oneInvalidUnscopedPatternTurnsAllOff() {
    // The unscoped "(unclosed" is not a valid regex, and it disables preprocessing altogether,
    // including the valid SQL92 pattern beside it.
    loadSettings(new ParameterPattern("(unclosed"), new ParameterPattern(":\\w+", "SQL92"));
    Lexer lexer = sql92Lexer();
    assertFalse(lexer instanceof PreprocessingLexer);
    // Without preprocessing, ":id" lexes as a colon followed by an identifier instead of one
    // parameter.
    assertEquals(List.of("= '='", ": ':'", "SQL_IDENTIFICATOR 'id'"), tokens(lexer, "= :id"));
  }
}
