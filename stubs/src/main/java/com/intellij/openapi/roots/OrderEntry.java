// Stand-in for the host's OrderEntry: an entry of a module's dependencies, by its name.
package com.intellij.openapi.roots;

public interface OrderEntry {
  default String getPresentableName() {
    return null;
  }
}
