// Stand-in for the host debugger's named value: its name; its presentation is computed into a node.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.impl.ui.tree.nodes.XValueNodePresentationConfigurator;

public abstract class XNamedValue extends XValue {
  private final String myName;

  protected XNamedValue(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public abstract void computePresentation(XValueNodePresentationConfigurator.ConfigurableXValueNodeImpl node, XValuePlace place);
}
