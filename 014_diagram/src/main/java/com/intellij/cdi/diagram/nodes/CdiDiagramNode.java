/*
 * Wraps one bean descriptor as a diagram node and takes its tooltip from the provider's element
 * manager. Equality and hash code follow the descriptor, which compares its class and PSI element,
 * so two nodes built for the same bean element are equal and collapse into one in hash-based sets.
 */
package com.intellij.cdi.diagram.nodes;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.diagram.DiagramNodeBase;
import com.intellij.diagram.DiagramProvider;

/**
 * A bean on the diagram; nodes of equal beans are equal.
 */
public class CdiDiagramNode extends DiagramNodeBase<CdiBeanDescriptor> {
  private final CdiBeanDescriptor myDescriptor;

  public CdiDiagramNode(CdiBeanDescriptor descriptor, DiagramProvider<CdiBeanDescriptor> provider) {
    super(provider);
    myDescriptor = descriptor;
  }

  @Override
  public CdiBeanDescriptor getIdentifyingElement() {
    return myDescriptor;
  }

  /**
   * The element manager's tooltip for the bean.
   */
  @Override
  public String getTooltip() {
    return getProvider().getElementManager().getNodeTooltip(myDescriptor);
  }

  @Override
  public boolean equals(Object o) {
    // Objects.equals makes two nodes with null descriptors equal instead of throwing.
    return o instanceof CdiDiagramNode && java.util.Objects.equals(myDescriptor, ((CdiDiagramNode)o).myDescriptor);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(myDescriptor);
  }
}
