// Stand-in for the host's tag descriptor: plain.
package com.intellij.xml;

public interface XmlElementDescriptor {
  default String getName() {
    return null;
  }
}
