// Stand-in for the host's list: a Swing list.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<T> extends JList<T> {
  public JBList(ListModel<T> model) {
    super(model);
  }
}
