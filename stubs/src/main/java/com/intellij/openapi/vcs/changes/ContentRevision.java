// Stand-in for the host's VCS content revision: the contract only.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;

public interface ContentRevision {
  FilePath getFile();

  VcsRevisionNumber getRevisionNumber();
}
