// Stand-in for the host's PSI helpers: an element's virtual file, the PSI file of an editor's document; no editor is found for an element.
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PsiUtilBase extends PsiUtilCore {
  public static VirtualFile asVirtualFile(PsiElement element) {
    if (element == null) return null;
    PsiFile file = element instanceof PsiFile ? (PsiFile)element : element.getContainingFile();
    return file == null ? null : file.getVirtualFile();
  }

  public static PsiFile getPsiFileInEditor(Editor editor, Project project) {
    return PsiDocumentManager.getInstance(project).getPsiFile(editor.getDocument());
  }

  /** No file is open in an editor here, so none is found. */
  public static Editor findEditor(PsiElement element) {
    return null;
  }
}
