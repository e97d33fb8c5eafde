// Stand-in for the host's "show in files" action: opens a file with the desktop's application for it.
package com.intellij.ide.actions;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class ShowFilePathAction {
  public static void openFile(File file) {
    try {
      if (Desktop.isDesktopSupported()) Desktop.getDesktop().open(file);
    }
    catch (IOException ignored) {
    }
  }
}
