// Stand-in for the host's list helpers: removes the selected rows of a list with a default list model.
package com.intellij.ui;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class ListUtil {
  public static void removeSelectedItems(JList list) {
    int[] indices = list.getSelectedIndices();
    DefaultListModel model = (DefaultListModel)list.getModel();
    for (int i = indices.length - 1; i >= 0; i--) model.remove(indices[i]);
  }
}
