// Stand-in for the host's helpers that change a module's roots: a module library is kept as its class root by the module's root manager.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

public class ModuleRootModificationUtil {
  public static void addModuleLibrary(Module module, String classesRootUrl) {
    ModuleRootManager.getInstance(module).getModuleLibraryUrls().add(classesRootUrl);
  }
}
