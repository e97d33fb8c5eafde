// Stand-in for the host's holder of an action (such as a toolbar button).
package com.intellij.openapi.actionSystem;

public interface AnActionHolder {
  AnAction getAction();
}
