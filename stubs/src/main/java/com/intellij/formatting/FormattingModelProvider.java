// Stand-in for the host's FormattingModelProvider: a model that holds the root block it is given (no document is changed).
package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public class FormattingModelProvider {
  public static FormattingModel createFormattingModelForPsiFile(PsiFile file, Block rootBlock, CodeStyleSettings settings) {
    return () -> rootBlock;
  }
}
