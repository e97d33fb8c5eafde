// Stand-in for the host's AnActionButton: an action with a text and icon, shown on a toolbar; plain.
package com.intellij.ui;

public abstract class AnActionButton extends com.intellij.openapi.actionSystem.AnAction {
  protected AnActionButton() {
  }

  protected AnActionButton(String text, javax.swing.Icon icon) {
    super(text, null, icon);
  }

  protected AnActionButton(String text, String description, javax.swing.Icon icon) {
    super(text, description, icon);
  }

  public void updateButton(com.intellij.openapi.actionSystem.AnActionEvent e) {
  }

  @Override
  public void update(com.intellij.openapi.actionSystem.AnActionEvent e) {
    updateButton(e);
  }

  public com.intellij.ui.awt.RelativePoint getPreferredPopupPoint() {
    return null;
  }
}
