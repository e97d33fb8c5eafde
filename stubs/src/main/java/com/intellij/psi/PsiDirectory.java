// Stand-in for the host's PSI directory interface.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
  PsiDirectory[] EMPTY_ARRAY = new PsiDirectory[0];

  @Override
  default boolean isDirectory() {
    return true;
  }

  default PsiDirectory getParentDirectory() {
    return null;
  }

  default PsiDirectory[] getSubdirectories() {
    return EMPTY_ARRAY;
  }

  /** The file of the name in the directory; null for none. */
  default PsiFile findFile(String name) {
    for (PsiFile file : getFiles()) {
      if (file.getName().equals(name)) return file;
    }
    return null;
  }

  default PsiFile[] getFiles() {
    return PsiFile.EMPTY_ARRAY;
  }

  /** Makes the empty file of the name in the directory and gives its PSI; the plain directory makes none. */
  default PsiFile createFile(String name) {
    throw new com.intellij.util.IncorrectOperationException("cannot create " + name + " in " + this);
  }
}
