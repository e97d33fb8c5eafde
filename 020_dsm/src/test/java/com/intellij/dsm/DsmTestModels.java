/*
 * Builds a three-class sample matrix in one module m, with p.A and p.B in package p and q.C in
 * package q, and finds its tree nodes by short name. The graph's weights count uses, so B to A has
 * weight 2, A to C weight 1 and C to B weight 1.
 */
package com.intellij.dsm;

import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.model.classes.ClassNode;
import com.intellij.dsm.model.classes.ClassesTopToBottomTreeStructure;
import com.intellij.idea.HostModule;

import org.gga.graph.impl.DataGraphImpl;

/** Module m with p.A, p.B and q.C: B uses A twice, A uses C, C uses B. */
public final class DsmTestModels {
  public static DsmModel<ClassNode> model() {
    HostModule m = new HostModule("m", null);
    ClassNode a = new ClassNode("p.A", m);
    ClassNode b = new ClassNode("p.B", m);
    ClassNode c = new ClassNode("q.C", m);
    // The nodes sit at indices 0, 1 and 2, so getNode(0) is A, getNode(1) is B and getNode(2) is
    // C.
    DataGraphImpl<ClassNode, Integer> graph = new DataGraphImpl<>(3, true);
    graph.setNode(0, a);
    graph.setNode(1, b);
    graph.setNode(2, c);
    graph.insert(b, a, 2);
    graph.insert(a, c, 1);
    graph.insert(c, b, 1);
    return new DsmModelImpl<>(graph, new ClassesTopToBottomTreeStructure(graph), ClassNode.class);
  }

  /** The tree node of the given short name. */
  public static <N> DsmTreeStructure.TreeNode<N> node(DsmModel<N> model, String name) {
    return find(model.getTreeStructure().getRoot(), name);
  }

  /**
   * Searches depth first and checks a node before its children, so the first match in that order
   * wins; gives null when no node below has the name.
   */
  private static <N> DsmTreeStructure.TreeNode<N> find(DsmTreeStructure.TreeNode<N> node, String name) {
    if (name.equals(node.getShortName())) return node;
    for (DsmTreeStructure.TreeNode<N> child : node.getChildren()) {
      DsmTreeStructure.TreeNode<N> found = find(child, name);
      if (found != null) return found;
    }
    return null;
  }
}
