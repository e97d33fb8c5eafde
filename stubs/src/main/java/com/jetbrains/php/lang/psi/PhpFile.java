// Stand-in for the PHP language plug-in's file PSI: plain.
package com.jetbrains.php.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public interface PhpFile extends PsiFile {
  /** The first child that is a PHP PSI element; plain: none. */
  default PsiElement getFirstPsiChild() {
    return null;
  }
}
