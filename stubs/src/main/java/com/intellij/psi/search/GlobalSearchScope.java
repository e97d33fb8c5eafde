// Stand-in for the host's search scope: a project and a file test; allScope takes every file, projectScope those under the project's base path.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class GlobalSearchScope extends SearchScope {
  private final Project myProject;

  protected GlobalSearchScope(Project project) {
    myProject = project;
  }

  protected GlobalSearchScope() {
    this(null);
  }

  public Project getProject() {
    return myProject;
  }

  public abstract boolean contains(VirtualFile file);

  public boolean accept(VirtualFile file) {
    return contains(file);
  }

  /** No file comes before another. */
  public int compare(VirtualFile file1, VirtualFile file2) {
    return 0;
  }

  public boolean isSearchInModuleContent(com.intellij.openapi.module.Module aModule) {
    return false;
  }

  public boolean isSearchInLibraries() {
    return false;
  }

  /** The files both scopes hold. */
  public GlobalSearchScope intersectWith(GlobalSearchScope scope) {
    GlobalSearchScope self = this;
    return new GlobalSearchScope(myProject) {
      @Override
      public boolean contains(VirtualFile file) {
        return self.contains(file) && scope.contains(file);
      }
    };
  }

  /** The files of the scope that are of one of the types. */
  public static GlobalSearchScope getScopeRestrictedByFileTypes(GlobalSearchScope scope, com.intellij.openapi.fileTypes.FileType... fileTypes) {
    return new GlobalSearchScope(scope.getProject()) {
      @Override
      public boolean contains(VirtualFile file) {
        return scope.contains(file) && java.util.Arrays.asList(fileTypes).contains(file.getFileType());
      }
    };
  }

  /** The files the scope does not hold. */
  public static GlobalSearchScope notScope(GlobalSearchScope scope) {
    return new GlobalSearchScope(scope.getProject()) {
      @Override
      public boolean contains(VirtualFile file) {
        return !scope.contains(file);
      }
    };
  }

  public static GlobalSearchScope allScope(Project project) {
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(VirtualFile file) {
        return true;
      }
    };
  }

  public static GlobalSearchScope projectScope(Project project) {
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(VirtualFile file) {
        String base = project.getBasePath();
        return base != null && file.getPath() != null && (file.getPath() + "/").startsWith(base.replace('\\', '/') + "/");
      }
    };
  }

  public static GlobalSearchScope moduleScope(com.intellij.openapi.module.Module module) {
    return module.getModuleScope(false);
  }

  public static GlobalSearchScope fileScope(com.intellij.psi.PsiFile file) {
    return fileScope(file.getProject(), file.getVirtualFile());
  }

  public static GlobalSearchScope fileScope(Project project, VirtualFile file) {
    return filesScope(project, java.util.Collections.singleton(file));
  }

  public static GlobalSearchScope filesScope(Project project, java.util.Collection<VirtualFile> files) {
    java.util.Set<VirtualFile> set = new java.util.HashSet<>(files);
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(VirtualFile file) {
        return set.contains(file);
      }
    };
  }

  /** Module dependencies and libraries are not modelled: the scope of the module's project. */
  public static GlobalSearchScope moduleRuntimeScope(com.intellij.openapi.module.Module module, boolean includeTests) {
    return allScope(module.getProject());
  }

  /** Module dependencies are not modelled: the scope of the module's project. */
  public static GlobalSearchScope moduleWithDependenciesScope(com.intellij.openapi.module.Module module) {
    return allScope(module.getProject());
  }

  /** Module dependencies and libraries are not modelled: the scope of the module's project. */
  public static GlobalSearchScope moduleWithDependenciesAndLibrariesScope(com.intellij.openapi.module.Module module) {
    return allScope(module.getProject());
  }

  /** The files either scope holds. */
  public GlobalSearchScope uniteWith(GlobalSearchScope scope) {
    GlobalSearchScope self = this;
    return new GlobalSearchScope(myProject) {
      @Override
      public boolean contains(VirtualFile file) {
        return self.contains(file) || scope.contains(file);
      }
    };
  }
}
