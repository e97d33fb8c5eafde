// Stand-in for the host's tag descriptor: plain.
package com.intellij.xml;

public interface XmlElementDescriptor {
  default String getName() {
    return null;
  }

  default com.intellij.psi.PsiElement getDeclaration() {
    return null;
  }

  /**
   * Abstract in the IDE; empty here.
   */
  default XmlAttributeDescriptor[] getAttributesDescriptors(com.intellij.psi.xml.XmlTag context) {
    return new XmlAttributeDescriptor[0];
  }
}
