// Stand-in for the host's XmlTag: plain.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlTag extends PsiElement {
  default String getName() {
    return null;
  }

  default String getNamespace() {
    return null;
  }

  default String getAttributeValue(String name) {
    return null;
  }
}
