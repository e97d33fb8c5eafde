/*
 * A toolbar toggle bound to one JsfNodeTypes value. Its selected state is read from the shared
 * JsfNodesConfig, and toggling it writes that config and then queues the tree root for an update.
 * The module nodes then rebuild their children from the new config.
 */
package com.intellij.jsf.toolWindow.tree.actions;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.jsf.toolWindow.tree.nodes.JsfNodeTypes;
import com.intellij.jsf.toolWindow.tree.nodes.JsfNodesConfig;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ToggleAction;

import javax.swing.Icon;

/**
 * Shows or hides one kind of node of the tree, then rebuilds the tree.
 */
public class NodeTypesToggleAction extends ToggleAction {
  private final AbstractTreeBuilder myBuilder;
  private final JsfNodesConfig myConfig;
  private final JsfNodeTypes myType;

  public NodeTypesToggleAction(AbstractTreeBuilder builder, JsfNodesConfig config, JsfNodeTypes type, String text, Icon icon) {
    super(text, null, icon);
    myBuilder = builder;
    myConfig = config;
    myType = type;
  }

  @Override
  public boolean isSelected(AnActionEvent e) {
    return myConfig.isShown(myType);
  }

  @Override
  public void setSelected(AnActionEvent e, boolean state) {
    myConfig.setShown(myType, state);
    // Changing the config alone does not alter the visible tree; queueing the root makes the
    // builder ask for children again.
    myBuilder.addRootToUpdate();
  }
}
