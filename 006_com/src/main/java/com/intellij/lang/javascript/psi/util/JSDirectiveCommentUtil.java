package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.tree.IElementType;

/**
 * Comments that direct tools, such as linter options: {@code /*jslint ...*\/}, {@code /*global ...*\/}.
 */
public class JSDirectiveCommentUtil {
  private static final String[] DIRECTIVES = {"jslint", "jshint", "global", "globals", "exported", "members", "property", "eslint"};

  public static boolean isDirectiveCommentTokenType(IElementType type) {
    return type == JSTokenTypes.C_STYLE_COMMENT || type == JSTokenTypes.END_OF_LINE_COMMENT;
  }

  /** A block comment whose first word is a directive. */
  public static boolean isDirectiveComment(String text) {
    if (text == null || !text.startsWith("/*")) return false;
    String body = text.substring(2).trim();
    for (String directive : DIRECTIVES) {
      if (body.startsWith(directive) && (body.length() == directive.length() || !Character.isLetterOrDigit(body.charAt(directive.length())))) {
        return true;
      }
    }
    return false;
  }
}
