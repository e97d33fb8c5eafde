/*
 * Abstract base for tree nodes of faces-config DOM elements: it sets one icon for the node in
 * every state and reports the node valid only while its DOM element is valid.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.xml.DomElement;

import javax.swing.Icon;

/**
 * A node of a faces-config element; valid while the element is.
 */
public abstract class JsfDomModelElementNode<T extends DomElement> extends JsfModelElementNode<T> {
  public JsfDomModelElementNode(Project project, SimpleNode parent, T element, Icon icon) {
    super(project, parent, element);
    setUniformIcon(icon);
  }

  @Override
  public boolean isValid() {
    return getModelElement().isValid();
  }
}
