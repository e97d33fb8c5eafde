// Stand-in for the host's system facts, read from the JVM.
package com.intellij.openapi.util;

public class SystemInfo {
  public static final boolean is32Bit = "32".equals(System.getProperty("sun.arch.data.model"));
  public static final boolean isWindows = System.getProperty("os.name", "").toLowerCase().startsWith("windows");
  public static final boolean isMac = System.getProperty("os.name", "").toLowerCase().startsWith("mac");
  public static final boolean isLinux = System.getProperty("os.name", "").toLowerCase().startsWith("linux");
  public static final boolean isUnix = !isWindows;
  public static final boolean isFileSystemCaseSensitive = !isWindows && !isMac;
}
