// Stand-in for the host's list of check boxes: a list of JCheckBox rows, each for an item; clicking a row, or setItemSelected, checks or
// unchecks it and tells the listener.
package com.intellij.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;

public class CheckBoxList<T> extends JList {
  private CheckBoxListListener myListener;
  private final java.util.Map<JCheckBox, T> myItems = new java.util.IdentityHashMap<>();

  public CheckBoxList() {
    super(new DefaultListModel());
    setCellRenderer((list, value, index, isSelected, cellHasFocus) -> (Component)value);
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        int index = locationToIndex(e.getPoint());
        if (index >= 0) setItemSelected(index, !isItemSelected(index));
      }
    });
  }

  public void setCheckBoxListListener(CheckBoxListListener listener) {
    myListener = listener;
  }

  /** Adds a row for the item, showing the text, checked or not. */
  public void addItem(T item, String text, boolean selected) {
    JCheckBox checkBox = new JCheckBox(text, selected);
    myItems.put(checkBox, item);
    ((DefaultListModel)getModel()).addElement(checkBox);
  }

  public T getItemAt(int index) {
    return myItems.get(getModel().getElementAt(index));
  }

  public boolean isItemSelected(int index) {
    return ((JCheckBox)getModel().getElementAt(index)).isSelected();
  }

  public void setItemSelected(int index, boolean value) {
    ((JCheckBox)getModel().getElementAt(index)).setSelected(value);
    repaint();
    if (myListener != null) myListener.checkBoxSelectionChanged(index, value);
  }

  public CheckBoxList(javax.swing.ListModel model, CheckBoxListListener listener) {
    this();
    setModel(model);
    myListener = listener;
  }

  public void clear() {
    myItems.clear();
    ((DefaultListModel)getModel()).clear();
  }

  public boolean isEmpty() {
    return getModel().getSize() == 0;
  }
}
