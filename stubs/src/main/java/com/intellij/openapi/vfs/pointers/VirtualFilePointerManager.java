// Stand-in for the host's maker of file pointers: containers of URLs.
package com.intellij.openapi.vfs.pointers;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VirtualFilePointerManager {
  private static final VirtualFilePointerManager ourInstance = new VirtualFilePointerManager();

  public static VirtualFilePointerManager getInstance() {
    return ourInstance;
  }

  /**
   * The parent is ignored, and the container keeps bare URLs, which, unlike the host's pointers,
   * do not follow a moved file.
   */
  public VirtualFilePointerContainer createContainer(Disposable parent) {
    List<String> urls = new ArrayList<>();
    return new VirtualFilePointerContainer() {
      @Override
      public void add(String url) {
        urls.add(url);
      }

      @Override
      public void add(VirtualFile file) {
        urls.add(file.getUrl());
      }

      @Override
      public void clear() {
        urls.clear();
      }

      @Override
      public String[] getUrls() {
        return urls.toArray(new String[0]);
      }

      @Override
      public VirtualFile[] getFiles() {
        return urls.stream().map(VirtualFileManager.getInstance()::findFileByUrl).filter(Objects::nonNull).toArray(VirtualFile[]::new);
      }
    };
  }
}
