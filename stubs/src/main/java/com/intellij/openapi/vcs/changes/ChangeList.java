// Stand-in for the host's VCS change list: the contract only.
package com.intellij.openapi.vcs.changes;

import java.util.Collection;

public interface ChangeList {
  Collection<Change> getChanges();

  String getName();

  String getComment();
}
