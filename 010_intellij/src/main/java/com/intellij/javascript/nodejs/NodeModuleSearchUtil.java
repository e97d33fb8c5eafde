package com.intellij.javascript.nodejs;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds Node.js modules by name as Node.js resolves them: in the node_modules directory of a
 * folder and of each folder above it, then in the interpreter's global module folders.
 */
public class NodeModuleSearchUtil {
  private NodeModuleSearchUtil() {
  }

  /**
   * Adds to the result the modules named so that code in the directory can load, nearest first; with
   * stopAtFirst only the nearest one.
   */
  public static void findModulesWithName(@NotNull List<CompletionModuleInfo> result, @NotNull String name, @Nullable VirtualFile dir,
                                         @Nullable NodeSettings settings, boolean stopAtFirst) {
    List<VirtualFile> moduleDirs = new ArrayList<>();
    for (VirtualFile folder = dir; folder != null; folder = folder.getParent()) {
      moduleDirs.add(folder.findChild("node_modules"));
    }
    if (settings != null) moduleDirs.addAll(settings.getGlobalFolders());
    for (VirtualFile modules : moduleDirs) {
      VirtualFile module = modules == null ? null : modules.findChild(name);
      if (module != null && module.isDirectory()) {
        result.add(new CompletionModuleInfo(name, module, ModuleType.NODE_MODULES_DIR));
        if (stopAtFirst) return;
      }
    }
  }
}
