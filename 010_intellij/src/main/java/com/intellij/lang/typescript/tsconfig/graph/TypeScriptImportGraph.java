/*
 * Collects every file reachable from the root by following imports breadth-first, holding each
 * file once in insertion order.
 */
package com.intellij.lang.typescript.tsconfig.graph;

import com.intellij.lang.typescript.tsconfig.TypeScriptFileImportsImpl;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The files reachable by imports from a root file, the root among them.
 */
public class TypeScriptImportGraph {
  @NotNull private final Set<VirtualFile> myFiles = new LinkedHashSet<>();

  public TypeScriptImportGraph(@NotNull TypeScriptFileImportsImpl imports) {
    Deque<VirtualFile> toVisit = new ArrayDeque<>();
    toVisit.add(imports.getRoot());
    while (!toVisit.isEmpty()) {
      VirtualFile file = toVisit.poll();
      // add returns false for a file already seen, so its imports are not queued again; this ends
      // cycles such as a importing b importing a.
      if (myFiles.add(file)) toVisit.addAll(imports.getImportedFiles(file));
    }
  }

  public boolean containsFile(@NotNull VirtualFile file) {
    return myFiles.contains(file);
  }
}
