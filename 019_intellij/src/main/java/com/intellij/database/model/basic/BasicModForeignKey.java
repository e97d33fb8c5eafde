package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/** A foreign key that can be changed: the key of the referenced table it refers to. */
public interface BasicModForeignKey extends BasicForeignKey, BasicModElement {
  @Nullable
  BasicTableOrView getRefTable();

  void setRefKeyName(@Nullable String name);
}
