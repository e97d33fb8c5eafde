// Stand-in for the host debugger's creator of a value's tree (shown in a popup).
package com.intellij.xdebugger.impl.evaluate.quick.common;

import com.intellij.ui.treeStructure.Tree;

public interface DebuggerTreeCreator<D> {
  Tree createTree(D descriptor);

  String getTitle(D descriptor);
}
