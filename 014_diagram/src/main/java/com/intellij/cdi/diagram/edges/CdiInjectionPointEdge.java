/*
 * An INJECTED edge that also keeps the injection point through which the source bean reaches the
 * target, so the owning field, parameter or method and its qualifiers can be read back from the
 * edge.
 */
package com.intellij.cdi.diagram.edges;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.beans.InjectionPointDescriptor;
import com.intellij.diagram.DiagramNode;

/**
 * The source bean is injected into the target bean at the injection point.
 */
public class CdiInjectionPointEdge extends CdiDiagramEdge {
  private final InjectionPointDescriptor myInjectionPointDescriptor;

  public CdiInjectionPointEdge(DiagramNode<CdiBeanDescriptor> source, DiagramNode<CdiBeanDescriptor> target, InjectionPointDescriptor injectionPoint) {
    super(source, target, CdiDependencyType.INJECTED);
    myInjectionPointDescriptor = injectionPoint;
  }

  public InjectionPointDescriptor getInjectionPointDescriptor() {
    return myInjectionPointDescriptor;
  }
}
