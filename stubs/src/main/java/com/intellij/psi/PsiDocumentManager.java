// Stand-in for the host's document-to-PSI sync: the stand-in has no open documents, so there is nothing to commit.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public class PsiDocumentManager {
  private static final PsiDocumentManager ourInstance = new PsiDocumentManager();

  public static PsiDocumentManager getInstance(Project project) {
    return ourInstance;
  }

  public void commitAllDocuments() {
  }

  /** No file has an open document here. */
  public com.intellij.openapi.editor.Document getDocument(PsiFile file) {
    return null;
  }

  public void commitDocument(com.intellij.openapi.editor.Document document) {
  }

  /** The stand-in keeps documents and PSI apart: nothing is postponed. */
  public void doPostponedOperationsAndUnblockDocument(com.intellij.openapi.editor.Document document) {
  }
}
