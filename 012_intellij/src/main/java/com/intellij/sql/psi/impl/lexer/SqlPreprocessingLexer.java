/*
 * Specializes the parameter-aware lexer for SQL and builds a lexer for a parser definition. It
 * wraps that lexer only when database settings exist, parameter patterns are supported and a
 * pattern is found for the language. Injected text uses the literal setting and the host's
 * language; plain SQL uses the SQL setting and the language of the file node type.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.DbImplUtil;
import com.intellij.lang.Language;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.PairFunction;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPreprocessingLexer extends PreprocessingLexer {
  public SqlPreprocessingLexer(Lexer lexer, Pattern pattern) {
    super(lexer, pattern, SqlTokens.SQL_EXTERNAL_PARAM);
  }

  @Override
  protected boolean skipToken(IElementType type) {
    // Matches that begin inside comments or string literals are not turned into parameters.
    return SqlTokens.COMMENT_TOKENS.contains(type) || SqlTokens.STRING_TOKENS.contains(type);
  }

  @NotNull
  public static Lexer withPreprocessingIfNeeded(@Nullable Project project,
                                                @NotNull ParserDefinition parserDefinition,
                                                @Nullable PsiLanguageInjectionHost host) {
    // Uses this class as the factory, so callers of this form get the SQL comment and string
    // handling.
    return withPreprocessingIfNeeded(project, parserDefinition, host, new PairFunction<Lexer, Pattern, PreprocessingLexer>() {
      @Override
      public PreprocessingLexer fun(Lexer t, Pattern v) {
        return new SqlPreprocessingLexer(t, v);
      }
    });
  }

  @NotNull
  public static Lexer withPreprocessingIfNeeded(@Nullable Project project,
                                                @NotNull ParserDefinition parserDefinition,
                                                @Nullable PsiLanguageInjectionHost host,
                                                @NotNull PairFunction<Lexer, Pattern, ? extends PreprocessingLexer> factory) {
    DatabaseSettings settings = DatabaseSettings.getSettings();

    Lexer lexer = parserDefinition.createLexer(project);

    if (settings != null && DbImplUtil.areParameterPatternsSupported()) {
      if (host != null) {
        DatabaseSettings.TextMode textMode = settings.getTextMode();
        Pattern pattern = textMode.useParameterPatternsInLiterals ? getPattern(textMode, host.getLanguage()) : null;
        // Injected fragments whose host lies in a SQL file stay unwrapped even when a pattern
        // exists.
        lexer = pattern != null && !(host.getContainingFile() instanceof SqlFile) ? factory.fun(lexer, pattern) : lexer;
      }
      else {
        DatabaseSettings.TextMode textMode = settings.getTextMode();
        Pattern pattern = textMode.useParameterPatternsInSql ? getPattern(textMode, parserDefinition.getFileNodeType().getLanguage()) : null;
        lexer = pattern == null ? lexer : factory.fun(lexer, pattern);
      }
    }

    return lexer;
  }

  @Nullable
  public static Pattern getPattern(@NotNull DatabaseSettings.TextMode textMode, @Nullable Language language) {
    // Walks from the language up through its base languages and takes the first pattern stored
    // under a language ID; for example, a dialect with no entry of its own gets its base
    // language's pattern. Failing that, it returns the entry under the empty ID, which may be
    // null.
    for (Language l = language; l != null; l = l.getBaseLanguage()) {
      Pattern pattern = textMode.parameterPatternsCompiled.get(l.getID());
      if (pattern != null) {
        return pattern;
      }
    }
    return textMode.parameterPatternsCompiled.get("");
  }
}
