// Stand-in for the database plug-in's model object contract: plain.
package com.intellij.database.model;

import com.intellij.util.containers.JBIterable;

public interface DasObject extends DasNamed {
  @Override
  String getName();

  String getComment();

  ObjectKind getKind();

  DasObject getDasParent();

  JBIterable<? extends DasObject> getDasChildren(ObjectKind kind);
}
