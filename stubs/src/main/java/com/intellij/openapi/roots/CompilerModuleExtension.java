// Stand-in for the host's compiler output settings of a module: the stored production output URL (none for tests).
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;

public class CompilerModuleExtension {
  private static final Key<CompilerModuleExtension> KEY = Key.create("CompilerModuleExtension");
  private String myOutputUrl;

  public static CompilerModuleExtension getInstance(Module module) {
    synchronized (module) {
      CompilerModuleExtension extension = module.getUserData(KEY);
      if (extension == null) module.putUserData(KEY, extension = new CompilerModuleExtension());
      return extension;
    }
  }

  public String getCompilerOutputUrl() {
    return myOutputUrl;
  }

  public void setCompilerOutputPath(String url) {
    myOutputUrl = url;
  }

  public String getCompilerOutputUrlForTests() {
    return null;
  }

  /** The production output directory, where it exists. */
  public com.intellij.openapi.vfs.VirtualFile getCompilerOutputPath() {
    return myOutputUrl == null ? null : com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(com.intellij.openapi.vfs.VfsUtilCore.urlToPath(myOutputUrl));
  }
}
