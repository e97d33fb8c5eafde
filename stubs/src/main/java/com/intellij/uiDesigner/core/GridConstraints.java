// Stand-in for the forms runtime's cell constraints: plain.
package com.intellij.uiDesigner.core;

import java.awt.Dimension;

public class GridConstraints {
  /**
   * Every argument is ignored in this stub, unlike the forms runtime, whose GridConstraints stores
   * each one for its layout manager.
   */
  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy, int vSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize) {
  }

  public static final int ANCHOR_CENTER = 0;
  public static final int ANCHOR_NORTH = 1;
  public static final int ANCHOR_SOUTH = 2;
  public static final int ANCHOR_EAST = 4;
  public static final int ANCHOR_WEST = 8;
  public static final int ANCHOR_NORTHWEST = ANCHOR_NORTH | ANCHOR_WEST;
  public static final int FILL_NONE = 0;
  public static final int FILL_HORIZONTAL = 1;
  public static final int FILL_VERTICAL = 2;
  public static final int FILL_BOTH = 3;
  public static final int SIZEPOLICY_FIXED = 0;
  public static final int SIZEPOLICY_CAN_SHRINK = 1;
  public static final int SIZEPOLICY_CAN_GROW = 2;
  public static final int SIZEPOLICY_WANT_GROW = 4;

  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy, int vSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize, int indent) {
    this(row, column, rowSpan, colSpan, anchor, fill, hSizePolicy, vSizePolicy, minimumSize, preferredSize, maximumSize);
  }

  /**
   * The indent and parent-layout flag are dropped too.
   */
  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy, int vSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize, int indent, boolean useParentLayout) {
    this(row, column, rowSpan, colSpan, anchor, fill, hSizePolicy, vSizePolicy, minimumSize, preferredSize, maximumSize);
  }
}
