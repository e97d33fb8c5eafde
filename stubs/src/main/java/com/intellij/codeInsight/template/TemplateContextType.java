// Stand-in for the host's live template context: a name; whether a place is in the context is asked of it.
package com.intellij.codeInsight.template;

import com.intellij.psi.PsiFile;

public abstract class TemplateContextType {
  private final String myPresentableName;

  protected TemplateContextType(String id, String presentableName) {
    myPresentableName = presentableName;
  }

  public String getPresentableName() {
    return myPresentableName;
  }

  public abstract boolean isInContext(PsiFile file, int offset);
}
