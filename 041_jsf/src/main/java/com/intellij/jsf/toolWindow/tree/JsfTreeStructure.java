/*
 * Supplies the JSF tool window's tree root. The root is an anonymous node that, each time its
 * children are requested, walks the project's modules and wraps every module with a JSF facet in a
 * JsfModuleNode. That node shares the config given here, so show or hide choices reach the module
 * nodes. Children are never cached, so modules or facets added later appear at the next update.
 */
package com.intellij.jsf.toolWindow.tree;

import com.intellij.facet.FacetManager;
import com.intellij.jsf.facet.JsfFacetType;
import com.intellij.jsf.toolWindow.tree.nodes.JsfModuleNode;
import com.intellij.jsf.toolWindow.tree.nodes.JsfNodesConfig;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTreeStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSF tool window's tree: the project's modules that have a JSF facet, each with the kinds of elements the config
 * shows.
 */
public class JsfTreeStructure extends SimpleTreeStructure {
  private final SimpleNode myRoot;

  public JsfTreeStructure(final Project project, final JsfNodesConfig config) {
    myRoot = new SimpleNode() {
      @Override
      public SimpleNode[] getChildren() {
        // Rebuilt on every call; nothing from an earlier call is kept.
        List<SimpleNode> modules = new ArrayList<>();
        for (Module module : ModuleManager.getInstance(project).getModules()) {
          // Modules without a JSF facet are skipped, and the anonymous root itself is passed as
          // each module node's parent.
          if (FacetManager.getInstance(module).getFacetByType(JsfFacetType.ID) != null) modules.add(new JsfModuleNode(module, this, config));
        }
        // An empty array when no module has a JSF facet, which leaves the tree with only its root.
        return modules.toArray(new SimpleNode[0]);
      }
    };
  }

  @Override
  public Object getRootElement() {
    return myRoot;
  }
}
