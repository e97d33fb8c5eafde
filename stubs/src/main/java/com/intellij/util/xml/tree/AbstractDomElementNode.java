// Stand-in for the host's DOM tree node: a simple node of a DOM element.
package com.intellij.util.xml.tree;

import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.xml.DomElement;

public abstract class AbstractDomElementNode extends SimpleNode {
  protected AbstractDomElementNode(SimpleNode parent) {
    super(parent);
  }

  public abstract DomElement getDomElement();
}
