package com.intellij.plugins.watcher.config;

import com.intellij.openapi.fileTypes.FileType;

import org.jetbrains.annotations.NotNull;

/**
 * A watcher template for the files of one file type; BackgroundTaskConsumer.findConsumerByFileType finds it by that type.
 */
public abstract class FileTypeBackgroundTaskConsumer extends BackgroundTaskConsumer {
  private final FileType myFileType;

  protected FileTypeBackgroundTaskConsumer(@NotNull FileType fileType) {
    myFileType = fileType;
  }

  @NotNull
  public FileType getFileType() {
    return myFileType;
  }
}
