/*
 * Supplies editor syntax highlighting for SQL by building a lexer chain and mapping each token
 * type to a color key. The chain starts from the dialect's parser definition, or from generic SQL
 * when no dialect is given, and goes through a preprocessing step. When the file is injected into
 * a host element, a cross-database wrapper is added. The outer layer re-lexes string tokens with a
 * string lexer that is aware of the DBMS. Dialect, project and file are fixed at construction, and
 * a null dialect means Dbms.UNKNOWN for string lexing.
 */
package com.intellij.sql.editor;

import com.intellij.database.Dbms;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.LayeredLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.lexer.SqlCrossQueryPreprocessingLexer;
import com.intellij.sql.psi.impl.lexer.SqlPreprocessingLexer;
import com.intellij.sql.psi.impl.lexer.SqlStringTokenLexer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlSyntaxHighlighter extends SyntaxHighlighterBase {
  private final Project myProject;
  private final SqlLanguageDialect myDialect;
  private final VirtualFile myFile;

  public SqlSyntaxHighlighter(@Nullable SqlLanguageDialect dialect, @Nullable Project project) {
    this(dialect, project, null);
  }

  public SqlSyntaxHighlighter(@Nullable SqlLanguageDialect dialect, @Nullable Project project, @Nullable VirtualFile file) {
    myDialect = dialect;
    myProject = project;
    myFile = file;
  }

  @Override
  public @NotNull Lexer getHighlightingLexer() {
    // Language selection for the parser definition: the dialect when present, otherwise the base
    // SQL language.
    ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(myDialect != null ? myDialect : SqlLanguage.INSTANCE);
    // Subclasses may override this lookup; the host found here feeds both the preprocessing and
    // the cross-database wrapping below.
    PsiLanguageInjectionHost injectionHost = findInjectionHost();
    Lexer preprocessingLexer = SqlPreprocessingLexer.withPreprocessingIfNeeded(myProject, parserDefinition, injectionHost);
    // Cross-database wrapping needs a host element, so plain files skip it and keep the
    // preprocessing lexer unchanged.
    if (injectionHost != null) {
      preprocessingLexer = SqlCrossQueryPreprocessingLexer.wrapIfCrossDatabaseDataSource(preprocessingLexer, injectionHost);
    }
    // The layered lexer is outermost, so it re-lexes string tokens only after preprocessing and
    // any cross-database wrapping have produced them.
    return new MyLayeredLexer(preprocessingLexer, myDialect == null ? Dbms.UNKNOWN : myDialect.getDbms());
  }

  protected @Nullable PsiLanguageInjectionHost findInjectionHost() {
    return InjectedLanguageUtilBase.findInjectionHost(myFile);
  }

  public @Nullable Project getProject() {
    return myProject;
  }

  public @Nullable SqlLanguageDialect getDialect() {
    return myDialect;
  }

  @Override
  public TextAttributesKey @NotNull [] getTokenHighlights(@NotNull IElementType tokenType) {
    // The first matching branch decides the color; unreadable characters and unclosed tokens are
    // checked first and get the error color.
    if (tokenType == SqlTokens.BAD_CHARACTER || tokenType == SqlTokens.SQL_UNCLOSED_TOKEN) {
      return pack(SqlColors.SQL_BAD_CHARACTER);
    }
    else if (SqlTokens.COMMENT_TOKENS.contains(tokenType)) {
      return pack(SqlColors.SQL_COMMENT);
    }
    else if (tokenType == SqlCommonTokens.SQL_SEMICOLON) {
      return pack(SqlColors.SQL_SEMICOLON);
    }
    else if (tokenType == SqlCommonTokens.SQL_COMMA) {
      return pack(SqlColors.SQL_COMMA);
    }
    else if (tokenType == SqlTokens.SQL_PERIOD) {
      return pack(SqlColors.SQL_DOT);
    }
    else if (tokenType == SqlTokens.SQL_STRING_TOKEN ||
             tokenType == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN ||
             tokenType == SqlTokens.SQL_CUSTOM_LQUOTE ||
             tokenType == SqlTokens.SQL_CUSTOM_RQUOTE) {
      return pack(SqlColors.SQL_STRING);
    }
    else if (tokenType == SqlTokens.SQL_LEFT_PAREN || tokenType == SqlTokens.SQL_RIGHT_PAREN) {
      return pack(SqlColors.SQL_PARENS);
    }
    else if (tokenType == SqlTokens.SQL_LEFT_BRACKET || tokenType == SqlTokens.SQL_RIGHT_BRACKET) {
      return pack(SqlColors.SQL_BRACKETS);
    }
    else if (tokenType == SqlTokens.SQL_LEFT_BRACE || tokenType == SqlTokens.SQL_RIGHT_BRACE) {
      return pack(SqlColors.SQL_BRACES);
    }
    else if (tokenType == SqlTokens.SQL_INTEGER_TOKEN || tokenType == SqlTokens.SQL_FLOAT_TOKEN) {
      return pack(SqlColors.SQL_NUMBER);
    }
    else if (tokenType == SqlTokens.SQL_EXTERNAL_PARAM ||
             tokenType == SqlTokens.SQL_EXTERNAL_PARAM_PREFIX ||
             tokenType == SqlTokens.SQL_CUSTOM_PARAM_LQUOTE ||
             tokenType == SqlTokens.SQL_CUSTOM_PARAM_RQUOTE) {
      return pack(SqlColors.SQL_PARAMETER);
    }
    else if (tokenType == SqlTokens.SQL_KEYWORD_TOKEN || tokenType instanceof SqlKeywordTokenType) {
      return pack(SqlColors.SQL_KEYWORD);
    }
    else if (tokenType == SqlTokens.SQL_RAW_INPUT) {
      return pack(SqlColors.SQL_EXTERNAL_TOOL);
    }
    else {
      // pack(null) yields an empty key array, so any unlisted token type keeps the default text
      // attributes.
      return pack(null);
    }
  }

  protected static class MyLayeredLexer extends LayeredLexer {
    public MyLayeredLexer(Lexer baseLexer, Dbms dbms) {
      super(baseLexer);
      // Only SQL_STRING_TOKEN ranges are handed to the string lexer. Because the stop-token array
      // is empty and the layer is self-stopping, the layer ends where each string token ends.
      registerSelfStoppingLayer(new SqlStringTokenLexer(dbms), new IElementType[]{SqlTokens.SQL_STRING_TOKEN}, IElementType.EMPTY_ARRAY);
    }

    @Override
    public @Nullable IElementType getTokenType() {
      IElementType tokenType = super.getTokenType();
      // keyword types with a negative index are reported as the generic keyword token
      if (tokenType instanceof SqlKeywordTokenType && tokenType.getIndex() < 0) {
        return SqlTokens.SQL_KEYWORD_TOKEN;
      }
      return tokenType;
    }
  }
}
