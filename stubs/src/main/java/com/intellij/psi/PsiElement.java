// Stand-in for the host's PSI element interface: members answer plainly unless an implementation overrides them.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;

public interface PsiElement extends UserDataHolder {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  default Project getProject() {
    return null;
  }

  default Language getLanguage() {
    return null;
  }

  default ASTNode getNode() {
    return null;
  }

  default String getText() {
    return null;
  }

  default TextRange getTextRange() {
    return null;
  }

  default int getTextOffset() {
    return 0;
  }

  default int getTextLength() {
    return 0;
  }

  default PsiElement getParent() {
    return null;
  }

  default PsiElement[] getChildren() {
    return EMPTY_ARRAY;
  }

  default PsiElement getFirstChild() {
    return null;
  }

  default PsiElement getLastChild() {
    return null;
  }

  default PsiElement getNextSibling() {
    return null;
  }

  default PsiElement getPrevSibling() {
    return null;
  }

  default PsiElement findElementAt(int offset) {
    return null;
  }

  default PsiFile getContainingFile() {
    return null;
  }

  default boolean isValid() {
    return true;
  }

  /** Whether the element lives in a file of the project (not made up in memory). */
  default boolean isPhysical() {
    return false;
  }

  /** Adds a copy of the element as a child and gives the copy; the plain element takes no children. */
  default PsiElement add(PsiElement element) {
    throw new UnsupportedOperationException("cannot add to " + this);
  }

  default PsiElement copy() {
    return null;
  }

  /** The element this one lives in: its parent, or for an injected file the host element. */
  default PsiElement getContext() {
    return getParent();
  }

  default PsiElement getOriginalElement() {
    return this;
  }

  default void accept(PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }
}
