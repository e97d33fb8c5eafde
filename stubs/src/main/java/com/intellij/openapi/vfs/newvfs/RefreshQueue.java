// Stand-in for the host's queue of file system refreshes: the stand-in's files are read from disk as asked, so there is nothing to refresh; the finish runnable runs.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.vfs.VirtualFile;

public class RefreshQueue {
  private static final RefreshQueue ourInstance = new RefreshQueue();

  public static RefreshQueue getInstance() {
    return ourInstance;
  }

  public void refresh(boolean async, boolean recursive, Runnable finishRunnable, VirtualFile... files) {
    refresh(async, recursive, finishRunnable, (ModalityState)null, files);
  }

  public void refresh(boolean async, boolean recursive, Runnable finishRunnable, ModalityState state, VirtualFile... files) {
    if (finishRunnable != null) finishRunnable.run();
  }

  public void refresh(boolean async, boolean recursive, Runnable finishRunnable, java.util.Collection<? extends VirtualFile> files) {
    refresh(async, recursive, finishRunnable, files.toArray(VirtualFile.EMPTY_ARRAY));
  }
}
