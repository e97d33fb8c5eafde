// Stand-in for the host's file view provider interface: members answer plainly.
package com.intellij.psi;

public interface FileViewProvider {
  /** The PSI roots of the file, one per language. */
  default java.util.List<PsiFile> getAllFiles() {
    return java.util.Collections.emptyList();
  }

  /** The PSI root of the language, or null. */
  default PsiFile getPsi(com.intellij.lang.Language language) {
    for (PsiFile file : getAllFiles()) {
      if (file.getLanguage() == language) return file;
    }
    return null;
  }

  default com.intellij.openapi.vfs.VirtualFile getVirtualFile() {
    return null;
  }

  default PsiManager getManager() {
    return null;
  }

  /** The text of the file. */
  default CharSequence getContents() {
    return "";
  }

  default boolean isPhysical() {
    return false;
  }
}
