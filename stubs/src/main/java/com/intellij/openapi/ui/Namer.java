// Stand-in for the host's namer of list items: the contract only.
package com.intellij.openapi.ui;

public interface Namer<T> {
  String getName(T item);

  boolean canRename(T item);

  void setName(T item, String name);
}
