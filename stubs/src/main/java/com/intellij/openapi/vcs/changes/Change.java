// Stand-in for the host's VCS change of a file: its revisions before and after and its status, as given.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FileStatus;

public class Change {
  private final ContentRevision myBefore;
  private final ContentRevision myAfter;
  private final FileStatus myStatus;

  public Change(ContentRevision beforeRevision, ContentRevision afterRevision, FileStatus fileStatus) {
    myBefore = beforeRevision;
    myAfter = afterRevision;
    myStatus = fileStatus;
  }

  public ContentRevision getBeforeRevision() {
    return myBefore;
  }

  public ContentRevision getAfterRevision() {
    return myAfter;
  }

  public FileStatus getFileStatus() {
    return myStatus;
  }
}
