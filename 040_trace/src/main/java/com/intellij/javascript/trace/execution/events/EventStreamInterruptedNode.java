package com.intellij.javascript.trace.execution.events;

import com.intellij.ui.treeStructure.SimpleNode;

import java.awt.event.InputEvent;

/**
 * Marks where an event stream was interrupted (the page was reloaded or left).
 */
public class EventStreamInterruptedNode extends EventMessageNode {
  public static final String NODE_TEXT = "Interrupted";

  public EventStreamInterruptedNode(SimpleNode parent) {
    super(parent, NODE_TEXT);
  }

  @Override
  public void handleDoubleClickOrEnter(com.intellij.ui.treeStructure.SimpleTree tree, InputEvent inputEvent) {
    if (tree instanceof EventTree) ((EventTree)tree).eventStreamInterruptedNodeSelected();
  }
}
