// Stand-in for the host's placeholder action that holds the shortcuts of an action id: plain.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;

public class EmptyAction extends AnAction {
  public EmptyAction() {
  }

  /** Gives the action the shortcuts of the action registered under the id, within the component: plain. */
  public static void setupAction(AnAction action, String id, JComponent component) {
  }

  public void actionPerformed(AnActionEvent e) {
  }
}
