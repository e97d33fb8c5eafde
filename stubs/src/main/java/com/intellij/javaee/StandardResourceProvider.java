// Stand-in for the host's provider of bundled resources (extension com.intellij.standardResourceProvider).
package com.intellij.javaee;

public interface StandardResourceProvider {
  void registerResources(ResourceRegistrar registrar);
}
