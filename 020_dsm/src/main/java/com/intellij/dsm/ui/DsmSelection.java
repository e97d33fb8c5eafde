/*
 * Describes what is selected in a matrix: either a row node, or a cell given by its row and column
 * nodes, each kept as a list.
 */
package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmTreeStructure;

import java.util.Collections;
import java.util.List;

/**
 * A selected row (node1), or a selected cell: row node1, column node2.
 */
public class DsmSelection<N> {
  public enum Type {ROW, CELL}

  public final Type type;
  public final List<DsmTreeStructure.TreeNode<N>> node1;
  public final List<DsmTreeStructure.TreeNode<N>> node2;

  public DsmSelection(Type type, List<DsmTreeStructure.TreeNode<N>> node1, List<DsmTreeStructure.TreeNode<N>> node2) {
    this.type = type;
    this.node1 = node1;
    this.node2 = node2;
  }

  public static <N> DsmSelection<N> row(DsmTreeStructure.TreeNode<N> row) {
    // A row's node2 is an empty list and a cell's lists hold one node each; all of them come from
    // Collections and cannot be modified.
    return new DsmSelection<N>(Type.ROW, Collections.singletonList(row), Collections.<DsmTreeStructure.TreeNode<N>>emptyList());
  }

  public static <N> DsmSelection<N> cell(DsmTreeStructure.TreeNode<N> row, DsmTreeStructure.TreeNode<N> column) {
    return new DsmSelection<N>(Type.CELL, Collections.singletonList(row), Collections.singletonList(column));
  }
}
