// Stand-in for the database plug-in's modifiable family: plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModFamily<E extends BasicModElement> extends Family<E> {
  void clear();

  E createNewOne();

  /** Orders the children by their display order. */
  void sort();

  void markChildrenAsSyncPending();

  /** Drops the children still pending after a refresh. */
  void removeSyncPendingChildren();
}
