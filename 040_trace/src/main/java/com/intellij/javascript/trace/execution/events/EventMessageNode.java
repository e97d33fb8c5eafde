package com.intellij.javascript.trace.execution.events;

import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

/**
 * A line of text in the event tree rather than an event.
 */
public class EventMessageNode extends EventTreeNode {
  public EventMessageNode(SimpleNode parent, String text) {
    super(parent);
    getPresentation().addText(text, SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
  }
}
