// Stand-in for the host's Java module type.
package com.intellij.openapi.module;

public class JavaModuleType extends ModuleType<Object> {
  public static final String MODULE_TYPE_ID = "JAVA_MODULE";

  public JavaModuleType() {
    super(MODULE_TYPE_ID);
  }
}
