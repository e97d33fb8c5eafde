// Stand-in for the host's action that opens the help topic: there is no help viewer, so performing it does nothing.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ContextHelpAction extends AnAction {
  private final String myHelpId;

  public ContextHelpAction(String helpId) {
    super("Help");
    myHelpId = helpId;
  }

  public String getHelpId() {
    return myHelpId;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
