package com.intellij.sql.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.sql.highlighting.SqlSyntaxHighlighter;

/**
 * The colours of SQL text: the keys 055's highlighter declares, under the names the current highlighter reads.
 */
public interface SqlColors {
  TextAttributesKey SQL_BAD_CHARACTER = SqlSyntaxHighlighter.SQL_BAD_CHARACTER;
  TextAttributesKey SQL_COMMENT = SqlSyntaxHighlighter.SQL_COMMENT;
  TextAttributesKey SQL_SEMICOLON = SqlSyntaxHighlighter.SQL_SEMICOLON;
  TextAttributesKey SQL_COMMA = SqlSyntaxHighlighter.SQL_COMMA;
  TextAttributesKey SQL_DOT = SqlSyntaxHighlighter.SQL_DOT;
  TextAttributesKey SQL_STRING = SqlSyntaxHighlighter.SQL_STRING;
  TextAttributesKey SQL_PARENS = SqlSyntaxHighlighter.SQL_PARENS;
  TextAttributesKey SQL_BRACKETS = SqlSyntaxHighlighter.SQL_BRACKETS;
  TextAttributesKey SQL_BRACES = SqlSyntaxHighlighter.SQL_BRACES;
  TextAttributesKey SQL_NUMBER = SqlSyntaxHighlighter.SQL_NUMBER;
  TextAttributesKey SQL_KEYWORD = SqlSyntaxHighlighter.SQL_KEYWORD;
  TextAttributesKey SQL_PARAMETER = SqlSyntaxHighlighter.SQL_PARAMETER;
  /** Input handed to an outside tool as it is (raw input). */
  TextAttributesKey SQL_EXTERNAL_TOOL = TextAttributesKey.createTextAttributesKey("SQL_EXTERNAL_TOOL");
}
