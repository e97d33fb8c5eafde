// Stand-in for the host's text field with a history drop-down: an editable combo box of the history entries.
package com.intellij.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class TextFieldWithHistory extends JComboBox<String> {
  private int myHistorySize = 5;

  public TextFieldWithHistory() {
    setEditable(true);
  }

  public String getText() {
    Object item = getEditor().getItem();
    return item == null ? "" : item.toString();
  }

  public void setText(String text) {
    getEditor().setItem(text);
  }

  public void setHistory(List<String> history) {
    removeAllItems();
    for (String item : history) addItem(item);
  }

  public List<String> getHistory() {
    List<String> result = new ArrayList<>();
    for (int i = 0; i < getItemCount(); i++) result.add(getItemAt(i));
    return result;
  }

  public void addCurrentTextToHistory() {
    String text = getText();
    List<String> history = getHistory();
    history.remove(text);
    history.add(0, text);
    if (myHistorySize >= 0 && history.size() > myHistorySize) history = history.subList(0, myHistorySize);
    String current = getText();
    setHistory(history);
    setText(current);
  }

  /** A negative size keeps any number of entries. */
  public void setHistorySize(int historySize) {
    myHistorySize = historySize;
  }

  /**
   * Empty here: the width is ignored, unlike the platform, which sets the field's minimum and
   * preferred width.
   */
  public void setMinimumAndPreferredWidth(int width) {
  }

  public void addDocumentListener(javax.swing.event.DocumentListener listener) {
    ((javax.swing.text.JTextComponent)getEditor().getEditorComponent()).getDocument().addDocumentListener(listener);
  }
}
