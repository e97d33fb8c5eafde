/*
 * Finds a project's tsconfig.json files by walking its base folder recursively, skips every folder
 * named node_modules, and parses each file into a TypeScriptConfig. Nothing is cached: each
 * getConfigFiles call walks the tree and reads every config again.
 */
package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The TypeScript configs of a project: the tsconfig.json files under its base folder (node_modules
 * aside), read anew on each call.
 */
public class TypeScriptConfigService {
  @NotNull private final Project myProject;

  public TypeScriptConfigService(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public Collection<TypeScriptConfig> getConfigFiles() {
    List<TypeScriptConfig> result = new ArrayList<>();
    VirtualFile base = myProject.getBaseDir();
    // A project without a base folder yields an empty collection.
    if (base != null) collect(base, result);
    return result;
  }

  private static void collect(@NotNull VirtualFile dir, @NotNull List<TypeScriptConfig> result) {
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) {
        // node_modules is skipped at every depth, not only at the top.
        if (!"node_modules".equals(child.getName())) collect(child, result);
      }
      else if (TypeScriptConfig.FILE_NAME.equals(child.getName())) {
        result.add(new TypeScriptConfig(child));
      }
    }
  }

  public static class Provider {
    @Nullable
    public static TypeScriptConfigService get(@NotNull Project project) {
      // Callers treat a null result as a project with no configs.
      return ServiceManager.getService(project, TypeScriptConfigService.class);
    }
  }
}
