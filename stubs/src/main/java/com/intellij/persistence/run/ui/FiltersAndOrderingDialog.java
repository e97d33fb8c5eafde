// Stand-in for the database plug-in's dialog of a result grid's column filters and order: the settings of one column, plain.
package com.intellij.persistence.run.ui;

public class FiltersAndOrderingDialog {
  /** A column's filter (a condition, with or without the column's name), its 1-based place in ORDER BY (negative: ascending, 0: none) and whether it is shown. */
  public static class Params {
    public String filter;
    public int order;
    public boolean enabled = true;
  }
}
