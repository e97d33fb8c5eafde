package com.intellij.javascript;

import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.psi.PsiElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Where a JavaScript string literal holds CSS: an argument of a style-setting call
 * ({@code $(e).css("...")}, {@code e.setStyle("...")}, {@code sheet.addRule(".a", "...")}) or the
 * value assigned to {@code cssText}.
 */
public class JavaScriptReferenceContributor {
  private static final Set<String> CSS_CALLS = new HashSet<>(Arrays.asList("css", "setStyle", "addRule", "insertRule", "setStyles"));
  /** A single word or value with no declaration in it, e.g. "red", "10px", "bold". */
  private static final Pattern SIMPLE_CSS = Pattern.compile("\\s*[-#\\w.]*\\s*");

  /** Whether the literal stands where CSS text is expected; with strict, only in a cssText assignment. */
  public static boolean isLiteralInCssContext(PsiElement literal, boolean strict) {
    PsiElement parent = literal.getParent();
    if (parent instanceof JSAssignmentExpression && ((JSAssignmentExpression)parent).getROperand() == literal) {
      JSExpression target = ((JSAssignmentExpression)parent).getLOperand();
      return target != null && target.getText().endsWith("cssText");
    }
    if (strict) return false;
    JSReferenceExpression method = JSUtils.getMethodNameIfInsideCall(parent);
    return method != null && CSS_CALLS.contains(method.getReferencedName());
  }

  /**
   * The index of the first character of the text that is not a word character (letters, digits, '_', '-'), nor a
   * '#' or '.' where those are allowed, nor white space where that is allowed; the text's length when there is none.
   */
  public static int skipChars(String text, boolean allowSharpsOrDots, boolean allowSpaces) {
    int i = 0;
    while (i < text.length()) {
      char c = text.charAt(i);
      if (!(Character.isLetterOrDigit(c) || c == '_' || c == '-' || allowSharpsOrDots && (c == '#' || c == '.') ||
            allowSpaces && Character.isWhitespace(c))) {
        break;
      }
      i++;
    }
    return i;
  }

  /** Text too plain to be worth injecting CSS into: one word or value, no declaration. */
  public static boolean isSimpleCss(String text) {
    return SIMPLE_CSS.matcher(text).matches();
  }
}
