package com.intellij.database.model.basic;

import com.intellij.database.model.properties.CascadeRule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * A foreign key: its columns refer to the columns of a key of the referenced table.
 */
public interface BasicForeignKey extends BasicConstraint {
  @Nullable
  String getRefTableName();

  @Nullable
  BasicKey getRefKey();

  @NotNull
  List<String> getRefColNames();

  @NotNull
  CascadeRule getOnUpdate();

  @NotNull
  CascadeRule getOnDelete();

  boolean isDeferrable();

  boolean isInitiallyDeferred();
}
