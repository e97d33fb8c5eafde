// Stand-in for the host's path reference provider base: the subclass gets the element's value text and its offset in the element.
package com.intellij.openapi.paths;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.List;

public abstract class PathReferenceProviderBase implements PathReferenceProvider {
  public abstract boolean createReferences(PsiElement psiElement, int offset, String text, List<PsiReference> references, boolean soft);

  @Override
  public boolean createReferences(PsiElement psiElement, List<PsiReference> references, boolean soft) {
    TextRange range = ElementManipulators.getValueTextRange(psiElement);
    return createReferences(psiElement, range.getStartOffset(), range.substring(psiElement.getText()), references, soft);
  }
}
