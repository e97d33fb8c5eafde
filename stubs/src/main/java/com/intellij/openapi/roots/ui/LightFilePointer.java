// Stand-in for the host's light file pointer: the file of its URL, looked up when asked for.
package com.intellij.openapi.roots.ui;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.pointers.VirtualFilePointer;

public class LightFilePointer implements VirtualFilePointer {
  private final String myUrl;

  public LightFilePointer(String url) {
    myUrl = url;
  }

  @Override
  public String getUrl() {
    return myUrl;
  }

  @Override
  public VirtualFile getFile() {
    return VirtualFileManager.getInstance().findFileByUrl(myUrl);
  }
}
