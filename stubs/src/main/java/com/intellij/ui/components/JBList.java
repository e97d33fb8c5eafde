// Stand-in for the host's list: a Swing list; made from items, its model is a DefaultListModel of them.
package com.intellij.ui.components;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<T> extends JList<T> {
  public JBList(ListModel<T> model) {
    super(model);
  }

  public JBList(java.util.Collection<? extends T> items) {
    this(new DefaultListModel<T>());
    for (T item : items) ((DefaultListModel<T>)getModel()).addElement(item);
  }

  /** The text shown when the list is empty. */
  public void setEmptyText(String text) {
    getEmptyText().setText(text);
  }

  public JBList() {
  }

  private final com.intellij.util.ui.StatusText myEmptyText = new com.intellij.util.ui.StatusText();

  public com.intellij.util.ui.StatusText getEmptyText() {
    return myEmptyText;
  }
}
