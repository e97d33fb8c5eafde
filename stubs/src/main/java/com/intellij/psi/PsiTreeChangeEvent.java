// Stand-in for the host's PSI tree change: the elements it concerns, as given.
package com.intellij.psi;

/**
 * The platform's event is abstract; this one is built directly from five elements.
 */
public class PsiTreeChangeEvent {
  private final PsiElement myParent;
  private final PsiElement myChild;
  private final PsiElement myOldParent;
  private final PsiElement myNewChild;
  private final PsiElement myElement;

  public PsiTreeChangeEvent(PsiElement parent, PsiElement child, PsiElement oldParent, PsiElement newChild, PsiElement element) {
    myParent = parent;
    myChild = child;
    myOldParent = oldParent;
    myNewChild = newChild;
    myElement = element;
  }

  public PsiElement getParent() {
    return myParent;
  }

  public PsiElement getChild() {
    return myChild;
  }

  public PsiElement getOldParent() {
    return myOldParent;
  }

  public PsiElement getNewChild() {
    return myNewChild;
  }

  public PsiElement getElement() {
    return myElement;
  }
}
