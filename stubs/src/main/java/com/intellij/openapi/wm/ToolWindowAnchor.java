// Stand-in for the host's tool window sides.
package com.intellij.openapi.wm;

public enum ToolWindowAnchor {
  TOP, LEFT, BOTTOM, RIGHT
}
