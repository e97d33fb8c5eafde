package com.intellij.lang.javascript.ui;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/**
 * Short texts for functions and classes in lists and popups.
 */
public class JSFormatUtil {
  /** "name(a, b)"; with a non-zero class option the qualified name of the containing class goes first. */
  public static String formatMethod(JSFunction function, int options, int parameterOptions) {
    StringBuilder sb = new StringBuilder(function.getName() == null ? "" : function.getName()).append('(');
    JSParameter[] parameters = function.getParameters();
    for (int i = 0; i < parameters.length; i++) {
      if (i > 0) sb.append(", ");
      sb.append(parameters[i].getName());
    }
    return sb.append(')').toString();
  }

  public static String formatClass(JSClass clazz, int options) {
    return clazz.getQualifiedName() != null ? clazz.getQualifiedName() : clazz.getName();
  }
}
