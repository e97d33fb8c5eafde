// Stand-in for the PHP language plug-in's editing helpers: plain, nothing is changed.
package com.jetbrains.php.lang.psi;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;

public class PhpCodeEditUtil {
  public static void insertDocCommentBefore(PsiElement element, PhpDocComment docComment) {
  }
}
