// Stand-in for the host's product edition queries: this host is no edition, so each answers false.
package com.intellij.util;

public final class PlatformUtils {
  private PlatformUtils() {
  }

  public static boolean isDataGrip() {
    return false;
  }

  public static boolean isIdeaUltimate() {
    return false;
  }
}
