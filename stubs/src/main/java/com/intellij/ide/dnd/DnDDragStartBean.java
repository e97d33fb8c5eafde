// Stand-in for the host's drag start: the dragged object and where the drag began.
package com.intellij.ide.dnd;

import java.awt.Point;

public class DnDDragStartBean {
  private final Object myAttached;
  private final Point myPoint;

  public DnDDragStartBean(Object attached, Point point) {
    myAttached = attached;
    myPoint = point;
  }

  public Object getAttachedObject() {
    return myAttached;
  }

  public Point getPoint() {
    return myPoint;
  }
}
