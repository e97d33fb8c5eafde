package com.intellij.lang.javascript.service;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * A file to highlight and the state of the open files the service is to know of first.
 */
public class JSFileHighlightingInfo {
  @NotNull public final VirtualFile file;
  @NotNull public final JSLanguageServiceUpdateContext updateContext;

  public JSFileHighlightingInfo(@NotNull VirtualFile file, @NotNull JSLanguageServiceUpdateContext updateContext) {
    this.file = file;
    this.updateContext = updateContext;
  }
}
