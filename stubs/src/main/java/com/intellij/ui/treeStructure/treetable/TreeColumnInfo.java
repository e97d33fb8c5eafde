// Stand-in for the host's TreeColumnInfo: plain.
package com.intellij.ui.treeStructure.treetable;

import com.intellij.util.ui.ColumnInfo;

public class TreeColumnInfo extends ColumnInfo<Object, Object> {
  public TreeColumnInfo(String name) {
    super(name);
  }

  public Object valueOf(Object o) {
    return o;
  }
}
