// Stand-in for the host's list of file pointers: the URLs added; their files found through the file manager.
package com.intellij.openapi.vfs.pointers;

import com.intellij.openapi.vfs.VirtualFile;

public interface VirtualFilePointerContainer {
  void add(String url);

  void add(VirtualFile file);

  void clear();

  String[] getUrls();

  VirtualFile[] getFiles();
}
