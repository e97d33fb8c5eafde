// Stand-in for the host's locale settings of processes on macOS: plain (no locale is set).
package com.intellij.execution.configurations;

public class EncodingEnvironmentUtil {
  public static void setLocaleEnvironmentIfMac(GeneralCommandLine commandLine) {
  }
}
