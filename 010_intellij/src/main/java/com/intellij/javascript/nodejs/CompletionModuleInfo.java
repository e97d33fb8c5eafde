package com.intellij.javascript.nodejs;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Node.js module found by name: its folder and where it lies.
 */
public class CompletionModuleInfo {
  @NotNull private final String myName;
  @Nullable private final VirtualFile myVirtualFile;
  @NotNull private final ModuleType myType;

  public CompletionModuleInfo(@NotNull String name, @Nullable VirtualFile virtualFile, @NotNull ModuleType type) {
    myName = name;
    myVirtualFile = virtualFile;
    myType = type;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public ModuleType getType() {
    return myType;
  }

  /** The module folder's path, or null when it has no folder. */
  @Nullable
  public String getAbsolutePath() {
    return myVirtualFile == null ? null : myVirtualFile.getPath();
  }
}
