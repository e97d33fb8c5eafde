/*
 * The PSI root of a Roo text: it belongs to the Roo language, reports the Roo file type, and holds
 * the parser's command nodes.
 */
package com.intellij.spring.roo.language;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

/**
 * A Roo script or console input: its commands.
 */
public class RooPsiFile extends PsiFileBase {
  public RooPsiFile(FileViewProvider viewProvider) {
    super(viewProvider, RooLanguage.INSTANCE);
  }

  @Override
  public FileType getFileType() {
    return RooFileType.INSTANCE;
  }
}
