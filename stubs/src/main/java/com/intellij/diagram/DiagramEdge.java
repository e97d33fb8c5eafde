// Stand-in for the diagrams plug-in's edge: a source and a target node.
package com.intellij.diagram;

public interface DiagramEdge<T> {
  DiagramNode<T> getSource();

  DiagramNode<T> getTarget();
}
