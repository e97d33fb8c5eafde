// Stand-in for the host's source folder of a content entry: the stored root, test flag and package prefix.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public class SourceFolder {
  private final VirtualFile myFile;
  private final boolean myTestSource;
  private final String myPackagePrefix;

  public SourceFolder(VirtualFile file, boolean isTestSource, String packagePrefix) {
    myFile = file;
    myTestSource = isTestSource;
    myPackagePrefix = packagePrefix;
  }

  public VirtualFile getFile() {
    return myFile;
  }

  public boolean isTestSource() {
    return myTestSource;
  }

  public String getPackagePrefix() {
    return myPackagePrefix;
  }
}
