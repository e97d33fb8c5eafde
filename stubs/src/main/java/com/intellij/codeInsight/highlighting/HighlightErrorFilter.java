// Stand-in for the host's filter of syntax errors shown in the editor (extension point highlightErrorFilter).
package com.intellij.codeInsight.highlighting;

import com.intellij.psi.PsiErrorElement;

public abstract class HighlightErrorFilter {
  public abstract boolean shouldHighlightErrorElement(PsiErrorElement element);
}
