// Stand-in for the host debugger's node of a value: takes the value's presentation.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.frame.presentation.XValuePresentation;

import javax.swing.Icon;

public interface XValueNode {
  void setPresentation(Icon icon, XValuePresentation presentation, boolean hasChildren);
}
