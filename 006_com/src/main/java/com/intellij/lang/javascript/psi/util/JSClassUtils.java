package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/**
 * Facts about classes and their members.
 */
public class JSClassUtils {
  private JSClassUtils() {
  }

  /** A member of a class written in ECMAScript 6 (not ActionScript or TypeScript), where redefining an inherited member is plain overriding. */
  public static boolean isES6ClassImplementation(@Nullable PsiElement element) {
    if (element == null || !(element.getParent() instanceof JSClass)) return false;
    DialectOptionHolder dialect = DialectDetector.dialectOfElement(element);
    return dialect != null && dialect.isECMA6 && !dialect.isTypeScript && !dialect.isECMA4;
  }
}
