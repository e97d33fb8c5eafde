// Stand-in for the host's ModuleCompileScope: plain.
package com.intellij.compiler.impl;

import com.intellij.openapi.compiler.CompileScope;

public class ModuleCompileScope implements CompileScope {
  public com.intellij.openapi.module.Module[] getAffectedModules() {
    return new com.intellij.openapi.module.Module[0];
  }
}
