// Stand-in for the host's modifiable module roots: the module and its project; library dependencies are added at once.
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

  /** Adds a dependency on the library; the stand-in's module roots change at once, with no commit. */
  public LibraryOrderEntry addLibraryEntry(com.intellij.openapi.roots.libraries.Library library) {
    LibraryOrderEntry entry = () -> library;
    ModuleRootManager.getInstance(myModule).addOrderEntry(entry);
    return entry;
  }
}
