// Stand-in for the host debugger's kinds of value hint.
package com.intellij.xdebugger.impl.evaluate.quick.common;

public enum ValueHintType {
  MOUSE_OVER_HINT, MOUSE_ALT_OVER_HINT, MOUSE_CLICK_HINT
}
