/*
 * Callback contract for Gruntfile events: a file being added, selected or removed, each passed as
 * a non-null VirtualFile.
 */
package com.intellij.lang.javascript.buildTools.grunt;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public interface GruntfileListener {
  void onGruntFileAdded(@NotNull VirtualFile grunfile);

  void onGruntFileSelected(@NotNull VirtualFile grunfile);

  void onGruntFileRemoved(@NotNull VirtualFile grunfile);
}
