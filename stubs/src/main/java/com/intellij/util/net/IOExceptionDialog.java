// Stand-in for the host's dialog offering to retry a failed download: no user answers, so no retry.
package com.intellij.util.net;

public class IOExceptionDialog {
  public static boolean showErrorDialog(String title, String text) {
    return false;
  }
}
