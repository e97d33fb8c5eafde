// Stand-in for the host's pusher of a per-file property onto files and directories.
package com.intellij.openapi.roots.impl;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBus;

import java.io.IOException;

public interface FilePropertyPusher<T> {
  com.intellij.openapi.extensions.ExtensionPointName<FilePropertyPusher> EP_NAME = com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.filePropertyPusher");

  default void initExtra(Project project, MessageBus bus, Engine languageLevelUpdater) {
  }

  Key<T> getFileDataKey();

  boolean pushDirectoriesOnly();

  T getDefaultValue();

  T getImmediateValue(Project project, VirtualFile file);

  T getImmediateValue(Module module);

  boolean acceptsFile(VirtualFile file);

  void persistAttribute(VirtualFile fileOrDir, T value) throws IOException;

  default void afterRootsChanged(Project project) {
  }

  interface Engine {
  }
}
