// Stand-in for the database plug-in's consumer of named values: plain.
package com.intellij.database.model;

public interface NameValueConsumer<V> {
  void accept(String name, V value);
}
