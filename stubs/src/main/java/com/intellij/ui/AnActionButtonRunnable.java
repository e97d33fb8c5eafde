// Stand-in for the host's AnActionButtonRunnable: plain.
package com.intellij.ui;

public interface AnActionButtonRunnable {
  void run(AnActionButton button);
}
