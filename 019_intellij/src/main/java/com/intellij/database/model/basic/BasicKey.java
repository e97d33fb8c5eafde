/*
 * Key constraint defaults: a key is not primary unless overridden. It counts as clustering only
 * when its underlying index exists and is clustering; that index is found by name among the INDEX
 * children of the owning table. Display order prefixes the column-based order with a kind letter.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.DasTableKey;
import com.intellij.database.model.ModelFun;
import com.intellij.database.model.ObjectKind;

import org.jetbrains.annotations.NotNull;

public interface BasicKey extends BasicConstraint, DasTableKey {
  @Override
  default boolean isPrimary() {
    return false;
  }

  default boolean isClustering() {
    BasicIndex index = getUnderlyingIndex();
    return index != null && index.isClustering();
  }

  default String getUnderlyingIndexName() {
    return null;
  }

  default BasicIndex getUnderlyingIndex() {
    BasicLikeTable table = getLikeTable();
    if (table == null) return null;
    String indexName = getUnderlyingIndexName();
    if (indexName == null) return null;
    return ModelFun.findNamedChild(table, BasicIndex.class, ObjectKind.INDEX, indexName);
  }
  
  @Override
  @NotNull
  default String calculateDisplayOrder() {
    // The char is concatenated with the String, and 'P' sorts before 'U', so primary keys sort
    // ahead of unique keys.
    return (isPrimary() ? 'P' : 'U') + BasicColumniation.calculateDisplayOrderByColumns(this);
  }
}
