// Stand-in for the host debugger's places a value is shown in.
package com.intellij.xdebugger.frame;

public enum XValuePlace {
  TREE, TOOLTIP
}
