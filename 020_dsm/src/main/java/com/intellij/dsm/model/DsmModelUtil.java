package com.intellij.dsm.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class DsmModelUtil {
  private DsmModelUtil() {
  }

  /** Adds the data of every leaf under the given tree nodes (a leaf itself included). */
  public static <N> void collectLeafData(Collection<DsmTreeStructure.TreeNode<N>> nodes, Set<N> result) {
    for (DsmTreeStructure.TreeNode<N> node : nodes) {
      if (node.isLeaf()) {
        if (node.getData() != null) result.add(node.getData());
      }
      else {
        collectLeafData(node.getChildren(), result);
      }
    }
  }

  /** The short names of the nodes, joined by ", ". */
  public static <N> String getShortName(Collection<DsmTreeStructure.TreeNode<N>> nodes) {
    List<String> names = new ArrayList<String>();
    for (DsmTreeStructure.TreeNode<N> node : nodes) {
      names.add(node.getShortName());
    }
    return String.join(", ", names);
  }
}
