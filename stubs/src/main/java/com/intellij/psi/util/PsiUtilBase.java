// Stand-in for the host's PSI utilities: no file is open in an editor here, so none is found.
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

public class PsiUtilBase {
  public static Editor findEditor(PsiElement element) {
    return null;
  }
}
