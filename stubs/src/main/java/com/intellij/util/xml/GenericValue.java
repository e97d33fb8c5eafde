// Stand-in for the host's GenericValue: plain.
package com.intellij.util.xml;

public interface GenericValue<T> {
  T getValue();

  String getStringValue();
}
