// Stand-in for the host's Java SDK type: where its tools jar and java launcher are.
package com.intellij.openapi.projectRoots;

public interface JavaSdkType extends SdkTypeId {
  String getToolsPath(Sdk sdk);

  String getVMExecutablePath(Sdk sdk);
}
