package com.intellij.javascript.trace.execution.events;

import com.intellij.ui.treeStructure.SimpleTreeStructure;

/**
 * The event tree's structure: event streams under a hidden root.
 */
public class EventTreeStructure extends SimpleTreeStructure {
  private final EventRootNode myRoot = new EventRootNode();

  @Override
  public Object getRootElement() {
    return myRoot;
  }
}
