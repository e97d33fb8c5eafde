// Stand-in for the host's adapter from batches of file system changes to a file listener: a content change is told as such.
package com.intellij.openapi.vfs.impl;

import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;

public class BulkVirtualFileListenerAdapter implements com.intellij.openapi.vfs.newvfs.BulkFileListener {
  private final VirtualFileListener myListener;

  public BulkVirtualFileListenerAdapter(VirtualFileListener listener) {
    myListener = listener;
  }

  @Override
  public void after(java.util.List<? extends VFileEvent> events) {
    for (VFileEvent event : events) fireAfter(myListener, event);
  }

  public static void fireAfter(VirtualFileListener listener, VFileEvent event) {
    if (event instanceof VFileContentChangeEvent) listener.contentsChanged(new VirtualFileEvent(event.getFile()));
  }
}
