// Stand-in for the host's separator between the actions of a group: an action that does nothing.
package com.intellij.openapi.actionSystem;

public class Separator extends AnAction {
  private static final Separator ourInstance = new Separator();

  public static Separator getInstance() {
    return ourInstance;
  }

  public static Separator create() {
    return ourInstance;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
