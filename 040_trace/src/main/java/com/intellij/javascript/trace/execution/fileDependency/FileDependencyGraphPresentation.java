/*
 * Supplies the look and selection behaviour of the file dependency graph. Nodes are files drawn in
 * their file colour, and edges take the colour of their source file. A selection listener reduces
 * each graph selection to a single file, a single edge or nothing, and reports it through the two
 * consumers given at construction. The edge creation policy refuses to let new edges be drawn.
 */
package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.javascript.trace.editor.FileDependencyGraphViewer;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.graph.GraphManager;
import com.intellij.openapi.graph.GraphUtil;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.EdgeCursor;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.builder.DeleteProvider;
import com.intellij.openapi.graph.builder.EdgeCreationPolicy;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.builder.components.SelectionDependenciesPresentationModel;
import com.intellij.openapi.graph.view.EdgeLabel;
import com.intellij.openapi.graph.view.EdgeRealizer;
import com.intellij.openapi.graph.view.Graph2DSelectionEvent;
import com.intellij.openapi.graph.view.Graph2DSelectionListener;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Consumer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Graph presentation for the dependency between files.
 */
public class FileDependencyGraphPresentation
  extends SelectionDependenciesPresentationModel<FileNode, RuntimeDependencyEdge> {

  /**
   * Called with the newly selected file, or with null when the selection is cleared or ambiguous.
   */
  private Consumer<FileNode> myOnNodeSelected;
  private Consumer<RuntimeDependencyEdge> myOnEdgeSelected;
  /**
   * Last reported selection. At most one of these two is non-null, and they stop the same item
   * from being reported twice in a row.
   */
  private RuntimeDependencyEdge mySelectedEdge;
  private FileNode mySelectedNode;

  public FileDependencyGraphPresentation(@NotNull final Graph graph,
                                         @NotNull final Consumer<FileNode> onNodeSelected,
                                         @NotNull final Consumer<RuntimeDependencyEdge> onEdgeSelected) {
    super(graph, false);
    myOnNodeSelected = onNodeSelected;
    myOnEdgeSelected = onEdgeSelected;
  }

  @Override
  protected DefaultActionGroup getCommonActionGroup() {
    return super.getCommonActionGroup();
  }

  @Override
  public String getNodeTooltip(@Nullable final FileNode node) {
    if (node == null)
      return null;
    // Tooltips show the file URL shortened to its first 100 characters.
    return StringUtil.first(node.getUrl(), 100, true);
  }

  @Override
  public String getEdgeTooltip(@Nullable final RuntimeDependencyEdge edge) {
    if (edge == null)
      return null;
    return StringUtil.first(edge.getName(), 100, true);
  }

  @Override
  public EdgeLabel[] getEdgeLabels(RuntimeDependencyEdge edge, String edgeName) {
    final EdgeLabel[] labels = super.getEdgeLabels(edge, edgeName);
    for (EdgeLabel label : labels) {
      // Labels take the source file's colour, matching the edge line set in getEdgeRealizer.
      label.setTextColor(edge.getSource().getFileColor());
    }
    return labels;
  }

  public DefaultActionGroup getPaperActionGroup() {
    return FileDependencyGraphViewer.getGraphToolbarActionGroup();
  }

  @Override
  protected void addGraph2DSelectionListener(final GraphBuilder<FileNode, RuntimeDependencyEdge> builder) {
    super.addGraph2DSelectionListener(builder);
    builder.getGraph().addGraph2DSelectionListener(new Graph2DSelectionListener() {
      @Override
      public void onGraph2DSelectionEvent(Graph2DSelectionEvent e) {
        final List<FileNode> selectedNodes = GraphUtil.getSelectedNodes(builder);
        final List<RuntimeDependencyEdge> selectedEdges = getSelectedEdges(builder);

        // Any mix other than exactly one node or exactly one edge counts as no selection, for
        // example one node plus one edge, or two nodes. Both consumers then get null, so they must
        // accept null.
        if (selectedNodes.size() > 1 || selectedEdges.size() > 1 ||
            selectedNodes.size() == 1 && selectedEdges.size() == 1 ||
            selectedNodes.size() == 0 && selectedEdges.size() == 0)
        {
          mySelectedNode = null;
          mySelectedEdge = null;
          myOnNodeSelected.consume(null);
          myOnEdgeSelected.consume(null);
          return;
        }

        if (selectedNodes.size() == 1) {
          FileNode node = selectedNodes.get(0);
          // Reselecting the node already reported does nothing. After a clear the fields are null,
          // so the same node is reported again.
          if (node != null && mySelectedNode != node) {
            mySelectedNode = node;
            mySelectedEdge = null;
            myOnNodeSelected.consume(node);
          }
        }
        else {
          // Given the check above, selectedNodes is empty here and selectedEdges has exactly one
          // element.
          RuntimeDependencyEdge edge = selectedEdges.get(0);
          if (edge != null && mySelectedEdge != edge) {
            mySelectedEdge = edge;
            mySelectedNode = null;
            myOnEdgeSelected.consume(edge);
          }
        }
      }
    });
  }

  /**
   * Walks the graph's selected edges and keeps only those the builder maps back to a
   * RuntimeDependencyEdge.
   */
  private static List<RuntimeDependencyEdge> getSelectedEdges(GraphBuilder<FileNode, RuntimeDependencyEdge> builder) {
    final List<RuntimeDependencyEdge> selectedEdges = new ArrayList<RuntimeDependencyEdge>();
    EdgeCursor ec = builder.getGraph().selectedEdges();
    while (ec.ok()) {
      final Edge e = ec.edge();
      final RuntimeDependencyEdge edgeObject = builder.getEdgeObject(e);
      if (edgeObject != null) {
        selectedEdges.add(edgeObject);
      }
      ec.next();
    }
    return selectedEdges;
  }

  public EdgeCreationPolicy<FileNode> getEdgeCreationPolicy() {
    return new EdgeCreationPolicy<FileNode>() {
      // Both sides are rejected, so the user cannot draw new dependencies in the graph.
      @Override
      public boolean acceptSource(@NotNull FileNode source) {
        return false;
      }

      @Override
      public boolean acceptTarget(@NotNull FileNode target) {
        return false;
      }
    };
  }

  public DeleteProvider getDeleteProvider() {
    return null;
  }


  @NotNull
  @Override
  public GraphBuilder<FileNode, RuntimeDependencyEdge> getGraphBuilder() {
    return super.getGraphBuilder();
  }

  @NotNull
  public NodeRealizer getNodeRealizer(@Nullable FileNode node) {
    NodeRealizer realizer = GraphManager.getGraphManager().createGraph2DNodeRealizer();
    if (node == null) {
      return realizer;
    }
    String module = node.getNodeModule();
    // Files with a node module get a shape realizer instead of the default one, and their label is
    // prefixed with the module name. For example, module mod and file a.js give the label "mod:
    // a.js".
    if (!StringUtil.isEmpty(module)) {
      realizer = GraphManager.getGraphManager().createShapeNodeRealizer((byte)5);
    }

    final Color color = node.getFileColor();

    // Fill, outline and label all use the file colour.
    realizer.setFillColor(color);
    realizer.setLineColor(color);


    final NodeLabel label = realizer.createNodeLabel();
    label.setTextColor(color);
    label.setPosition(NodeLabel.BOTTOM);
    label.setDistance(-20);
    label.setText((StringUtil.isEmpty(module) ? "" : module + ": ") + node.getShortFileName());
    realizer.setLabel(label);

    return realizer;
  }

  @NotNull
  public EdgeRealizer getEdgeRealizer(@Nullable RuntimeDependencyEdge edge) {
    final EdgeRealizer realizer = super.getEdgeRealizer(edge);
    // A null edge keeps the superclass realizer unchanged.
    if (edge == null) {
      return realizer;
    }
    realizer.setLineColor(edge.getSource().getFileColor());

    return realizer;
  }
}
