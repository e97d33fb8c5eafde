// Stand-in for the host's tree traverser: the nodes of a tree from its root, breadth first, going into the nodes the expand condition accepts.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Function;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class JBTreeTraverser<T> {
  private final Function<? super T, ? extends Iterable<? extends T>> myChildren;
  private final T myRoot;
  private final Condition<? super T> myExpand;

  private JBTreeTraverser(Function<? super T, ? extends Iterable<? extends T>> children, T root, Condition<? super T> expand) {
    myChildren = children;
    myRoot = root;
    myExpand = expand;
  }

  public static <T> JBTreeTraverser<T> from(Function<T, ? extends Iterable<? extends T>> children) {
    return new JBTreeTraverser<>(children, null, t -> true);
  }

  public JBTreeTraverser<T> withRoot(T root) {
    return new JBTreeTraverser<>(myChildren, root, myExpand);
  }

  public JBTreeTraverser<T> expand(Condition<? super T> condition) {
    return new JBTreeTraverser<>(myChildren, myRoot, condition);
  }

  public JBIterable<T> bfsTraversal() {
    List<T> result = new ArrayList<>();
    ArrayDeque<T> queue = new ArrayDeque<>();
    if (myRoot != null) queue.add(myRoot);
    while (!queue.isEmpty()) {
      T node = queue.poll();
      result.add(node);
      if (!myExpand.value(node)) continue;
      Iterable<? extends T> children = myChildren.fun(node);
      if (children != null) for (T child : children) queue.add(child);
    }
    return JBIterable.from(result);
  }
}
