/*
 * A check constraint whose predicate text may be null.
 */
package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

public interface BasicCheck extends BasicConstraint {
  @Nullable
  String getPredicate();
}
