// Stand-in for the host's VCS confirmation setting: asks.
package com.intellij.openapi.vcs;

public class VcsShowConfirmationOption {
  public enum Value {
    SHOW_CONFIRMATION, DO_NOTHING_SILENTLY, DO_ACTION_SILENTLY
  }

  public Value getValue() {
    return Value.SHOW_CONFIRMATION;
  }
}
