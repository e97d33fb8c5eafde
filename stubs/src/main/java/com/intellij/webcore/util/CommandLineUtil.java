// Stand-in for the web-core command line helpers: the given variables are added to the command line's environment (the parent's is always passed on).
package com.intellij.webcore.util;

import com.intellij.execution.configurations.GeneralCommandLine;

import java.util.Map;

public class CommandLineUtil {
  private CommandLineUtil() {
  }

  public static void configureEnvironment(GeneralCommandLine commandLine, boolean passParentEnvironment, Map<String, String> environment) {
    for (Map.Entry<String, String> e : environment.entrySet()) commandLine.withEnvironment(e.getKey(), e.getValue());
  }
}
