package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A matrix view: the table of one model in a scroll pane.
 */
public class DsmView<N> extends JPanel {
  private final DsmTableImpl<N> myTable;

  public DsmView(DsmModel<N> model) {
    super(new BorderLayout());
    myTable = new DsmTableImpl<N>(model);
    add(new JScrollPane(myTable), BorderLayout.CENTER);
  }

  public DsmTableImpl<N> getTable() {
    return myTable;
  }
}
