// Stand-in for the host's module type: an id and an icon; a module's type is found by the id the module names.
package com.intellij.openapi.module;

import javax.swing.Icon;

public abstract class ModuleType<T> {
  private final String myId;

  protected ModuleType(String id) {
    myId = id;
  }

  public final String getId() {
    return myId;
  }

  public Icon getIcon() {
    return null;
  }

  public static ModuleType get(Module module) {
    return StdModuleTypes.JAVA.getId().equals(module.getModuleTypeName()) ? StdModuleTypes.JAVA : null;
  }
}
