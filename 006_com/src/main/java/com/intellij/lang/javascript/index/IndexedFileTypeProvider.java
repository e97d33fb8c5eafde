package com.intellij.lang.javascript.index;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;

/**
 * Names file types, beside the JavaScript ones, whose files the JavaScript index reads.
 */
public interface IndexedFileTypeProvider {
  ExtensionPointName<IndexedFileTypeProvider> EP_NAME = ExtensionPointName.create("com.intellij.javascript.indexedFileTypeProvider");

  FileType[] getFileTypesToIndex();
}
