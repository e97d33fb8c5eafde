// Stand-in for the host's combo box model over a list.
package com.intellij.ui;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class CollectionComboBoxModel<T> extends DefaultComboBoxModel<T> {
  public CollectionComboBoxModel(List<T> items) {
    this(items, items.isEmpty() ? null : items.get(0));
  }

  public CollectionComboBoxModel(List<T> items, T selection) {
    super(new Vector<>(items));
    setSelectedItem(selection);
  }
}
