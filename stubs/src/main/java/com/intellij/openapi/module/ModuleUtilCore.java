// Stand-in for the host's module lookups: the module whose content entry holds a file (for an injected file, its host's).
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class ModuleUtilCore {
  public static Module findModuleForFile(VirtualFile file, Project project) {
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (ContentEntry entry : ModuleRootManager.getInstance(module).getContentEntries()) {
        if (entry.getFile() != null && VfsUtilCore.isAncestor(entry.getFile(), file, false)) return module;
      }
    }
    return null;
  }

  /** The module of the element's file; an injected file's is its host's. */
  public static Module findModuleForPsiElement(PsiElement element) {
    PsiFile file = element.getContainingFile();
    if (file != null && file.getVirtualFile() == null && file.getContext() != null) return findModuleForPsiElement(file.getContext());
    VirtualFile vFile = file == null ? null : file.getVirtualFile();
    return vFile == null || element.getProject() == null ? null : findModuleForFile(vFile, element.getProject());
  }
}
