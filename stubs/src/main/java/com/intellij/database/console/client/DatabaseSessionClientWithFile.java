// Stand-in for the database plug-in's session client bound to a file: the file.
package com.intellij.database.console.client;

import com.intellij.openapi.vfs.VirtualFile;

public interface DatabaseSessionClientWithFile extends DatabaseSessionClient {
  VirtualFile getVirtualFile();
}
