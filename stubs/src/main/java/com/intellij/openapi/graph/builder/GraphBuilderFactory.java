// Stand-in for the host's factory of graph builders of a project.
package com.intellij.openapi.graph.builder;

import com.intellij.openapi.graph.builder.components.SelectionDependenciesPresentationModel;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;

public class GraphBuilderFactory {
  private final Project myProject;

  private GraphBuilderFactory(Project project) {
    myProject = project;
  }

  public static GraphBuilderFactory getInstance(Project project) {
    // A new factory on each call, where the IDE keeps one per project.
    return new GraphBuilderFactory(project);
  }

  public <N, E> GraphBuilder<N, E> createGraphBuilder(Graph2D graph, Graph2DView view, GraphDataModel<N, E> dataModel,
                                                      SelectionDependenciesPresentationModel<N, E> presentation) {
    return new GraphBuilder<>(myProject, graph, view, dataModel, presentation);
  }
}
