// Stand-in for the host's file type registration sink: takes a file type with its ';'-separated extensions.
package com.intellij.openapi.fileTypes;

public abstract class FileTypeConsumer {
  public static final String EXTENSION_DELIMITER = ";";

  public void consume(FileType fileType) {
    consume(fileType, fileType.getDefaultExtension());
  }

  public abstract void consume(FileType fileType, String extensions);
}
