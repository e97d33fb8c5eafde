// Stand-in for the host's UI helpers: a runnable later on the Swing thread while the project is open.
package com.intellij.ui;

import com.intellij.openapi.project.Project;

import javax.swing.SwingUtilities;

public class AppUIUtil {
  public static void invokeLaterIfProjectAlive(final Project project, final Runnable runnable) {
    SwingUtilities.invokeLater(() -> {
      if (!project.isDisposed()) runnable.run();
    });
  }
}
