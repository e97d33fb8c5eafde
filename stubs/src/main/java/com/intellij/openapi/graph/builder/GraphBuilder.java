// Stand-in for the host's graph builder: puts the model's nodes and edges into the graph (with the presentation's
// realizers and edge labels) and maps them back.
package com.intellij.openapi.graph.builder;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.components.SelectionDependenciesPresentationModel;
import com.intellij.openapi.graph.view.EdgeRealizer;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;

import java.util.LinkedHashMap;
import java.util.Map;

public class GraphBuilder<N, E> implements Disposable {
  private final Project myProject;
  private final Graph2D myGraph;
  private final Graph2DView myView;
  private final GraphDataModel<N, E> myDataModel;
  private final SelectionDependenciesPresentationModel<N, E> myPresentation;
  private final Map<Node, N> myNodes = new LinkedHashMap<>();
  private final Map<Edge, E> myEdges = new LinkedHashMap<>();
  private final Map<Edge, EdgeRealizer> myEdgeRealizers = new LinkedHashMap<>();

  GraphBuilder(Project project, Graph2D graph, Graph2DView view, GraphDataModel<N, E> dataModel,
               SelectionDependenciesPresentationModel<N, E> presentation) {
    myProject = project;
    myGraph = graph;
    myView = view;
    myDataModel = dataModel;
    myPresentation = presentation;
  }

  public void initialize() {
    myPresentation.setGraphBuilder(this);
    Map<N, Node> nodes = new LinkedHashMap<>();
    for (N n : myDataModel.getNodes()) {
      // Nodes get no realizer here; the IDE's builder takes each node's look from the presentation
      // model.
      Node node = myGraph.createNode();
      nodes.put(n, node);
      myNodes.put(node, n);
    }
    for (E e : myDataModel.getEdges()) {
      Node source = nodes.get(myDataModel.getSourceNode(e));
      Node target = nodes.get(myDataModel.getTargetNode(e));
      if (source == null || target == null) continue;
      Edge edge = myGraph.createEdge(source, target);
      myEdges.put(edge, e);
      EdgeRealizer realizer = myPresentation.getEdgeRealizer(e);
      realizer.setLabels(myPresentation.getEdgeLabels(e, myDataModel.getEdgeName(e)));
      myEdgeRealizers.put(edge, realizer);
    }
  }

  public Project getProject() {
    return myProject;
  }

  public Graph2D getGraph() {
    return myGraph;
  }

  public Graph2DView getView() {
    return myView;
  }

  public N getNodeObject(Node node) {
    return myNodes.get(node);
  }

  public E getEdgeObject(Edge edge) {
    return myEdges.get(edge);
  }

  public EdgeRealizer getEdgeRealizer(Edge edge) {
    return myEdgeRealizers.get(edge);
  }

  @Override
  public void dispose() {
    myDataModel.dispose();
  }
}
