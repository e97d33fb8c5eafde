// Stand-in for the host's caret target lookup: the stand-in editor has no PSI under the caret, so nothing is found.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

public class TargetElementUtil {
  public static final int REFERENCED_ELEMENT_ACCEPTED = 0x01;
  public static final int ELEMENT_NAME_ACCEPTED = 0x02;
  private static final TargetElementUtil ourInstance = new TargetElementUtil();

  public static TargetElementUtil getInstance() {
    return ourInstance;
  }

  public PsiElement findTargetElement(Editor editor, int flags, int offset) {
    return null;
  }
}
