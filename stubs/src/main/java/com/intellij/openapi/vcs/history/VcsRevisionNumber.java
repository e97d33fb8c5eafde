// Stand-in for the host's VCS revision number: text; NULL is the empty one.
package com.intellij.openapi.vcs.history;

public interface VcsRevisionNumber {
  VcsRevisionNumber NULL = () -> "";

  String asString();
}
