// Stand-in for the host's tree structure: the root element and each element's children.
package com.intellij.ide.util.treeView;

public abstract class AbstractTreeStructure {
  public abstract Object getRootElement();

  public abstract Object[] getChildElements(Object element);

  public Object getParentElement(Object element) {
    return null;
  }

  public boolean isToBuildChildrenInBackground(Object element) {
    return false;
  }

  public boolean isAlwaysLeaf(Object element) {
    return false;
  }
}
