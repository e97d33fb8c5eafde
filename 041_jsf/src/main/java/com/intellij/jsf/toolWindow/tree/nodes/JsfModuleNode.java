/*
 * A module node labelled with the module's name that builds its children fresh from the shared
 * config on every call. There are up to three kind nodes, always in the order managed beans,
 * converters, components. The LIBRARIES flag adds no child of its own; it is handed to each kind
 * node instead. RENDERER, VALIDATOR and LISTENER_FOR produce no child here.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSF module of the tree: one node for each kind of element the config shows (managed beans, converters, components).
 */
public class JsfModuleNode extends SimpleNode {
  private final Module myModule;
  private final JsfNodesConfig myConfig;

  public JsfModuleNode(Module module, SimpleNode parent, JsfNodesConfig config) {
    super(parent);
    myModule = module;
    myConfig = config;
  }

  @Override
  protected void doUpdate() {
    setPlainText(myModule.getName());
  }

  @Override
  public SimpleNode[] getChildren() {
    // Read once per call so all three kind nodes get the same library setting.
    boolean libraries = myConfig.isShown(JsfNodeTypes.LIBRARIES);
    List<SimpleNode> children = new ArrayList<>();
    if (myConfig.isShown(JsfNodeTypes.MANAGED_BEANS)) children.add(new ManagedBeansNode(myModule, this, libraries));
    if (myConfig.isShown(JsfNodeTypes.CONVERTER)) children.add(new ConvertersNode(myModule, this, libraries));
    if (myConfig.isShown(JsfNodeTypes.COMPONENT)) children.add(new ComponentsNode(myModule, this, libraries));
    // When all three kinds are hidden, the module node has no children.
    return children.toArray(new SimpleNode[0]);
  }
}
