// Stand-in for the host's reference of an attribute value's text: the value range (quotes left out); resolves to nothing unless overridden.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

public class BasicAttributeValueReference extends PsiReferenceBase<PsiElement> {
  public BasicAttributeValueReference(PsiElement element) {
    super(element);
  }

  @Override
  public PsiElement resolve() {
    return null;
  }
}
