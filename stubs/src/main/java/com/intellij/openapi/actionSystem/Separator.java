// Stand-in for the host's separator between the actions of a group: an action that does nothing.
package com.intellij.openapi.actionSystem;

public class Separator extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
