// Stand-in for the host's XmlAttributeValue: its value, plain.
package com.intellij.psi.xml;

public interface XmlAttributeValue extends XmlElement {
  /** The value without quotes. */
  default String getValue() {
    return null;
  }
}
