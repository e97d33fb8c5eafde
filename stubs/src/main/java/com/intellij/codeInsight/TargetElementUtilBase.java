// Stand-in for the host's lookup of the element at the caret: plain (no element is found).
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

public class TargetElementUtilBase {
  private static final TargetElementUtilBase ourInstance = new TargetElementUtilBase();

  public static TargetElementUtilBase getInstance() {
    return ourInstance;
  }

  public int getAllAccepted() {
    return 0;
  }

  public static PsiElement findTargetElement(Editor editor, int flags) {
    return null;
  }
}
