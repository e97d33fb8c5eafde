package com.intellij.jsf.toolWindow.tree.nodes;

/**
 * The kinds of nodes the JSF tool window can show; LIBRARIES stands for the elements that libraries declare.
 */
public enum JsfNodeTypes {
  LIBRARIES, MANAGED_BEANS, CONVERTER, COMPONENT, RENDERER, VALIDATOR, LISTENER_FOR
}
