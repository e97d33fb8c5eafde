package com.intellij.jsf.toolWindow.tree.nodes;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Helpers of the JSF tree's nodes.
 */
public class JsfModelNodeUtils {
  private JsfModelNodeUtils() {
  }

  /** A collection that keeps its nodes in the order of their texts (nodes of the same text all stay). */
  public static Collection<JsfModelElementNode> createSortedList() {
    return new TreeSet<>(Comparator.comparing((JsfModelElementNode node) -> node.getNodeText()).thenComparing(System::identityHashCode));
  }
}
