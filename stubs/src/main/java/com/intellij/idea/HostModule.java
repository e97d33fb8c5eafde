// Stand-in for the host's module: a name, its project, and scopes over the source folders of its content entries.
package com.intellij.idea;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

public class HostModule extends UserDataHolderBase implements Module {
  private final String myName;
  private final Project myProject;

  public HostModule(String name, Project project) {
    myName = name;
    myProject = project;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  /** The files under the module's production source folders, and under its test ones where tests are included. */
  @Override
  public GlobalSearchScope getModuleScope(boolean includeTests) {
    return new GlobalSearchScope(myProject) {
      @Override
      public boolean contains(VirtualFile file) {
        for (ContentEntry entry : ModuleRootManager.getInstance(HostModule.this).getContentEntries()) {
          for (SourceFolder folder : entry.getSourceFolders()) {
            if ((includeTests || !folder.isTestSource()) && folder.getFile() != null && VfsUtilCore.isAncestor(folder.getFile(), file, false)) {
              return true;
            }
          }
        }
        return false;
      }
    };
  }

  @Override
  public GlobalSearchScope getModuleRuntimeScope(boolean includeTests) {
    return getModuleScope(includeTests);
  }

  @Override
  public void dispose() {
  }

  @Override
  public String toString() {
    return "Module " + myName;
  }
}
