// Stand-in for the database plug-in's tool window of data sources: no such window is shown, so selecting an element in it does nothing.
package com.intellij.database.view;

import com.intellij.database.psi.DbElement;

public class DatabaseView {
  public static void select(DbElement element, boolean requestFocus) {
  }
}
