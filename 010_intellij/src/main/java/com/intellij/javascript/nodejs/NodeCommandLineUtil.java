package com.intellij.javascript.nodejs;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;

import org.jetbrains.annotations.NotNull;

/**
 * Runs Node.js command lines.
 */
public class NodeCommandLineUtil {
  private NodeCommandLineUtil() {
  }

  /** Makes Node.js wait for a debugger on the port before it runs the script; a port of 0 or less adds nothing. */
  public static void addDebugParameters(@NotNull GeneralCommandLine commandLine, int debugPort) {
    if (debugPort > 0) commandLine.addParameter("--inspect-brk=" + debugPort);
  }

  /** Runs the command line to its end and returns its output; after the timeout the process is ended and the output says so. */
  @NotNull
  public static ProcessOutput execute(@NotNull GeneralCommandLine commandLine, int timeoutInMilliseconds) throws ExecutionException {
    return new CapturingProcessHandler(commandLine).runProcess(timeoutInMilliseconds);
  }
}
