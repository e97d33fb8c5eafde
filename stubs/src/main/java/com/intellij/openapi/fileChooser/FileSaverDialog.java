// Stand-in for the host's save dialog: the choice of a file to save to.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWrapper;

public interface FileSaverDialog {
  VirtualFileWrapper save(VirtualFile baseDir, String filename);
}
