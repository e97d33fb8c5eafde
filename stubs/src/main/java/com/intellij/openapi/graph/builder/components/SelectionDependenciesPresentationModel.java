// Stand-in for the host's presentation of a dependency graph: tooltips, a label per edge of its name, plain edge
// realizers; when a builder takes it, it listens to the builder's selection.
package com.intellij.openapi.graph.builder.components;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.view.EdgeLabel;
import com.intellij.openapi.graph.view.EdgeRealizer;

public abstract class SelectionDependenciesPresentationModel<N, E> {
  private GraphBuilder<N, E> myBuilder;

  protected SelectionDependenciesPresentationModel(Graph graph, boolean showDependencies) {
  }

  public void setGraphBuilder(GraphBuilder<N, E> builder) {
    myBuilder = builder;
    addGraph2DSelectionListener(builder);
  }

  public GraphBuilder<N, E> getGraphBuilder() {
    return myBuilder;
  }

  protected void addGraph2DSelectionListener(GraphBuilder<N, E> builder) {
  }

  protected DefaultActionGroup getCommonActionGroup() {
    return new DefaultActionGroup();
  }

  public String getNodeTooltip(N node) {
    return null;
  }

  public String getEdgeTooltip(E edge) {
    return null;
  }

  public EdgeLabel[] getEdgeLabels(E edge, String edgeName) {
    return new EdgeLabel[]{new EdgeLabel(edgeName)};
  }

  public EdgeRealizer getEdgeRealizer(E edge) {
    return new EdgeRealizer();
  }
}
