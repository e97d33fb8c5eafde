// Stand-in for the host's wait for a progress dialog to appear: there is none, so it returns at once.
package com.intellij.util;

import com.intellij.openapi.progress.ProgressIndicator;

public class WaitForProgressToShow {
  public static void execute(ProgressIndicator progressIndicator) {
  }
}
