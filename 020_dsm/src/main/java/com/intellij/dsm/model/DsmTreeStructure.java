package com.intellij.dsm.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.gga.graph.maps.DataGraph;

/**
 * Groups the nodes of a dependency graph into a tree whose leaves hold the nodes. The root is not shown.
 */
public abstract class DsmTreeStructure<N> {
  private final TreeNode<N> myRoot;

  protected DsmTreeStructure(TreeNode<N> root) {
    myRoot = root;
  }

  public TreeNode<N> getRoot() {
    return myRoot;
  }

  /** The same grouping over another graph, such as a part of this one. */
  public abstract DsmTreeStructure<N> createNewStructure(DataGraph<N, Integer> graph);

  public static class TreeNode<N> {
    private final String myShortName;
    private final Icon myIcon;
    private final N myData;
    private final List<TreeNode<N>> myChildren = new ArrayList<TreeNode<N>>();
    private TreeNode<N> myParent;

    /** A group has no data; a leaf holds one graph node. */
    public TreeNode(String shortName, Icon icon, N data) {
      myShortName = shortName;
      myIcon = icon;
      myData = data;
    }

    public TreeNode<N> add(TreeNode<N> child) {
      child.myParent = this;
      myChildren.add(child);
      return child;
    }

    public String getShortName() {
      return myShortName;
    }

    public Icon getIcon() {
      return myIcon;
    }

    public N getData() {
      return myData;
    }

    public TreeNode<N> getParent() {
      return myParent;
    }

    public List<TreeNode<N>> getChildren() {
      return Collections.unmodifiableList(myChildren);
    }

    public boolean isLeaf() {
      return myChildren.isEmpty();
    }

    @Override
    public String toString() {
      return myShortName;
    }
  }
}
