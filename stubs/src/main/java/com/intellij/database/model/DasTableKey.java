// Stand-in for the database plug-in's table key contract: plain.
package com.intellij.database.model;

public interface DasTableKey extends DasObject {
  boolean isPrimary();

  /** The key's columns: none known here. */
  default ColumnsRef getColumnsRef() {
    return new ColumnsRef() {
      @Override
      public Iterable<String> names() {
        return com.intellij.util.containers.JBIterable.empty();
      }

      @Override
      public com.intellij.util.containers.JBIterable<? extends DasObject> resolveObjects() {
        return com.intellij.util.containers.JBIterable.empty();
      }
    };
  }

  /** The columns a key names: their names, and as model objects. */
  interface ColumnsRef {
    Iterable<String> names();

    com.intellij.util.containers.JBIterable<? extends DasObject> resolveObjects();
  }
}
