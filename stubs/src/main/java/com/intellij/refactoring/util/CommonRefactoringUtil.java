// Stand-in for the host's refactoring helpers: an error hint is an exception with its message (there is no editor to show it in).
package com.intellij.refactoring.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class CommonRefactoringUtil {
  private CommonRefactoringUtil() {
  }

  public static void showErrorHint(Project project, Editor editor, String message, String title, String helpId) {
    throw new RefactoringErrorHintException(message);
  }

  public static class RefactoringErrorHintException extends RuntimeException {
    public RefactoringErrorHintException(String message) {
      super(message);
    }
  }

  /** Whether the element may be changed; the stand-in's files are all writable. */
  public static boolean checkReadOnlyStatus(com.intellij.psi.PsiElement element) {
    return true;
  }

  /** Whether all the elements may be changed; the stand-in's files are all writable. */
  public static boolean checkReadOnlyStatusRecursively(com.intellij.openapi.project.Project project,
                                                       java.util.Collection<? extends com.intellij.psi.PsiElement> elements) {
    return true;
  }
}
