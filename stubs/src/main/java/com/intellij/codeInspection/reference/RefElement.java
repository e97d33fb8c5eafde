// Stand-in for the host's RefElement: plain.
package com.intellij.codeInspection.reference;

import com.intellij.psi.PsiElement;

public interface RefElement {
  default PsiElement getElement() {
    return null;
  }
}
