// Stand-in for the host's listener of module root changes.
package com.intellij.openapi.roots;

public interface ModuleRootListener {
  default void rootsChanged(ModuleRootEvent event) {
  }
}
