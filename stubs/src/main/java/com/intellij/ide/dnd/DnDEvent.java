// Stand-in for the host's drag-and-drop event interface.
package com.intellij.ide.dnd;

import com.intellij.ui.awt.RelativeRectangle;

import java.awt.Component;
import java.awt.Point;

public interface DnDEvent {
  /**
   * An enum in this stub, unlike the platform, which uses int constants that can be combined.
   */
  enum DropTargetHighlightingType {
    RECTANGLE, FILLED_RECTANGLE, TEXT, ERROR_TEXT
  }

  DnDAction getAction();

  Object getAttachedObject();

  Component getHandlerComponent();

  Point getPoint();

  Point getPointOn(Component component);

  void setDropPossible(boolean possible);

  void setDropPossible(boolean possible, String message);

  void setHighlighting(RelativeRectangle rectangle, DropTargetHighlightingType type);
}
