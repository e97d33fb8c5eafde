// Stand-in for the host's symbol presentation helpers: a file shows as its path (its name where it has none).
package com.intellij.psi.presentation.java;

import com.intellij.psi.PsiFile;

public class SymbolPresentationUtil {
  private SymbolPresentationUtil() {
  }

  public static String getFilePathPresentation(PsiFile file) {
    if (file == null) return "";
    return file.getVirtualFile() != null && file.getVirtualFile().getPath() != null ? file.getVirtualFile().getPath() : String.valueOf(file.getName());
  }
}
