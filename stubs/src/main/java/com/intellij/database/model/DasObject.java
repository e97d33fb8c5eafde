// Stand-in for the database plug-in's model object contract: plain.
package com.intellij.database.model;

import com.intellij.util.containers.JBIterable;

public interface DasObject extends DasNamed {
  @Override
  String getName();

  String getComment();

  /** Whether the name was written quoted: not known here. */
  default boolean isQuoted() {
    return false;
  }

  ObjectKind getKind();

  DasObject getDasParent();

  JBIterable<? extends DasObject> getDasChildren(ObjectKind kind);
}
