/*
 * A tree node titled from FacesUIBundle that makes one JsfDomManagedBeanNode for each managed bean
 * a faces-config model declares. The base class is given the module, the MANAGED_BEANS type and
 * the library flag. This class only supplies the per-model nodes and contributes no annotated
 * ones.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.J2EEIcons;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the managed beans of faces-config files.
 */
public class ManagedBeansNode extends AbstractJsfTypeNode {

  public ManagedBeansNode(final Module module, final JsfModuleNode moduleNode, final boolean showFromLibraries) {
    super(moduleNode, module, JsfNodeTypes.MANAGED_BEANS, showFromLibraries);
    setUniformIcon(J2EEIcons.ManagedBean);
  }

  protected void doUpdate() {
    setPlainText(FacesUIBundle.message("managed.beans.node.name"));
  }

  @Override
  protected void addAnnotatedNodes(final Collection<JsfModelElementNode> annotatedElementNodes) {
  }

  @Override
  @NotNull
  protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull final FacesDomModel facesDomModel) {
    // A new list on each call in the model's declaration order; a config with no managed beans
    // gives an empty list, never null.
    final Collection<SimpleNode> resultNodesList = new ArrayList<SimpleNode>();
    for (final ManagedBean managedBean : facesDomModel.getFacesConfig().getManagedBeans()) {
      resultNodesList.add(new JsfDomManagedBeanNode(managedBean, this));
    }
    return resultNodesList;
  }
}
