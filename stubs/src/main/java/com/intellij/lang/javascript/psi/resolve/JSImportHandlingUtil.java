// Stand-in for the JavaScript plug-in's import resolution (resolve engine not rebuilt): names stay as written.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;

public class JSImportHandlingUtil {
  public static String resolveTypeName(String name, PsiElement context) {
    return name;
  }
}
