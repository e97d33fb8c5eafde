// Stand-in for the host's TreeItem: a value with a parent and children.
package com.intellij.util;

import java.util.ArrayList;
import java.util.List;

public class TreeItem<T> {
  private final T myData;
  private TreeItem<T> myParent;
  private final List<TreeItem<T>> myChildren = new ArrayList<>();

  public TreeItem(T data) {
    myData = data;
  }

  public T getData() {
    return myData;
  }

  public TreeItem<T> getParent() {
    return myParent;
  }

  public List<TreeItem<T>> getChildren() {
    return myChildren;
  }

  public void addChild(TreeItem<T> child) {
    child.myParent = this;
    myChildren.add(child);
  }
}
