// Stand-in for the host's DOM file element: plain; DomManager's file elements hold their file and root element.
package com.intellij.util.xml;

public interface DomFileElement<T extends DomElement> extends DomElement {
  default T getRootElement() {
    return null;
  }

  default com.intellij.psi.xml.XmlFile getFile() {
    return null;
  }

  default DomFileDescription<T> getFileDescription() {
    return null;
  }
}
