// Stand-in for the host's SDK: a name and a home path.
package com.intellij.openapi.projectRoots;

public interface Sdk {
  default SdkTypeId getSdkType() {
    return null;
  }

  default String getName() {
    return null;
  }

  default String getHomePath() {
    return null;
  }

  default String getVersionString() {
    return null;
  }
}
