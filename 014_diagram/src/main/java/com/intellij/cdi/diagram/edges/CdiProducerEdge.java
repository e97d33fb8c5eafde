/*
 * A PRODUCES edge that keeps the producer field or method linking the two beans; the kind is fixed
 * and only the member varies.
 */
package com.intellij.cdi.diagram.edges;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.diagram.DiagramNode;
import com.intellij.psi.PsiMember;

/**
 * The source bean produces the target bean through the producer member.
 */
public class CdiProducerEdge extends CdiDiagramEdge {
  private final PsiMember myPsiMember;

  public CdiProducerEdge(DiagramNode<CdiBeanDescriptor> source, DiagramNode<CdiBeanDescriptor> target, PsiMember psiMember) {
    super(source, target, CdiDependencyType.PRODUCES);
    myPsiMember = psiMember;
  }

  public PsiMember getPsiMember() {
    return myPsiMember;
  }
}
