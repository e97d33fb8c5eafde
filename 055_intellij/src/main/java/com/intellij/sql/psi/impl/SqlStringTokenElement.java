/*
 * Leaf token for SQL string literals that strips quotes and optional type prefixes. getTokenText
 * yields the literal's value with quotes removed and doubled quotes collapsed. getRangeInElement
 * gives the span between the quotes, and getTypePrefix detects a leading N, B or X, which shifts
 * that span by one.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlTokens;

public class SqlStringTokenElement extends SqlTokenElement {
  public SqlStringTokenElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  public String getTokenText() {
    String text = StringUtil.notNullize(InjectedLanguageUtil.getUnescapedLeafText(this, false));

    // Text shorter than two characters and custom-quoted text are returned as is. The closing
    // quote is the last character: a closing ']' is paired with the first '[', and any other quote
    // with its own first occurrence. For example, N'it''s' gives it''s and then it's, while [a b]
    // gives a b with no collapsing.
    if (text.length() < 2 || getElementType() == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) return text;
    char quote = text.charAt(text.length() - 1);
    String s = String.valueOf(quote);
    int i = text.indexOf(quote == ']' ? '[' : quote);
    if (i < 0) return text;
    text = text.substring(i + 1, text.length() - 1);

    return quote == ']' ? text : StringUtil.replace(text, s + s, s);
  }

  public TextRange getRangeInElement() {
    int len = getTextLength();
    IElementType t = getElementType();

    TextRange res;
    if (t == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
      res = TextRange.from(0, len);
    } else {
      // A prefix is looked for only on ordinary string tokens; with one, e.g. N'ab' of length 5,
      // the content range starts at 2 with length 2.
      char marker = t == SqlTokens.SQL_STRING_TOKEN ? getTypePrefix() : 0;
      if (marker != 0) {
        assertCorrectLength(t, len - 3);
        res = TextRange.from(2, len - 3);
      } else {
        assertCorrectLength(t, len - 2);
        res = TextRange.from(1, len - 2);
      }
    }
    return res;
  }

  /**
   * When a token is too short to hold its quotes, this logs a diagnostic with the language, token
   * type, text and any injection host, instead of throwing.
   */
  private void assertCorrectLength(IElementType tt, int len) {
    if (len >= 0) return;

    PsiLanguageInjectionHost host = InjectedLanguageManager.getInstance(getProject()).getInjectionHost(this);
    SqlDialectImplUtil.LOG.error("bad length: " + len +
                  "; lang: " + getContainingFile().getLanguage().getID() +
                  "; type: " + tt +
                  "; text: " + getText() + ";" +
                  (host == null ? "" : "\n" +
                                       "host.lang: " + host.getLanguage().getID() + "; host.text: " + host.getText() + ";"));
  }

  public char getTypePrefix() {
    char result = 0;
    String text = getText();
    if (text.length() > 0) {
      char c = Character.toUpperCase(text.charAt(0));
      if ((c == 'N' || c == 'B' || c == 'X')) {
        result = c;
      }
    }
    return result;
  }
}
