/*
 * Tree node descriptor for a persistence facet. It passes the facet, parent node and parameters
 * unchanged to the base descriptor.
 */
package com.intellij.jpa.view.nodes;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.persistence.facet.PersistenceFacet;

/**
 * A persistence facet node of the persistence view.
 */
public class PersistenceFacetNodeDescriptor extends JamNodeDescriptor<PersistenceFacet> {
  public PersistenceFacetNodeDescriptor(PersistenceFacet facet, NodeDescriptor parent, Object parameters) {
    super(facet, parent, parameters);
  }
}
