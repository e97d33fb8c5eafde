/*
 * Maps between the raw text of a SQL string literal and its decoded content for language
 * injection. Both decode and getOffsetInHost ask SqlStringLiteralManipulator for the literal's
 * token type: ordinary string tokens get quote unescaping, and other kinds are passed through
 * unchanged. Custom-quoted literals are the only ones reported as multi-line.
 */
package com.intellij.sql.psi.impl;

import com.intellij.openapi.util.ProperTextRange;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

public class SqlStringLiteralEscaper extends LiteralTextEscaper<SqlStringLiteralExpression> {
  public SqlStringLiteralEscaper(SqlStringLiteralExpression host) {
    super(host);
  }

  public boolean decode(@NotNull TextRange rangeInsideHost, @NotNull StringBuilder outChars) {
    ProperTextRange.assertProperRange(rangeInsideHost);
    IElementType type = SqlStringLiteralManipulator.getStringTokenType(myHost);
    // Only ordinary string tokens are unescaped; any other token type is copied character for
    // character, and the method reports success in every case.
    if (type == SqlTokens.SQL_STRING_TOKEN) {
      String text = rangeInsideHost.substring(myHost.getText());
      text = SqlStringLiteralManipulator.unescapeSqlStringCharacters(text, type);
      outChars.append(text);
    }
    else {
      outChars.append(myHost.getText(), rangeInsideHost.getStartOffset(), rangeInsideHost.getEndOffset());
    }
    return true;
  }

  public int getOffsetInHost(int offsetInDecoded, @NotNull TextRange rangeInsideHost) {
    ProperTextRange.assertProperRange(rangeInsideHost);
    IElementType type = SqlStringLiteralManipulator.getStringTokenType(myHost);
    int result = offsetInDecoded;
    if (type == SqlTokens.SQL_STRING_TOKEN) {
      String hostText = rangeInsideHost.substring(myHost.getText());
      int unescapedLimit = hostText.length();
      // each doubled quote before the offset takes one extra char in the host
      for (int i = hostText.indexOf("''"); i < unescapedLimit && i < result && i >= 0; i = hostText.indexOf("''", i+2)) {
        result++;
      }
    }

    // Shifts into host coordinates, then clamps so the result never falls outside the given range.
    result += rangeInsideHost.getStartOffset();
    if (result < rangeInsideHost.getStartOffset()) {
      result = rangeInsideHost.getStartOffset();
    }
    if (result > rangeInsideHost.getEndOffset()) {
      result = rangeInsideHost.getEndOffset();
    }

    return result;
  }

  public boolean isOneLine() {
    return SqlStringLiteralManipulator.getStringTokenType(myHost) != SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN;
  }
}
