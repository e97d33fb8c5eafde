// Stand-in for the host's FormattingModelProvider: a model of the root block it is given over a document of the file's text.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public class FormattingModelProvider {
  public static FormattingModel createFormattingModelForPsiFile(PsiFile file, Block rootBlock, CodeStyleSettings settings) {
    FormattingDocumentModel document = new FormattingDocumentModel(file.getText());
    return new FormattingModel() {
      @Override
      public Block getRootBlock() {
        return rootBlock;
      }

      @Override
      public FormattingDocumentModel getDocumentModel() {
        return document;
      }
    };
  }
}
