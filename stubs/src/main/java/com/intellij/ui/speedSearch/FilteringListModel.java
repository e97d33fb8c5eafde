// Stand-in for the host's list model that a speed search filters: the items as given (nothing is typed to filter them).
package com.intellij.ui.speedSearch;

import com.intellij.ui.CollectionListModel;

import java.util.Collection;

public class FilteringListModel<T> extends CollectionListModel<T> {
  /** Shows the items instead of those shown. */
  public void replaceAll(Collection<? extends T> items) {
    removeAll();
    for (T item : items) add(item);
  }
}
