/*
 * Maps SQL lexer tokens to editor color keys for syntax highlighting. Each static key falls back
 * to a platform default color, so a color scheme that defines no SQL colors still shows sensible
 * ones. The editor gets a lexer from getHighlightingLexer, chosen by the dialect given at
 * construction or by plain SQL, and then asks getTokenHighlights for the key of each token type
 * that lexer produces.
 */
package com.intellij.sql.highlighting;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;

import org.jetbrains.annotations.NotNull;

public class SqlSyntaxHighlighter extends SyntaxHighlighterBase {
    /**
     * Unknown characters and unclosed tokens share this key, which inherits the platform's
     * bad-character look.
     */
    public static final TextAttributesKey SQL_BAD_CHARACTER = TextAttributesKey.createTextAttributesKey("SQL_BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);
    public static final TextAttributesKey SQL_COMMENT = TextAttributesKey.createTextAttributesKey("SQL_COMMENT", DefaultLanguageHighlighterColors.LINE_COMMENT);
    /**
     * Quoted and plain identifiers both fall back to ordinary text, so they look the same until a
     * color scheme gives one of them its own color.
     */
    public static final TextAttributesKey SQL_IDENT_DELIMITED = TextAttributesKey.createTextAttributesKey("SQL_IDENT_DELIMITED", HighlighterColors.TEXT);
    public static final TextAttributesKey SQL_IDENT = TextAttributesKey.createTextAttributesKey("SQL_IDENT", HighlighterColors.TEXT);
    public static final TextAttributesKey SQL_SEMICOLON = TextAttributesKey.createTextAttributesKey("SQL_SEMICOLON", DefaultLanguageHighlighterColors.SEMICOLON);
    public static final TextAttributesKey SQL_COMMA = TextAttributesKey.createTextAttributesKey("SQL_COMMA", DefaultLanguageHighlighterColors.COMMA);
    public static final TextAttributesKey SQL_DOT = TextAttributesKey.createTextAttributesKey("SQL_DOT", DefaultLanguageHighlighterColors.DOT);
    public static final TextAttributesKey SQL_STRING = TextAttributesKey.createTextAttributesKey("SQL_STRING", DefaultLanguageHighlighterColors.STRING);
    public static final TextAttributesKey SQL_PARENS = TextAttributesKey.createTextAttributesKey("SQL_PARENS", DefaultLanguageHighlighterColors.PARENTHESES);
    public static final TextAttributesKey SQL_BRACKETS = TextAttributesKey.createTextAttributesKey("SQL_BRACKETS", DefaultLanguageHighlighterColors.BRACKETS);
    public static final TextAttributesKey SQL_BRACES = TextAttributesKey.createTextAttributesKey("SQL_BRACES", DefaultLanguageHighlighterColors.BRACES);
    public static final TextAttributesKey SQL_NUMBER = TextAttributesKey.createTextAttributesKey("SQL_NUMBER", DefaultLanguageHighlighterColors.NUMBER);
    public static final TextAttributesKey SQL_KEYWORD = TextAttributesKey.createTextAttributesKey("SQL_KEYWORD", DefaultLanguageHighlighterColors.KEYWORD);
    /**
     * Each key from here down names a kind of database object or symbol rather than a token type.
     * Each borrows the default color of the closest programming concept, for example class names
     * for tables, schemas and other database objects, and instance fields for columns.
     */
    public static final TextAttributesKey SQL_PROCEDURE = TextAttributesKey.createTextAttributesKey("SQL_PROCEDURE", DefaultLanguageHighlighterColors.STATIC_METHOD);
    public static final TextAttributesKey SQL_PARAMETER = TextAttributesKey.createTextAttributesKey("SQL_PARAMETER", DefaultLanguageHighlighterColors.PARAMETER);
    public static final TextAttributesKey SQL_VARIABLE = TextAttributesKey.createTextAttributesKey("SQL_VARIABLE", DefaultLanguageHighlighterColors.GLOBAL_VARIABLE);
    public static final TextAttributesKey SQL_LABEL = TextAttributesKey.createTextAttributesKey("SQL_LABEL", DefaultLanguageHighlighterColors.LABEL);
    public static final TextAttributesKey SQL_LOCAL_ALIAS = TextAttributesKey.createTextAttributesKey("SQL_LOCAL_ALIAS", DefaultLanguageHighlighterColors.LOCAL_VARIABLE);
    public static final TextAttributesKey SQL_TABLE = TextAttributesKey.createTextAttributesKey("SQL_TABLE", DefaultLanguageHighlighterColors.CLASS_NAME);
    public static final TextAttributesKey SQL_COLUMN = TextAttributesKey.createTextAttributesKey("SQL_COLUMN", DefaultLanguageHighlighterColors.INSTANCE_FIELD);
    public static final TextAttributesKey SQL_SCHEMA = TextAttributesKey.createTextAttributesKey("SQL_SCHEMA", DefaultLanguageHighlighterColors.CLASS_NAME);
    public static final TextAttributesKey SQL_DATABASE_OBJECT = TextAttributesKey.createTextAttributesKey("SQL_DATABASE_OBJECT", DefaultLanguageHighlighterColors.CLASS_NAME);
    public static final TextAttributesKey SQL_SYNTHETIC_ENTITY = TextAttributesKey.createTextAttributesKey("SQL_SYNTHETIC_ENTITY", DefaultLanguageHighlighterColors.PREDEFINED_SYMBOL);

    /**
     * May be null; the lexer lookup then falls back to the base SQL language.
     */
    private final SqlLanguageDialect myDialect;
    private final Project myProject;

    public SqlSyntaxHighlighter(SqlLanguageDialect dialect, Project project) {
        myDialect = dialect;
        myProject = project;
    }

    /**
     * Looks up the parser definition registered for the dialect, or for the base SQL language when
     * no dialect was given, and asks it for a new lexer tied to the project, so the token types
     * reaching getTokenHighlights are those of the chosen dialect.
     */
    @NotNull
    public Lexer getHighlightingLexer() {
        return LanguageParserDefinitions.INSTANCE.forLanguage(myDialect != null ? myDialect : SqlLanguage.getInstance()).createLexer(myProject);
    }

    /**
     * Checks run in order and the first match wins. The keyword test is last and goes by class
     * rather than identity, so any token type that is a SqlKeywordTokenType counts as a keyword
     * unless an earlier branch already claimed it.
     */
    @NotNull
    @Override
    public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        // An unclosed token is flagged like a bad character rather than given the color its kind
        // would normally get.
        if (tokenType == SqlTokens.BAD_CHARACTER || tokenType == SqlTokens.SQL_UNCLOSED_TOKEN) {
            return pack(SQL_BAD_CHARACTER);
        } else if (SqlTokens.COMMENT_TOKENS.contains(tokenType)) {
            return pack(SQL_COMMENT);
        } else if (tokenType == SqlTokens.SQL_SEMICOLON) {
            return pack(SQL_SEMICOLON);
        } else if (tokenType == SqlTokens.SQL_COMMA) {
            return pack(SQL_COMMA);
        } else if (tokenType == SqlTokens.SQL_PERIOD) {
            return pack(SQL_DOT);
        } else if (tokenType == SqlTokens.SQL_STRING_TOKEN ||
                tokenType == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN ||
                tokenType == SqlTokens.SQL_CUSTOM_LQUOTE || tokenType == SqlTokens.SQL_CUSTOM_RQUOTE) {
            // Custom-quoted strings and their opening and closing quote tokens all take the string
            // color, so the delimiters do not stand apart from the text they enclose.
            return pack(SQL_STRING);
        } else if (tokenType == SqlTokens.SQL_LEFT_PAREN || tokenType == SqlTokens.SQL_RIGHT_PAREN) {
            return pack(SQL_PARENS);
        } else if (tokenType == SqlTokens.SQL_LEFT_BRACKET || tokenType == SqlTokens.SQL_RIGHT_BRACKET) {
            return pack(SQL_BRACKETS);
        } else if (tokenType == SqlTokens.SQL_LEFT_BRACE || tokenType == SqlTokens.SQL_RIGHT_BRACE) {
            return pack(SQL_BRACES);
        } else if (tokenType == SqlTokens.SQL_INTEGER_TOKEN || tokenType == SqlTokens.SQL_FLOAT_TOKEN) {
            return pack(SQL_NUMBER);
        } else if (tokenType instanceof SqlKeywordTokenType) {
            return pack(SQL_KEYWORD);
        }
        // Any other token, such as an identifier or whitespace, gets an empty key array from
        // pack(null) and so keeps the default text attributes.
        return pack(null);
    }
}
