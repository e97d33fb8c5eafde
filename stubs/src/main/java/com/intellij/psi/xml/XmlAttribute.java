// Stand-in for the host's XmlAttribute: a name and a value, plain.
package com.intellij.psi.xml;

import com.intellij.psi.PsiNamedElement;

public interface XmlAttribute extends XmlElement, PsiNamedElement {
  XmlAttribute[] EMPTY_ARRAY = new XmlAttribute[0];

  @Override
  default String getName() {
    return null;
  }

  default String getLocalName() {
    return getName();
  }

  /** The value without quotes, or null. */
  default String getValue() {
    return null;
  }

  default String getNamespace() {
    return "";
  }

  default com.intellij.xml.XmlAttributeDescriptor getDescriptor() {
    return null;
  }

  default XmlAttributeValue getValueElement() {
    return null;
  }

  @Override
  default XmlTag getParent() {
    return null;
  }
}
