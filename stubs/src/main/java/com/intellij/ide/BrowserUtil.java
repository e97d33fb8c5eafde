// Stand-in for the host's browser launcher: nothing is opened.
package com.intellij.ide;

public class BrowserUtil {
  public static void browse(String url) {
  }

  public static boolean isOpenCommandSupportArgs() {
    return false;
  }
}
