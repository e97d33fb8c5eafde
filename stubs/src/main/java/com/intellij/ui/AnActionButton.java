// Stand-in for the host's AnActionButton: an action with a text and icon, shown on a toolbar; plain.
package com.intellij.ui;

public abstract class AnActionButton extends com.intellij.openapi.actionSystem.AnAction {
  protected AnActionButton() {
  }

  protected AnActionButton(String text, javax.swing.Icon icon) {
    super(text, null, icon);
  }

  public com.intellij.ui.awt.RelativePoint getPreferredPopupPoint() {
    return null;
  }
}
