// Stand-in for the host's reparse of files: the stand-in's files are parsed when read, so there is nothing to redo.
package com.intellij.util;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

public class FileContentUtilCore {
  public static void reparseFiles(Collection<? extends VirtualFile> files) {
  }
}
