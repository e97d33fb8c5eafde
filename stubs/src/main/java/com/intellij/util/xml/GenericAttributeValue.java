// Stand-in for the host's GenericAttributeValue: a DOM value kept in an attribute of its parent's tag.
package com.intellij.util.xml;

public interface GenericAttributeValue<T> extends GenericDomValue<T> {
  default com.intellij.psi.xml.XmlAttribute getXmlAttribute() {
    return null;
  }

  default com.intellij.psi.xml.XmlAttributeValue getXmlAttributeValue() {
    return null;
  }

  /** The attribute's text as written. */
  default String getRawText() {
    return null;
  }

  /** The attribute, added (empty) where the tag has none. */
  default com.intellij.psi.xml.XmlAttribute ensureXmlElementExists() {
    return null;
  }
}
