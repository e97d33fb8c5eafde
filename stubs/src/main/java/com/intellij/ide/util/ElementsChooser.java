// Stand-in for the host's list of elements to mark: a panel over the elements, marked or not as made (no one changes a mark here).
package com.intellij.ide.util;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ElementsChooser<T> extends JPanel {
  private final List<T> myElements;
  private final boolean myMarked;

  public ElementsChooser(List<T> elements, boolean marked) {
    myElements = new ArrayList<>(elements);
    myMarked = marked;
  }

  protected String getItemText(T value) {
    return String.valueOf(value);
  }

  public void setColorUnmarkedElements(boolean colorUnmarkedElements) {
  }

  public List<T> getMarkedElements() {
    return myMarked ? new ArrayList<>(myElements) : new ArrayList<>();
  }
}
