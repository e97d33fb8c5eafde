// Stand-in for the host's in-memory PSI element base: a project, a parent, and the file above it.
package com.intellij.psi.impl.light;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class LightElement extends UserDataHolderBase implements PsiElement, Navigatable {
  private final Project myProject;
  private PsiElement myParent;

  protected LightElement(Project project) {
    myProject = project;
  }

  @Override
  public Project getProject() {
    return myProject != null ? myProject : myParent != null ? myParent.getProject() : null;
  }

  @Override
  public PsiElement getParent() {
    return myParent;
  }

  public void setParent(PsiElement parent) {
    myParent = parent;
  }

  @Override
  public PsiFile getContainingFile() {
    PsiElement e = this;
    while (e != null && !(e instanceof PsiFile)) e = e.getParent();
    return (PsiFile)e;
  }

  /** Physical when it sits in a file. */
  @Override
  public boolean isPhysical() {
    return getContainingFile() != null;
  }

  @Override
  public boolean canNavigate() {
    return isPhysical();
  }

  /** The children it gives (in-memory elements have no sibling links). */
  @Override
  public void acceptChildren(com.intellij.psi.PsiElementVisitor visitor) {
    for (PsiElement child : getChildren()) child.accept(visitor);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getText();
  }
}
