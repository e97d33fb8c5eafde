// Stand-in for the host's tree updater: an update of an element's subtree goes to the builder at once.
package com.intellij.ide.util.treeView;

public class AbstractTreeUpdater {
  private final AbstractTreeBuilder myBuilder;

  public AbstractTreeUpdater(AbstractTreeBuilder builder) {
    myBuilder = builder;
  }

  public void addSubtreeToUpdateByElement(Object element) {
    myBuilder.queueUpdateFrom(element, false);
  }
}
