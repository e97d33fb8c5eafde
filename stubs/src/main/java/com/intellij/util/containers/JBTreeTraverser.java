// Stand-in for the host's tree traverser: the nodes of a tree from its roots, breadth first, going into the nodes the expand condition accepts and giving those the filter accepts.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Function;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class JBTreeTraverser<T> {
  private final Function<? super T, ? extends Iterable<? extends T>> myChildren;
  private final Iterable<? extends T> myRoots;
  private final Condition<? super T> myExpand;

  private final Condition<? super T> myFilter;

  private JBTreeTraverser(Function<? super T, ? extends Iterable<? extends T>> children, Iterable<? extends T> roots,
                          Condition<? super T> expand, Condition<? super T> filter) {
    myChildren = children;
    myRoots = roots;
    myExpand = expand;
    myFilter = filter;
  }

  public static <T> JBTreeTraverser<T> from(Function<T, ? extends Iterable<? extends T>> children) {
    return new JBTreeTraverser<>(children, java.util.Collections.emptyList(), t -> true, t -> true);
  }

  public JBTreeTraverser<T> withRoot(T root) {
    return withRoots(root == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(root));
  }

  public JBTreeTraverser<T> withRoots(Iterable<? extends T> roots) {
    return new JBTreeTraverser<>(myChildren, roots, myExpand, myFilter);
  }

  public JBTreeTraverser<T> expand(Condition<? super T> condition) {
    return new JBTreeTraverser<>(myChildren, myRoots, condition, myFilter);
  }

  /** Goes into and gives only the nodes the condition accepts. */
  public JBTreeTraverser<T> expandAndFilter(Condition<? super T> condition) {
    return new JBTreeTraverser<>(myChildren, myRoots, condition, condition);
  }

  /**
   * This stub walks breadth first, whereas the real traverser's traverse() goes pre-order depth
   * first.
   */
  public JBIterable<T> traverse() {
    return bfsTraversal();
  }

  public JBIterable<T> bfsTraversal() {
    List<T> result = new ArrayList<>();
    ArrayDeque<T> queue = new ArrayDeque<>();
    if (myRoots != null) for (T root : myRoots) if (root != null) queue.add(root);
    while (!queue.isEmpty()) {
      T node = queue.poll();
      // Here a node the filter refuses is not expanded, unlike the real traverser, where the
      // filter only hides nodes and their children are still visited.
      if (!myFilter.value(node)) continue;
      result.add(node);
      if (!myExpand.value(node)) continue;
      Iterable<? extends T> children = myChildren.fun(node);
      if (children != null) for (T child : children) queue.add(child);
    }
    return JBIterable.from(result);
  }
}
