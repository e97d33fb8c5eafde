// Stand-in for the host's XML PSI element, plain.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlElement extends PsiElement {
  /** Hands the element's XML elements to the processor; false once it stopped. */
  default boolean processElements(com.intellij.psi.search.PsiElementProcessor processor, PsiElement place) {
    return true;
  }
}
