// Stand-in for the host's PSI file interface: members answer plainly.
package com.intellij.psi;

public interface PsiFile extends PsiElement {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  default FileViewProvider getViewProvider() {
    return null;
  }

  default String getName() {
    return null;
  }
}
