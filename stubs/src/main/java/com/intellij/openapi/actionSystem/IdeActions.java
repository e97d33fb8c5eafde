// Stand-in for the host's action ids.
package com.intellij.openapi.actionSystem;

public class IdeActions {
  public static final String ACTION_SYNCHRONIZE = "Synchronize";
  public static final String ACTION_CODE_COMPLETION = "CodeCompletion";
}
