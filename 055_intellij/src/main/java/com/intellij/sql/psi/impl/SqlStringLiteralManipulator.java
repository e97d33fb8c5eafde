package com.intellij.sql.psi.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.Nullable;

/**
 * Changes the content of a string literal: the text between its quotes, with the quotes inside it doubled.
 */
public class SqlStringLiteralManipulator implements ElementManipulator<SqlStringLiteralExpressionImpl> {
  @Override
  public SqlStringLiteralExpressionImpl handleContentChange(SqlStringLiteralExpressionImpl element, TextRange range, String newContent) {
    IElementType type = getStringTokenType(element);
    String content = type == SqlTokens.SQL_STRING_TOKEN ? StringUtil.replace(newContent, "'", "''") : newContent;
    return element.updateText(range.replace(element.getText(), content));
  }

  @Override
  public TextRange getRangeInElement(SqlStringLiteralExpressionImpl element) {
    SqlStringTokenElement token = getStringToken(element);
    if (token == null) return TextRange.from(0, element.getTextLength());
    return token.getRangeInElement().shiftRight(token.getTextRange().getStartOffset() - element.getTextRange().getStartOffset());
  }

  /** The literal's value: its string token's text; null without one. */
  @Nullable
  public static String getLiteralText(SqlStringLiteralExpression literal) {
    SqlStringTokenElement token = getStringToken(literal);
    return token == null ? null : token.getTokenText();
  }

  /** The literal's string token. */
  @Nullable
  public static SqlStringTokenElement getStringToken(SqlStringLiteralExpression literal) {
    for (PsiElement child = literal.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof SqlStringTokenElement) return (SqlStringTokenElement)child;
    }
    return null;
  }

  @Nullable
  public static IElementType getStringTokenType(SqlStringLiteralExpression literal) {
    SqlStringTokenElement token = getStringToken(literal);
    return token == null ? null : token.getNode().getElementType();
  }

  /** The text of a string of the type as it reads: a doubled quote of a plain quoted string is one quote. */
  public static String unescapeSqlStringCharacters(String text, IElementType type) {
    return type == SqlTokens.SQL_STRING_TOKEN ? StringUtil.replace(text, "''", "'") : text;
  }
}
