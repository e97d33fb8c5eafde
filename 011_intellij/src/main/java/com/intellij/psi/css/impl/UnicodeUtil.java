package com.intellij.psi.css.impl;

/** Resolves CSS escapes: a backslash and 1-6 hex digits (with one optional space after) or a backslash and any character. */
public class UnicodeUtil {
  private UnicodeUtil() {
  }

  public static String transformUnicodes(String text) {
    if (text.indexOf('\\') < 0) return text;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c != '\\' || i + 1 >= text.length()) {
        sb.append(c);
        continue;
      }
      int j = i + 1;
      while (j < text.length() && j - i <= 6 && Character.digit(text.charAt(j), 16) >= 0) j++;
      if (j == i + 1) {
        sb.append(text.charAt(j));
        i = j;
        continue;
      }
      int codePoint = Integer.parseInt(text.substring(i + 1, j), 16);
      sb.appendCodePoint(Character.isValidCodePoint(codePoint) ? codePoint : 0xFFFD);
      i = j < text.length() && text.charAt(j) == ' ' ? j : j - 1;
    }
    return sb.toString();
  }
}
