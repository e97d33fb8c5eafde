package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.ui.treeStructure.SimpleNode;

/**
 * A web facet of a module with several, holding the nodes of its faces-config files.
 */
public class WebFacetNode extends SimpleNode {
  private final WebFacet myWebFacet;

  public WebFacetNode(WebFacet webFacet, SimpleNode parent) {
    super(parent);
    myWebFacet = webFacet;
  }

  @Override
  protected void doUpdate() {
    setPlainText(myWebFacet.getName());
  }

  @Override
  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
