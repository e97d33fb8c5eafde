// Stand-in for the host's project node of a project view: its module groups are made reflectively by the subclass.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.ModuleGroup;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class AbstractProjectNode extends ProjectViewNode<Project> {
  protected AbstractProjectNode(Project project, Project value, ViewSettings viewSettings) {
    super(project, value, viewSettings);
  }

  protected abstract AbstractTreeNode createModuleGroup(Module module)
    throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException;

  protected abstract AbstractTreeNode createModuleGroupNode(ModuleGroup moduleGroup)
    throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException;

  /** A node of the class, made by its constructor that takes the arguments' classes. */
  protected AbstractTreeNode createTreeNode(Class<? extends AbstractTreeNode> nodeClass, Project project, Object value, ViewSettings settings)
    throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
    Constructor<? extends AbstractTreeNode> constructor = nodeClass.getConstructor(Project.class, value.getClass(), ViewSettings.class);
    return constructor.newInstance(project, value, settings);
  }

  @Override
  protected void update(PresentationData presentation) {
    presentation.setPresentableText(getProject().getName());
  }

  @Override
  public boolean contains(VirtualFile file) {
    return false;
  }

  protected boolean hasProblemFileBeneath() {
    return false;
  }
}
