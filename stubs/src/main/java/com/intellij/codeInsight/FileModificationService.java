// Stand-in for the host's check that files may be changed: the stand-in's files are always writable.
package com.intellij.codeInsight;

import com.intellij.psi.PsiElement;

public class FileModificationService {
  private static final FileModificationService ourInstance = new FileModificationService();

  public static FileModificationService getInstance() {
    return ourInstance;
  }

  public boolean preparePsiElementForWrite(PsiElement element) {
    return element != null && element.isValid();
  }

  public boolean prepareFileForWrite(com.intellij.psi.PsiFile file) {
    return file != null;
  }
}
