package com.intellij.lang.javascript.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.webcore.ScriptingFrameworkDescriptor;

public class JSProjectUtil {
  /** Whether the element lives in a library file rather than in project sources. */
  public static boolean isInLibrary(PsiElement element) {
    com.intellij.psi.PsiFile file = element == null ? null : element.getContainingFile();
    return file != null && file.getVirtualFile() != null && com.intellij.lang.javascript.library.JSLibraryManager.getInstance(file.getProject()).isLibraryFile(file.getVirtualFile());
  }

  /** The framework a library URL names, or null. */
  public static ScriptingFrameworkDescriptor detectFramework(String libraryUrl) {
    return null;
  }
}
