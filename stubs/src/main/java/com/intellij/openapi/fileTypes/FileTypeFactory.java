// Stand-in for the host's file type factory (extension point com.intellij.fileTypeFactory).
package com.intellij.openapi.fileTypes;

public abstract class FileTypeFactory {
  public abstract void createFileTypes(FileTypeConsumer consumer);
}
