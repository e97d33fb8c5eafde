// Stand-in for the host's location of a PSI element.
package com.intellij.execution;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class PsiLocation<E extends PsiElement> extends Location<E> {
  private final Project myProject;
  private final E myElement;

  public PsiLocation(Project project, E element) {
    myProject = project;
    myElement = element;
  }

  public static <T extends PsiElement> Location<T> fromPsiElement(T element) {
    return element == null ? null : new PsiLocation<>(element.getProject(), element);
  }

  @Override
  public E getPsiElement() {
    return myElement;
  }

  @Override
  public Project getProject() {
    return myProject;
  }
}
