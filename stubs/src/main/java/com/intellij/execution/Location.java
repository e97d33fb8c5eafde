// Stand-in for the host's place in the code that a run starts from: its PSI element and where to open it.
package com.intellij.execution;

import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public abstract class Location<E extends PsiElement> {
  public abstract E getPsiElement();

  public abstract Project getProject();

  /** The element's file at the element's offset, or null without a file. */
  public OpenFileDescriptor getOpenFileDescriptor() {
    E element = getPsiElement();
    com.intellij.psi.PsiFile file = element.getContainingFile();
    if (file == null || file.getVirtualFile() == null) return null;
    return new OpenFileDescriptor(getProject(), file.getVirtualFile(), element.getTextOffset());
  }
}
