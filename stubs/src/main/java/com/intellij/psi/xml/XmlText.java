// Stand-in for the host's XML text: its value, plain.
package com.intellij.psi.xml;

public interface XmlText extends XmlTagChild {
  default String getValue() {
    return getText();
  }

  default void setValue(String value) {
    throw new UnsupportedOperationException("cannot change " + this);
  }

  default int physicalToDisplay(int offset) {
    return offset;
  }

  /** Puts the element at the offset of this text, splitting it; gives the element put in. */
  default XmlElement insertAtOffset(XmlElement element, int physicalOffset) {
    throw new UnsupportedOperationException("cannot change " + this);
  }
}
