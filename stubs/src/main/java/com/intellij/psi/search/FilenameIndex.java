// Stand-in for the host's index of file names: the files of the name under the project's base directory, within the scope.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FilenameIndex {
  public static Collection<VirtualFile> getVirtualFilesByName(Project project, String name, GlobalSearchScope scope) {
    List<VirtualFile> result = new ArrayList<>();
    VirtualFile baseDir = project.getBaseDir();
    if (baseDir != null) collect(baseDir, name, scope, result);
    return result;
  }

  private static void collect(VirtualFile dir, String name, GlobalSearchScope scope, List<VirtualFile> result) {
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) collect(child, name, scope, result);
      else if (name.equals(child.getName()) && (scope == null || scope.contains(child))) result.add(child);
    }
  }
}
