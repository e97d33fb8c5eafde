// Stand-in for the host's SDK type id: a name.
package com.intellij.openapi.projectRoots;

public interface SdkTypeId {
  default String getName() {
    return null;
  }
}
