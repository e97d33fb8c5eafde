// Stand-in for the host's combo box model whose items can be replaced: the selection is kept when it is still among them.
package com.intellij.ui;

import java.util.List;

public class MutableCollectionComboBoxModel<T> extends CollectionComboBoxModel<T> {
  public MutableCollectionComboBoxModel(List<T> items) {
    super(items, items.isEmpty() ? null : items.get(0));
  }

  public void update(List<T> items) {
    Object selected = getSelectedItem();
    removeAllElements();
    for (T item : items) addElement(item);
    setSelectedItem(items.contains(selected) ? selected : items.isEmpty() ? null : items.get(0));
  }
}
