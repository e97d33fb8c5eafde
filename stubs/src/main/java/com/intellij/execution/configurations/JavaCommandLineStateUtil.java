// Stand-in for the host's process start: starts the command line as a local process.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;

public class JavaCommandLineStateUtil {
  public static OSProcessHandler startProcess(GeneralCommandLine commandLine) throws ExecutionException {
    return new OSProcessHandler(commandLine.createProcess(), commandLine.getCommandLineString());
  }
}
