/*
 * Supplies a graph view with the traced files of a stream and the call dependencies between them.
 * Files enter the graph only through createEdge, which registers both ends by id and adds the edge
 * to its source's outgoing list. getNodes and getEdges apply every node filter when they are read.
 * Adding a filter therefore changes what is shown without removing anything from the model.
 */
package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.openapi.graph.builder.GraphDataModel;
import com.intellij.util.containers.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The runtime file dependencies of an event stream (or of one event of it). Node filters hide files, and the edges
 * that touch them, from what the graph shows.
 */
public class FileDependencyGraph extends GraphDataModel<FileNode, RuntimeDependencyEdge> {
  private final String myStreamId;
  /**
   * Keyed by file id and kept in insertion order, so nodes are listed in the order their first
   * edge named them. The first node object given for an id is the one kept.
   */
  private final Map<String, FileNode> myNodes = new LinkedHashMap<>();
  private final List<RuntimeDependencyEdge> myEdges = new ArrayList<>();
  private final List<Predicate<FileNode>> myNodeFilters = new ArrayList<>();

  public FileDependencyGraph(String streamId) {
    myStreamId = streamId;
  }

  public String getStreamId() {
    return myStreamId;
  }

  public FileNode getNode(String id) {
    return myNodes.get(id);
  }

  /** The edge from one file to another (the one there is, else a new one); none from a file to itself. */
  @Override
  public RuntimeDependencyEdge createEdge(FileNode from, FileNode to) {
    // A file depending on itself yields null, and neither node is registered.
    if (from.getId().equals(to.getId())) return null;
    myNodes.putIfAbsent(from.getId(), from);
    myNodes.putIfAbsent(to.getId(), to);
    for (RuntimeDependencyEdge edge : myEdges) {
      // The two ends are compared by object identity, not by id.
      if (edge.getSource() == from && edge.getTarget() == to) return edge;
    }
    RuntimeDependencyEdge edge = new RuntimeDependencyEdge(from, to);
    myEdges.add(edge);
    from.addOutgoingEdge(edge);
    return edge;
  }

  public void addNodeFilter(Predicate<FileNode> filter) {
    myNodeFilters.add(filter);
  }

  /**
   * A node is shown only if every filter accepts it; with no filters, every node is shown.
   */
  private boolean isShown(FileNode node) {
    for (Predicate<FileNode> filter : myNodeFilters) {
      if (!filter.apply(node)) return false;
    }
    return true;
  }

  @Override
  public Collection<FileNode> getNodes() {
    List<FileNode> result = new ArrayList<>();
    for (FileNode node : myNodes.values()) {
      if (isShown(node)) result.add(node);
    }
    return result;
  }

  @Override
  public Collection<RuntimeDependencyEdge> getEdges() {
    List<RuntimeDependencyEdge> result = new ArrayList<>();
    for (RuntimeDependencyEdge edge : myEdges) {
      // An edge is shown only when both of its ends are shown.
      if (isShown(edge.getSource()) && isShown(edge.getTarget())) result.add(edge);
    }
    return result;
  }

  @Override
  public FileNode getSourceNode(RuntimeDependencyEdge edge) {
    return edge.getSource();
  }

  @Override
  public FileNode getTargetNode(RuntimeDependencyEdge edge) {
    return edge.getTarget();
  }

  @Override
  public String getNodeName(FileNode node) {
    return node.getShortFileName();
  }

  @Override
  public String getEdgeName(RuntimeDependencyEdge edge) {
    return edge.getName();
  }
}
