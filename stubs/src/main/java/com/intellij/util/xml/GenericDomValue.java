// Stand-in for the host's GenericDomValue: plain.
package com.intellij.util.xml;

public interface GenericDomValue<T> extends DomElement, GenericValue<T> {
  void setStringValue(String value);

  void setValue(T value);
}
