package com.intellij.javascript.trace.execution.events;

import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An event tree node whose children can be removed; what was removed is remembered (by its key) until the cache is
 * cleared, so that it does not come back with later data.
 */
public abstract class NodeWithRemovableChildren extends EventTreeNode {
  protected final List<EventTreeNode> myChildren = new ArrayList<>();
  private final Set<Object> myRemovedKeys = new HashSet<>();

  protected NodeWithRemovableChildren(SimpleNode parent) {
    super(parent);
  }

  @Override
  public SimpleNode[] getChildren() {
    return myChildren.toArray(new SimpleNode[0]);
  }

  public void removeChild(EventTreeNode child) {
    if (myChildren.remove(child)) {
      Object key = getKey(child);
      if (key != null) myRemovedKeys.add(key);
    }
  }

  protected boolean wasRemoved(Object key) {
    return myRemovedKeys.contains(key);
  }

  public void clearRemovedElementsCache() {
    myRemovedKeys.clear();
  }

  /** What identifies a removed child; null for children that may come back. */
  protected Object getKey(EventTreeNode child) {
    return null;
  }
}
