// Stand-in for the PHP language plug-in's PSI factory: plain, it parses nothing (the PHP parser is not here) and gives null.
package com.jetbrains.php.lang.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class PhpPsiElementFactory {
  public static <T extends PsiElement> T createFromText(Project project, Class<T> aClass, String text) {
    return null;
  }
}
