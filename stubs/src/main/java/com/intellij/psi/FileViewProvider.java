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

  /** The language the file's text was created in, when the provider knows it; else null. */
  default com.intellij.lang.Language getBaseLanguage() {
    return null;
  }

  default boolean isPhysical() {
    return false;
  }

  /** The languages of the file's PSI roots. */
  default java.util.Set<com.intellij.lang.Language> getLanguages() {
    com.intellij.lang.Language base = getBaseLanguage();
    return base == null ? java.util.Collections.emptySet() : java.util.Collections.singleton(base);
  }

  /** The leaf at the offset in the root of the language. */
  default PsiElement findElementAt(int offset, com.intellij.lang.Language language) {
    PsiFile file = getPsi(language);
    return file == null ? null : file.findElementAt(offset);
  }
}
