/*
 * Callbacks told when a gulpfile is added, selected or removed, each receiving that file.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public interface GulpfileListener {

  void onGulpfileAdded(@NotNull VirtualFile file);
  void onGulpfileSelected(@NotNull VirtualFile file);
  void onGulpfileRemoved(@NotNull VirtualFile file);
}
