// Stand-in for the host's plain text file: a PSI file whose tree is the text.
package com.intellij.psi.impl.source;

import com.intellij.openapi.fileTypes.PlainTextParserDefinition;
import com.intellij.psi.FileViewProvider;

public class PsiPlainTextFileImpl extends PsiFileImpl {
  public PsiPlainTextFileImpl(FileViewProvider viewProvider) {
    super(PlainTextParserDefinition.PLAIN_FILE_ELEMENT_TYPE, PlainTextParserDefinition.PLAIN_FILE_ELEMENT_TYPE, viewProvider);
  }
}
