// Stand-in for the host's PSI reference interface: nothing the parts call yet.
package com.intellij.psi;

public interface PsiReference {
  default PsiElement resolve() {
    return null;
  }

  PsiReference[] EMPTY_ARRAY = new PsiReference[0];

  com.intellij.util.ArrayFactory<PsiReference> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new PsiReference[count];

  default PsiElement getElement() {
    return null;
  }

  /** The range of the reference text inside its element. */
  default com.intellij.openapi.util.TextRange getRangeInElement() {
    return null;
  }

  default String getCanonicalText() {
    return null;
  }

  default PsiElement handleElementRename(String newElementName) {
    return getElement();
  }

  default PsiElement bindToElement(PsiElement element) {
    return getElement();
  }

  default boolean isReferenceTo(PsiElement element) {
    return element != null && element.equals(resolve());
  }

  default Object[] getVariants() {
    return new Object[0];
  }

  default boolean isSoft() {
    return false;
  }
}
