/*
 * An index over named columns. By default it is neither unique nor clustering, and it reports no
 * columns sorted in descending order.
 */
package com.intellij.database.model.basic;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.Set;

public interface BasicIndex extends BasicColumniation {
  default boolean isUnique() {
    return false;
  }

  default boolean isClustering() {
    return false;
  }

  /** The columns sorted in descending order. */
  @NotNull
  default Set<String> getReverseColNames() {
    return Collections.emptySet();
  }
}
