// Stand-in for the diagrams plug-in's edge base: keeps its source and target.
package com.intellij.diagram;

public abstract class DiagramEdgeBase<T> implements DiagramEdge<T> {
  private final DiagramNode<T> mySource;
  private final DiagramNode<T> myTarget;

  protected DiagramEdgeBase(DiagramNode<T> source, DiagramNode<T> target) {
    mySource = source;
    myTarget = target;
  }

  @Override
  public DiagramNode<T> getSource() {
    return mySource;
  }

  @Override
  public DiagramNode<T> getTarget() {
    return myTarget;
  }
}
