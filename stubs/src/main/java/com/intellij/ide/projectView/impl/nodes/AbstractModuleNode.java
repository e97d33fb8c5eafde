// Stand-in for the host's module node of a project view: named after the module; it holds the files of the module's content roots.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class AbstractModuleNode extends ProjectViewNode<Module> {
  protected AbstractModuleNode(Project project, Module module, ViewSettings viewSettings) {
    super(project, module, viewSettings);
    myName = module.getName();
  }

  @Override
  protected void update(PresentationData presentation) {
    presentation.setPresentableText(getValue().getName());
  }

  @Override
  public boolean contains(VirtualFile file) {
    for (VirtualFile root : ModuleRootManager.getInstance(getValue()).getContentRoots()) {
      if (VfsUtilCore.isAncestor(root, file, false)) return true;
    }
    return false;
  }

  protected boolean hasProblemFileBeneath() {
    return false;
  }
}
