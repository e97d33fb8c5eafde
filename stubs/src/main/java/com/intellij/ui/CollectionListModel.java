// Stand-in for the host's list model over a collection.
package com.intellij.ui;

import javax.swing.AbstractListModel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Copies the given items into its own list; add, removeAll and replaceAll fire matching interval
 * events.
 */
public class CollectionListModel<T> extends AbstractListModel<T> {
  private final List<T> myItems = new ArrayList<>();

  public CollectionListModel() {
  }

  public CollectionListModel(Collection<? extends T> items) {
    myItems.addAll(items);
  }

  @Override
  public int getSize() {
    return myItems.size();
  }

  @Override
  public T getElementAt(int index) {
    return myItems.get(index);
  }

  public void add(T item) {
    myItems.add(item);
    fireIntervalAdded(this, myItems.size() - 1, myItems.size() - 1);
  }

  public void removeAll() {
    int size = myItems.size();
    myItems.clear();
    if (size > 0) fireIntervalRemoved(this, 0, size - 1);
  }

  public void replaceAll(Collection<? extends T> items) {
    removeAll();
    myItems.addAll(items);
    if (!myItems.isEmpty()) fireIntervalAdded(this, 0, myItems.size() - 1);
  }

  /** A copy of the items. */
  public List<T> getItems() {
    return new ArrayList<>(myItems);
  }
}
