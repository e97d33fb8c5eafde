// Stand-in for the host's VCS settings: the standard confirmations.
package com.intellij.openapi.vcs;

public class VcsConfiguration {
  public enum StandardConfirmation {
    ADD, REMOVE
  }
}
