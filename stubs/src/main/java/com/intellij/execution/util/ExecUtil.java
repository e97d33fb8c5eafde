// Stand-in for the host's process execution helpers: runs the command line to its end and captures its output.
package com.intellij.execution.util;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;

public class ExecUtil {
  public static ProcessOutput execAndGetOutput(GeneralCommandLine commandLine) throws ExecutionException {
    return new CapturingProcessHandler(commandLine).runProcess();
  }

  public static String getOsascriptPath() {
    return "/usr/bin/osascript";
  }
}
