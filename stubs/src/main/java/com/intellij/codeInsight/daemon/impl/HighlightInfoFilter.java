// Stand-in for the host's highlighting filter extension interface.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.psi.PsiFile;

public interface HighlightInfoFilter {
  boolean accept(HighlightInfo highlightInfo, PsiFile file);
}
