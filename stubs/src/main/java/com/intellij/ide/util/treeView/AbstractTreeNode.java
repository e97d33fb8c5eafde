// Stand-in for the host's tree node over a value: its project, value and name, its children and presentation; sorted by weight.
package com.intellij.ide.util.treeView;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.openapi.project.Project;

import java.util.Collection;

public abstract class AbstractTreeNode<T> extends NodeDescriptor<AbstractTreeNode<T>> {
  private final T myValue;
  protected String myName;

  protected AbstractTreeNode(Project project, T value) {
    super(project, null);
    myValue = value;
  }

  public abstract Collection<? extends AbstractTreeNode> getChildren();

  protected abstract void update(PresentationData presentation);

  /** The presentation the node gives itself now. */
  public PresentationData getPresentation() {
    PresentationData presentation = new PresentationData();
    update(presentation);
    return presentation;
  }

  @Override
  public AbstractTreeNode<T> getElement() {
    return this;
  }

  public T getValue() {
    return myValue;
  }

  public String getName() {
    return myName;
  }

  public int getWeight() {
    return 30;
  }

  public int getTypeSortWeight(boolean sortByType) {
    return 0;
  }

  public boolean isAlwaysExpand() {
    return false;
  }

  /** Whether the value is still there. */
  public boolean validate() {
    return myValue != null;
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && java.util.Objects.equals(((AbstractTreeNode<?>)o).myValue, myValue);
  }

  @Override
  public int hashCode() {
    return myValue == null ? 0 : myValue.hashCode();
  }
}
