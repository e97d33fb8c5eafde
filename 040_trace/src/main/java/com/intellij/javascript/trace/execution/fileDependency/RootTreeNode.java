package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The hidden root of a file's dependency details: a node per function call across each dependency shown (the one
 * given, else every outgoing one of the file).
 */
public class RootTreeNode extends SimpleNode {
  private final List<FunctionTreeNode> myChildren = new ArrayList<>();

  public RootTreeNode(TraceContext context, String streamId, FileNode fileNode, RuntimeDependencyEdge edge) {
    super(null);
    for (RuntimeDependencyEdge dependency : edge != null ? new RuntimeDependencyEdge[]{edge} : fileNode.getOutgoingEdges()) {
      for (FunctionCombination combination : dependency.getFunctionCombinations()) {
        myChildren.add(new FunctionTreeNode(context, this, streamId, combination));
      }
    }
  }

  @Override
  public SimpleNode[] getChildren() {
    return myChildren.toArray(new SimpleNode[0]);
  }
}
