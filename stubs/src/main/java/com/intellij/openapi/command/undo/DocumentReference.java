// Stand-in for the host's reference to a document for undo: the file it stands for.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.vfs.VirtualFile;

public interface DocumentReference {
  VirtualFile getFile();
}
