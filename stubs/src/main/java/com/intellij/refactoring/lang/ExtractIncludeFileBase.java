// Stand-in for the host's "extract include file" refactoring base: the steps its language handler fills in. The dialog that names the new file is not shown here, so invoking it extracts nothing.
package com.intellij.refactoring.lang;

import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.util.IncorrectOperationException;

public abstract class ExtractIncludeFileBase<T extends PsiElement> implements RefactoringActionHandler {
  protected PsiFile myIncludingFile;

  /** Writes the new file with the children from first to last; gives the path by which the including file includes it. */
  protected abstract String doExtract(PsiDirectory targetDirectory, String targetfileName, T first, T last, Language includingLanguage)
    throws IncorrectOperationException;

  /** Replaces the children from first to last with an include of the path. */
  protected abstract void doReplaceRange(String includePath, T first, T last);

  protected abstract Pair<T, T> findPairToExtract(int start, int end);

  protected boolean verifyChildRange(T first, T last) {
    return true;
  }

  protected Language getLanguageForExtract(PsiElement firstExtracted) {
    return firstExtracted.getLanguage();
  }

  protected String getExtractExtension(FileType extractFileType, T first) {
    return extractFileType.getDefaultExtension();
  }

  @Override
  public void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext) {
  }

  @Override
  public void invoke(Project project, PsiElement[] elements, DataContext dataContext) {
  }
}
