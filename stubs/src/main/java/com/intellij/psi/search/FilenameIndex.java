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

  /** The files (and, where asked, directories) of the name under the project's base directory, as PSI. */
  public static com.intellij.psi.PsiFileSystemItem[] getFilesByName(Project project, String name, GlobalSearchScope scope, boolean directories) {
    List<VirtualFile> found = new ArrayList<>();
    VirtualFile baseDir = project.getBaseDir();
    if (baseDir != null) collect(baseDir, name, scope, found, directories);
    com.intellij.psi.PsiManager manager = com.intellij.psi.PsiManager.getInstance(project);
    List<com.intellij.psi.PsiFileSystemItem> result = new ArrayList<>();
    for (VirtualFile file : found) result.add(file.isDirectory() ? manager.findDirectory(file) : manager.findFile(file));
    return result.toArray(new com.intellij.psi.PsiFileSystemItem[0]);
  }

  private static void collect(VirtualFile dir, String name, GlobalSearchScope scope, List<VirtualFile> result) {
    collect(dir, name, scope, result, false);
  }

  private static void collect(VirtualFile dir, String name, GlobalSearchScope scope, List<VirtualFile> result, boolean directories) {
    for (VirtualFile child : dir.getChildren()) {
      if ((!child.isDirectory() || directories) && name.equals(child.getName()) && (scope == null || scope.contains(child))) result.add(child);
      if (child.isDirectory()) collect(child, name, scope, result, directories);
    }
  }
}
