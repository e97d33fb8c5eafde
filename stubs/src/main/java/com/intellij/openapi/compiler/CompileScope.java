// Stand-in for the host's compile scope: the modules it touches.
package com.intellij.openapi.compiler;

import com.intellij.openapi.module.Module;

public interface CompileScope {
  default Module[] getAffectedModules() {
    return new Module[0];
  }
}
