// Stand-in for the host debugger's UI constants: the attributes of value names.
package com.intellij.xdebugger.impl.ui;

import com.intellij.ui.SimpleTextAttributes;

public class XDebuggerUIConstants {
  public static final SimpleTextAttributes VALUE_NAME_ATTRIBUTES = SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES;
}
