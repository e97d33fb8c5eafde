// Stand-in for the host's DOM service: anchors that hold their element.
package com.intellij.util.xml;

public class DomService {
  private static final DomService INSTANCE = new DomService();

  public static DomService getInstance() {
    return INSTANCE;
  }

  public <T extends DomElement> DomAnchor<T> createAnchor(T element) {
    return new DomAnchor<>(element);
  }
}
