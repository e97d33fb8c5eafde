package com.intellij.lang.javascript.service;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers of the language services.
 */
public class JSLanguageServiceUtil {
  private JSLanguageServiceUtil() {
  }

  /** The path a service knows the file by: its local path with '/' separators; null for a file of no local path. */
  @Nullable
  public static String normalizeNameAndPath(@NotNull VirtualFile file) {
    return file.isInLocalFileSystem() ? file.getPath() : null;
  }
}
