/*
 * Hooks into the platform's safe-delete refactoring for source files that have generated output
 * files. It claims such files, searches only the file itself for usages, and offers its generated
 * files as extra deletions after the user confirms. It reports no conflicts and passes usages
 * through unchanged. The search options read and write the shared RefactoringSettings instance, so
 * a change made here persists for later safe deletes.
 */
package com.intellij.plugins.watcher.refactoring.safeDelete;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.plugins.watcher.util.TaskUtils;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.RefactoringSettings;
import com.intellij.refactoring.safeDelete.NonCodeUsageSearchInfo;
import com.intellij.refactoring.safeDelete.SafeDeleteProcessorDelegate;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Is responsible for deleting generated files.
 */
public class GeneratedFilesSafeDeleteProcessorDelegate implements SafeDeleteProcessorDelegate {

  @Override
  public boolean handlesElement(PsiElement element) {
    // Only a valid file qualifies, and only if it is not itself generated and TaskUtils finds at
    // least one file generated from it.
    return element instanceof PsiFile &&
           element.isValid() &&
           !TaskUtils.isGenerated((PsiFile)element) &&
           !TaskUtils.findGeneratedFiles(((PsiFile)element)).isEmpty();
  }

  @Override
  public NonCodeUsageSearchInfo findUsages(PsiElement element, PsiElement[] allElementsToDelete, List<UsageInfo> result) {
    return null;
  }

  @Override
  public Collection<? extends PsiElement> getElementsToSearch(PsiElement element, Collection<PsiElement> allElementsToDelete) {
    // Usage search is limited to the element being deleted; its generated files are not searched.
    return Collections.singleton(element);
  }

  @Override
  public Collection<PsiElement> getAdditionalElementsToDelete(PsiElement element,
                                                              Collection<PsiElement> allElementsToDelete,
                                                              boolean askUser) {
    if (element instanceof PsiFile) {
      List<PsiElement> result = new ArrayList<PsiElement>(TaskUtils.findGeneratedFiles(((PsiFile)element)));
      // The dialog appears only when there is something to add and the caller allows asking. Any
      // answer other than yes returns an empty list, so no generated files are added.
      if (!result.isEmpty() && askUser) {
        int ans = Messages.showYesNoDialog(element.getProject(), "Delete generated files?", "Delete", Messages.getQuestionIcon());
        if (ans != Messages.YES) {
          return Collections.emptyList();
        }
      }
      return result;
    }

    return Collections.emptyList();
  }

  @Override
  public Collection<String> findConflicts(PsiElement element, PsiElement[] allElementsToDelete) {
    return Collections.emptyList();
  }

  @Override
  public UsageInfo[] preprocessUsages(Project project, UsageInfo[] usages) {
    return usages;
  }

  @Override
  public void prepareForDeletion(PsiElement element) throws IncorrectOperationException {

  }

  @Override
  public boolean isToSearchInComments(PsiElement element) {
    // This and the three methods below ignore the element and use one global setting for every
    // file.
    return RefactoringSettings.getInstance().SAFE_DELETE_SEARCH_IN_COMMENTS;
  }

  @Override
  public boolean isToSearchForTextOccurrences(PsiElement element) {
    return RefactoringSettings.getInstance().SAFE_DELETE_SEARCH_IN_NON_JAVA;
  }

  @Override
  public void setToSearchInComments(PsiElement element, boolean enabled) {
    RefactoringSettings.getInstance().SAFE_DELETE_SEARCH_IN_COMMENTS = enabled;
  }

  @Override
  public void setToSearchForTextOccurrences(PsiElement element, boolean enabled) {
    RefactoringSettings.getInstance().SAFE_DELETE_SEARCH_IN_NON_JAVA = enabled;
  }

}
