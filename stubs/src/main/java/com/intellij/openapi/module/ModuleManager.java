// Stand-in for the host's module list of a project: the modules created in it (com.intellij.idea.HostModule).
package com.intellij.openapi.module;

import com.intellij.idea.HostModule;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {
  private static final Key<ModuleManager> KEY = Key.create("ModuleManager");
  private final Project myProject;
  private final List<Module> myModules = new ArrayList<>();

  private ModuleManager(Project project) {
    myProject = project;
  }

  public static ModuleManager getInstance(Project project) {
    synchronized (project) {
      ModuleManager manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new ModuleManager(project));
      return manager;
    }
  }

  public Module[] getModules() {
    return myModules.toArray(new Module[0]);
  }

  /** A new module named after its file ("a/b/core.iml" gives "core"). */
  public Module newModule(String filePath, String moduleTypeId) {
    String name = filePath.substring(filePath.replace('\\', '/').lastIndexOf('/') + 1).replaceFirst("\\.iml$", "");
    // The type id is ignored here, while the IDE records it as the module's type.
    Module module = new HostModule(name, myProject);
    myModules.add(module);
    return module;
  }

  public Module findModuleByName(String name) {
    for (Module module : myModules) {
      if (module.getName().equals(name)) return module;
    }
    return null;
  }
}
