// Stand-in for the host's close button of a tool window tab: subclasses say what closing does.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;

public abstract class CloseTabToolbarAction extends AnAction {
  public CloseTabToolbarAction() {
    super("Close");
  }
}
