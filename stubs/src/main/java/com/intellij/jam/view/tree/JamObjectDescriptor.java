// Stand-in for the host's JamObjectDescriptor: plain.
package com.intellij.jam.view.tree;

import com.intellij.ide.util.treeView.NodeDescriptor;

public abstract class JamObjectDescriptor<P> extends JamNodeDescriptor<P> {
  protected JamObjectDescriptor(P element, NodeDescriptor parent, Object parameters) {
    super(element, parent, parameters);
  }
}
