// Stand-in for the host's per-file code style settings provider (extension com.intellij.fileCodeStyleProvider): plain.
package com.intellij.psi.codeStyle;

import com.intellij.psi.PsiFile;

public interface FileCodeStyleProvider {
  CodeStyleSettings getSettings(PsiFile file);
}
