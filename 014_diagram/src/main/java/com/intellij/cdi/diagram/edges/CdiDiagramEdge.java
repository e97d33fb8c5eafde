/*
 * Base for the diagram's edges: it adds a fixed dependency kind to the source and target nodes,
 * and subclasses pass that kind up from their constructors.
 */
package com.intellij.cdi.diagram.edges;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;

/**
 * A dependency between two beans, of one kind.
 */
public abstract class CdiDiagramEdge extends DiagramEdgeBase<CdiBeanDescriptor> {
  private final CdiDependencyType myDependencyType;

  protected CdiDiagramEdge(DiagramNode<CdiBeanDescriptor> source, DiagramNode<CdiBeanDescriptor> target, CdiDependencyType dependencyType) {
    super(source, target);
    myDependencyType = dependencyType;
  }

  public CdiDependencyType getDependencyType() {
    return myDependencyType;
  }
}
