// Stand-in for the host's LoadTextUtil: a file's bytes read as UTF-8 text.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;

public class LoadTextUtil {
  public static CharSequence loadText(VirtualFile file) {
    try {
      return com.intellij.openapi.vfs.VfsUtilCore.loadText(file);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
