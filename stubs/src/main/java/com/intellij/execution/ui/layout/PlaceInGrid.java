// Stand-in for the host's place of a tab in a run layout.
package com.intellij.execution.ui.layout;

public enum PlaceInGrid {
  left, center, right, bottom
}
