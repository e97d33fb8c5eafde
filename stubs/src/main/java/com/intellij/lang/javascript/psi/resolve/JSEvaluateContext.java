// Stand-in for the JavaScript plug-in's type evaluation context (type evaluation engine not rebuilt): the file types are evaluated in.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiFile;

public class JSEvaluateContext {
  /** Where a type is evaluated for. */
  public enum JSEvaluationPlace {
    DEFAULT
  }

  private final PsiFile myTargetFile;

  public JSEvaluateContext(PsiFile targetFile) {
    myTargetFile = targetFile;
  }

  public PsiFile getTargetFile() {
    return myTargetFile;
  }
}
