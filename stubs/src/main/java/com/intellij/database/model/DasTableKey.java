// Stand-in for the database plug-in's table key contract: plain.
package com.intellij.database.model;

public interface DasTableKey extends DasObject {
  boolean isPrimary();

  /** The key's columns: none known to the stand-in. */
  default ColumnsRef getColumnsRef() {
    return null;
  }

  /** The columns a key names, as model objects. */
  interface ColumnsRef {
    com.intellij.util.containers.JBIterable<? extends DasObject> resolveObjects();

    /** The names of the columns. */
    default Iterable<String> names() {
      return resolveObjects().transform(DasObject::getName);
    }
  }
}
