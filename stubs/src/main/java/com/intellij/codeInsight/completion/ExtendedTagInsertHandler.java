// Stand-in for the host's XML tag insertion: it suggests no prefix for a namespace.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiFile;

public class ExtendedTagInsertHandler {
  private ExtendedTagInsertHandler() {
  }

  public static String suggestPrefix(PsiFile file, String namespace) {
    return null;
  }
}
