package com.intellij.database.model.basic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A node of the model tree: an element or one of its families.
 */
public interface BasicNode {
  @Nullable
  BasicModel getModel();

  @NotNull
  Iterable<? extends BasicNode> getChildNodes();

  @NotNull
  String getDisplayName();

  @NotNull
  String getDisplayOrder();
}
