// Stand-in for the host's member generation helpers: the class around the caret.
package com.intellij.codeInsight.generation;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class OverrideImplementUtil {
  /** The innermost class around the caret (an interface only when allowed), or null. */
  public static PsiClass getContextClass(Project project, Editor editor, PsiFile file, boolean allowInterface) {
    PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
    while (element != null && !(element instanceof PsiClass)) element = element.getParent();
    PsiClass aClass = (PsiClass)element;
    return aClass != null && (allowInterface || !aClass.isInterface()) ? aClass : null;
  }
}
