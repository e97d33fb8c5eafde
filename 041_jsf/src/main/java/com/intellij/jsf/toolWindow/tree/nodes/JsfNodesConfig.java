package com.intellij.jsf.toolWindow.tree.nodes;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which kinds of nodes the JSF tree shows: all but the libraries' elements at first.
 */
public class JsfNodesConfig {
  private final Set<JsfNodeTypes> myShown = EnumSet.complementOf(EnumSet.of(JsfNodeTypes.LIBRARIES));

  public boolean isShown(JsfNodeTypes type) {
    return myShown.contains(type);
  }

  public void setShown(JsfNodeTypes type, boolean shown) {
    if (shown) myShown.add(type);
    else myShown.remove(type);
  }
}
