package com.jetbrains.plugins.vagrant;

import com.intellij.util.concurrency.FutureResult;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Vagrant items (boxes, plugins) that can be listed, added and removed; listeners hear of changes.
 */
public interface VagrantItemsModel<T extends VagrantItem> {
  /** The items, or null when they cannot be listed. */
  @Nullable
  List<T> listItems();

  /** Asks the user for a new item and adds it; null when the user cancels. */
  @Nullable
  FutureResult<T> add();

  void remove(VagrantItem item);

  void addListener(VagrantItemListener listener);

  void removeListener(VagrantItemListener listener);

  interface VagrantItemListener {
    void fireEvent();
  }
}
