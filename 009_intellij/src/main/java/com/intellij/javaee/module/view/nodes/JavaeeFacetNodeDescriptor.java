package com.intellij.javaee.module.view.nodes;

import com.intellij.openapi.actionSystem.DataKey;

/**
 * Facet node of the Java EE view.
 */
public class JavaeeFacetNodeDescriptor {
  /** The facet of the selected node. */
  public static final DataKey<Object> FACET_NODE_KEY = DataKey.create("JAVAEE_FACET_NODE");
}
