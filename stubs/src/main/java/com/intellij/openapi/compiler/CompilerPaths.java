// Stand-in for the host's compiler output paths: read from the module's CompilerModuleExtension.
package com.intellij.openapi.compiler;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

public class CompilerPaths {
  public static String getModuleOutputPath(Module module, boolean forTestClasses) {
    CompilerModuleExtension extension = CompilerModuleExtension.getInstance(module);
    String url = forTestClasses ? extension.getCompilerOutputUrlForTests() : extension.getCompilerOutputUrl();
    return url == null ? null : VfsUtilCore.urlToPath(url);
  }

  public static VirtualFile getModuleOutputDirectory(Module module, boolean forTestClasses) {
    String path = getModuleOutputPath(module, forTestClasses);
    return path == null ? null : LocalFileSystem.getInstance().findFileByPath(path);
  }

  /** The project's directory for generated data: "out/generated" under its base. */
  public static java.io.File getGeneratedDataDirectory(com.intellij.openapi.project.Project project) {
    // In the host this directory sits under the compiler's system cache for the project; this stub
    // puts it inside the project base instead.
    return new java.io.File(project.getBasePath(), "out/generated");
  }
}
