// Stand-in for the host's code formatter: formats nothing (the stand-in has no formatter).
package com.intellij.psi.codeStyle;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class CodeStyleManager {
  private static final CodeStyleManager ourInstance = new CodeStyleManager();

  public static CodeStyleManager getInstance(Project project) {
    return ourInstance;
  }

  /**
   * Returns the element as given; the platform reformats it and returns the result.
   */
  public PsiElement reformat(PsiElement element) {
    return element;
  }

  public void reformatNewlyAddedElement(ASTNode block, ASTNode addedElement) {
  }

  public void adjustLineIndent(com.intellij.psi.PsiFile file, com.intellij.openapi.util.TextRange rangeToAdjust) {
  }
}
