// Stand-in for the host's list scrolling helpers: selects a row and scrolls to it.
package com.intellij.ui;

import javax.swing.JList;

public class ScrollingUtil {
  public static void selectItem(JList list, int index) {
    list.setSelectedIndex(index);
    list.ensureIndexIsVisible(index);
  }
}
