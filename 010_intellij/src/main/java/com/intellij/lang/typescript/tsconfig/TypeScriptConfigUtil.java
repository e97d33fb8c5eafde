/*
 * Maps a file to the config whose folder is its closest ancestor, so a nested tsconfig.json wins
 * over an outer one.
 */
package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Which config a file belongs to: the one in its nearest folder upwards.
 */
public class TypeScriptConfigUtil {
  private TypeScriptConfigUtil() {
  }

  @Nullable
  public static TypeScriptConfig getNearestParentConfig(@NotNull VirtualFile file, @NotNull Collection<TypeScriptConfig> configs) {
    TypeScriptConfig nearest = null;
    for (TypeScriptConfig config : configs) {
      VirtualFile dir = config.getConfigDirectory();
      // Non-strict isAncestor lets a config in the file's own folder match, and the strict check
      // replaces the current best only with a config deeper below it. For example, with configs in
      // /p and /p/sub and the file /p/sub/a.ts, /p matches first, then /p/sub lies strictly below
      // /p and wins. Two configs in one folder keep the first one.
      if (VfsUtilCore.isAncestor(dir, file, false) &&
          (nearest == null || VfsUtilCore.isAncestor(nearest.getConfigDirectory(), dir, true))) {
        nearest = config;
      }
    }
    return nearest;
  }

  @Nullable
  public static TypeScriptConfig getConfigForFile(@NotNull Project project, @NotNull VirtualFile file) {
    TypeScriptConfigService service = TypeScriptConfigService.Provider.get(project);
    return service == null ? null : getNearestParentConfig(file, service.getConfigFiles());
  }

  @Nullable
  public static TypeScriptConfig getConfigForPsiFile(@NotNull PsiFile file) {
    VirtualFile virtualFile = file.getVirtualFile();
    // A PsiFile without a virtual file gets null.
    return virtualFile == null ? null : getConfigForFile(file.getProject(), virtualFile);
  }
}
