// Stand-in for the database plug-in's meta model contract: the ways up from a kind of object to the root.
package com.intellij.database.model;

import com.intellij.util.containers.JBIterable;

import java.util.List;

public interface MetaModel {
  /** Each chain of kinds an object of the kind may stand in, from the kind up to the root. */
  JBIterable<List<ObjectKind>> getPathsToRoot(ObjectKind kind);
}
