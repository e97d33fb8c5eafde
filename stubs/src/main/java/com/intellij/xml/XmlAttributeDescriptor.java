// Stand-in for the host's attribute descriptor: plain.
package com.intellij.xml;

import com.intellij.psi.PsiElement;

public interface XmlAttributeDescriptor {
  default String getName() {
    return null;
  }

  default PsiElement getDeclaration() {
    return null;
  }
}
