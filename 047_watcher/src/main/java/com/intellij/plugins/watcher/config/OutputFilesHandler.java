package com.intellij.plugins.watcher.config;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.model.TaskOptions;

import java.util.List;

/**
 * Told about the output files a watcher task produced for a file once they are refreshed (extension
 * com.intellij.plugins.watcher.outputFilesHandler).
 */
public interface OutputFilesHandler {
  ExtensionPointName<OutputFilesHandler> EP_NAME = ExtensionPointName.create("com.intellij.plugins.watcher.outputFilesHandler");

  void handleRefresh(DataContext context, VirtualFile root, TaskOptions taskOptions, List<VirtualFile> files);
}
