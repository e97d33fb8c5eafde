// Stand-in for the host's JdkOrderEntry: the SDK a module depends on.
package com.intellij.openapi.roots;

public interface JdkOrderEntry extends OrderEntry {
  default com.intellij.openapi.projectRoots.Sdk getJdk() {
    return null;
  }

  default String getJdkName() {
    return null;
  }
}
