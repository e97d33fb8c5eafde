// Stand-in for the host's DOM file element: plain.
package com.intellij.util.xml;

public interface DomFileElement<T extends DomElement> extends DomElement {
  default T getRootElement() {
    return null;
  }
}
