// Stand-in for the database plug-in's model of a data source's objects: its roots.
package com.intellij.database.model;

import com.intellij.util.containers.JBIterable;

public interface DasModel {
  JBIterable<? extends DasObject> getModelRoots();

  /** The namespace the model's objects are looked up in first: none kept here. */
  default DasNamespace getCurrentRootNamespace() {
    return null;
  }
}
