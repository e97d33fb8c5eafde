// Stand-in for the host's standard module types.
package com.intellij.openapi.module;

public class StdModuleTypes {
  public static final ModuleType<?> JAVA = new JavaModuleType();
}
