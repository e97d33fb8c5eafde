// Stand-in for the host's sorted list model: items kept in the comparator's order.
package com.intellij.ui;

import javax.swing.AbstractListModel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class SortedListModel<T> extends AbstractListModel<T> {
  private final List<T> myItems = new ArrayList<>();
  private final Comparator<? super T> myComparator;

  public SortedListModel(Comparator<? super T> comparator) {
    myComparator = comparator;
  }

  public void add(T item) {
    myItems.add(item);
    myItems.sort(myComparator);
    // Fires a whole-list change here; the host's model fires an added-interval event for the new
    // row.
    fireContentsChanged(this, 0, myItems.size());
  }

  public void setAll(Collection<? extends T> items) {
    myItems.clear();
    myItems.addAll(items);
    myItems.sort(myComparator);
    fireContentsChanged(this, 0, myItems.size());
  }

  public List<T> getItems() {
    return new ArrayList<>(myItems);
  }

  @Override
  public int getSize() {
    return myItems.size();
  }

  @Override
  public T getElementAt(int index) {
    return myItems.get(index);
  }
}
