// Stand-in for the host's AnActionButton: plain.
package com.intellij.ui;

public abstract class AnActionButton {

  public com.intellij.ui.awt.RelativePoint getPreferredPopupPoint() {
    return null;
  }
}
