package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * What a framework structure node shows: an element as an element of a type; two of the same element and type are
 * equal, so a rebuilt tree finds its nodes again.
 */
public class NodeId {
  private final PsiElement myPsiElement;
  private final String myTypeId;

  public NodeId(@NotNull PsiElement psiElement, @NotNull String typeId) {
    myPsiElement = psiElement;
    myTypeId = typeId;
  }

  public PsiElement getPsiElement() {
    return myPsiElement;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof NodeId && ((NodeId)o).myPsiElement.equals(myPsiElement) && ((NodeId)o).myTypeId.equals(myTypeId);
  }

  @Override
  public int hashCode() {
    return 31 * myPsiElement.hashCode() + myTypeId.hashCode();
  }
}
