// Stand-in for the host's PSI directory interface.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
  PsiDirectory[] EMPTY_ARRAY = new PsiDirectory[0];

  default PsiDirectory getParentDirectory() {
    return null;
  }

  /** The stand-in's directories make no files. */
  default PsiFile createFile(String name) {
    return null;
  }
}
