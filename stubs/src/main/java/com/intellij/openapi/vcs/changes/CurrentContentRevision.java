// Stand-in for the host's revision of a file as it is now: its path and the file at the path.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;
import com.intellij.openapi.vfs.VirtualFile;

public class CurrentContentRevision implements ContentRevision {
  protected FilePath myFile;

  public CurrentContentRevision(FilePath file) {
    myFile = file;
  }

  public VirtualFile getVirtualFile() {
    return com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(myFile.getPath());
  }

  @Override
  public FilePath getFile() {
    return myFile;
  }

  @Override
  public VcsRevisionNumber getRevisionNumber() {
    return VcsRevisionNumber.NULL;
  }
}
