package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/**
 * A constraint of a table: it stands in its table.
 */
public interface BasicConstraint extends BasicColumniation {
  @Nullable
  default BasicLikeTable getLikeTable() {
    BasicElement parent = getParent();
    return parent instanceof BasicLikeTable ? (BasicLikeTable)parent : null;
  }
}
