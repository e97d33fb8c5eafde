// Stand-in for the XML plug-in's breadcrumbs bar: the items, as set; picking one tells the listeners.
package com.intellij.xml.breadcrumbs;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;

/**
 * This stub paints nothing, unlike the XML plug-in's breadcrumbs bar, which draws its items on
 * screen.
 */
public class BreadcrumbsComponent<T> extends JComponent implements Disposable {
  private final List<BreadcrumbsItemListener<T>> myListeners = new ArrayList<>();
  private List<T> myItems = new ArrayList<>();

  public void addBreadcrumbsItemListener(BreadcrumbsItemListener<T> listener) {
    myListeners.add(listener);
  }

  public void setItems(List<T> items) {
    myItems = new ArrayList<>(items);
  }

  public List<T> getItems() {
    return myItems;
  }

  public void select(T item, int modifiers) {
    for (BreadcrumbsItemListener<T> listener : myListeners) listener.itemSelected(item, modifiers);
  }

  @Override
  public void dispose() {
    myListeners.clear();
  }
}
