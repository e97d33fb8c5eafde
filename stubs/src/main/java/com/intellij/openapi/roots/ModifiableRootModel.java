// Stand-in for the host's modifiable module roots: the module and its project.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

public class ModifiableRootModel {
  private final Module myModule;

  public ModifiableRootModel(Module module) {
    myModule = module;
  }

  public Module getModule() {
    return myModule;
  }

  public Project getProject() {
    return myModule.getProject();
  }
}
