// Stand-in for the host's DOM tree node of one collection of an element's children: the parent element and the collection's description; plain (no children).
package com.intellij.util.xml.tree;

import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.reflect.DomCollectionChildDescription;

public class DomElementsGroupNode extends AbstractDomElementNode {
  private final DomElement myParentElement;
  private final DomCollectionChildDescription myChildDescription;

  public DomElementsGroupNode(DomElement parentElement, DomCollectionChildDescription childDescription, SimpleNode parent) {
    super(parent);
    myParentElement = parentElement;
    myChildDescription = childDescription;
  }

  @Override
  public DomElement getDomElement() {
    return myParentElement;
  }

  public DomCollectionChildDescription getChildDescription() {
    return myChildDescription;
  }

  @Override
  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
