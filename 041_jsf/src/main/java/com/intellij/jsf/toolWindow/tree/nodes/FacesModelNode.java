package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

/**
 * One faces-config file of a web facet with several, holding the nodes of its elements.
 */
public class FacesModelNode extends SimpleNode {
  private final FacesDomModel myModel;

  public FacesModelNode(Project project, FacesDomModel model, SimpleNode parent) {
    super(project, parent);
    myModel = model;
    setUniformIcon(JsfIcons.FacesConfig);
  }

  @Override
  protected void doUpdate() {
    setPlainText(myModel.getFile().getName());
  }

  @Override
  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
