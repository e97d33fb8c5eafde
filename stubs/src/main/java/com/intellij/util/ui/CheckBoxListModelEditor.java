// Stand-in for the host's editor of a list of items with check boxes: the items with their flags in a check box list, in a toolbar
// panel (its add, edit and copy buttons are not shown, so no one presses them here).
package com.intellij.util.ui;

import com.intellij.openapi.util.Pair;
import com.intellij.ui.CheckBoxList;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.util.Consumer;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

public class CheckBoxListModelEditor<T> {
  private final Function<T, String> myToNameConverter;
  private final CheckBoxList<T> myList = new CheckBoxList<>();
  private final ToolbarDecorator myToolbarDecorator = ToolbarDecorator.createDecorator(myList);

  public CheckBoxListModelEditor(Function<T, String> toNameConverter, String emptyText) {
    myToNameConverter = toNameConverter;
  }

  public CheckBoxListModelEditor<T> editAction(Function<T, T> editAction) {
    return this;
  }

  public CheckBoxListModelEditor<T> copyAction(Consumer<T> copyAction) {
    return this;
  }

  public ToolbarDecorator getToolbar() {
    return myToolbarDecorator;
  }

  public CheckBoxList<T> getList() {
    return myList;
  }

  public DefaultListModel getModel() {
    return (DefaultListModel)myList.getModel();
  }

  public List<T> getItems() {
    List<T> items = new ArrayList<>();
    for (int i = 0; i < myList.getModel().getSize(); i++) items.add(myList.getItemAt(i));
    return items;
  }

  /** The items with whether each is checked. */
  public List<Pair<T, Boolean>> apply() {
    List<Pair<T, Boolean>> items = new ArrayList<>();
    for (int i = 0; i < myList.getModel().getSize(); i++) items.add(Pair.create(myList.getItemAt(i), myList.isItemSelected(i)));
    return items;
  }

  public boolean isModified(List<Pair<T, Boolean>> items) {
    return !apply().equals(items);
  }

  public void reset(List<Pair<T, Boolean>> items) {
    getModel().clear();
    for (Pair<T, Boolean> item : items) myList.addItem(item.getFirst(), myToNameConverter.fun(item.getFirst()), Boolean.TRUE.equals(item.getSecond()));
  }

  public void selectItemByName(String name) {
    for (int i = 0; i < myList.getModel().getSize(); i++) {
      if (name.equals(myToNameConverter.fun(myList.getItemAt(i)))) myList.setSelectedIndex(i);
    }
  }
}
