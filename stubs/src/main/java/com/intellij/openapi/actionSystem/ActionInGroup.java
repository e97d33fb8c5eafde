// Stand-in for the host's action as added to a group: can be marked secondary (plain).
package com.intellij.openapi.actionSystem;

public class ActionInGroup {
  public ActionInGroup setAsSecondary(boolean isSecondary) {
    return this;
  }
}
