// Stand-in for the host's TreeTableSpeedSearch: plain.
package com.intellij.ui;

import javax.swing.JTable;

public class TreeTableSpeedSearch {
  public TreeTableSpeedSearch(JTable table) {
  }
}
