// Stand-in for the database plug-in's table key contract: plain.
package com.intellij.database.model;

public interface DasTableKey extends DasObject {
  boolean isPrimary();

  /** The key's columns: none known here. */
  default ColumnsRef getColumnsRef() {
    return com.intellij.util.containers.JBIterable::empty;
  }

  interface ColumnsRef {
    Iterable<String> names();
  }
}
