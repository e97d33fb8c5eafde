// Stand-in for the host's extended tool window: also keeps its title bar actions.
package com.intellij.openapi.wm.ex;

public class ToolWindowEx extends com.intellij.openapi.wm.ToolWindow {
  private com.intellij.openapi.actionSystem.AnAction[] myTitleActions = new com.intellij.openapi.actionSystem.AnAction[0];

  public ToolWindowEx(String id, com.intellij.openapi.wm.ToolWindowAnchor anchor) {
    super(id, anchor);
  }

  public void setUseLastFocusedOnActivation(boolean focus) {
  }

  public void setTitleActions(com.intellij.openapi.actionSystem.AnAction... actions) {
    myTitleActions = actions;
  }

  public com.intellij.openapi.actionSystem.AnAction[] getTitleActions() {
    return myTitleActions;
  }
}
