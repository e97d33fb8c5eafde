/*
 * Base for event tree nodes, which are leaves by default: getChildren returns none unless a
 * subclass overrides it.
 */
package com.intellij.javascript.trace.execution.events;

import com.intellij.ui.treeStructure.SimpleNode;

/**
 * A node of the event tree.
 */
public abstract class EventTreeNode extends SimpleNode {
  protected EventTreeNode(SimpleNode parent) {
    super(parent);
  }

  @Override
  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
