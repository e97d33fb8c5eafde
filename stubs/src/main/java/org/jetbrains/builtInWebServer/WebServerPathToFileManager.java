// Stand-in for the host's built-in web server path mapping: a served path is the file at that path under the project's base directory.
package org.jetbrains.builtInWebServer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

public class WebServerPathToFileManager {
  private final Project myProject;

  private WebServerPathToFileManager(Project project) {
    myProject = project;
  }

  public static WebServerPathToFileManager getInstance(Project project) {
    return new WebServerPathToFileManager(project);
  }

  public VirtualFile findVirtualFile(String path) {
    String base = myProject.getBasePath();
    if (base == null || path == null) return null;
    return LocalFileSystem.getInstance().findFileByPath(base + "/" + (path.startsWith("/") ? path.substring(1) : path));
  }
}
