// Stand-in for the host's virtual file pointer: a URL and the file it names.
package com.intellij.openapi.vfs.pointers;

import com.intellij.openapi.vfs.VirtualFile;

public interface VirtualFilePointer {
  String getUrl();

  VirtualFile getFile();
}
