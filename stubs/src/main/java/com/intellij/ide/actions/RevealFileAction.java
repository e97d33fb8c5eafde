// Stand-in for the host's reveal-in-file-manager action: plain, no file manager is opened.
package com.intellij.ide.actions;

import java.io.File;

public class RevealFileAction {
  public static void openFile(File file) {
  }

  public static void openDirectory(File directory) {
  }
}
