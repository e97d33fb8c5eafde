// Stand-in for the host's AnActionButtonUpdater: plain.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;

public interface AnActionButtonUpdater {
  boolean isEnabled(AnActionEvent e);
}
