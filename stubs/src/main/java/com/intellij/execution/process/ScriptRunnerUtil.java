// Stand-in for the host's script runner: starts the executable (with the script file, if any, and the parameters) in the working directory.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Arrays;

public class ScriptRunnerUtil {
  public static OSProcessHandler execute(String exePath, String workingDirectory, VirtualFile scriptFile, String[] parameters)
    throws ExecutionException {
    GeneralCommandLine commandLine = new GeneralCommandLine(exePath).withWorkDirectory(workingDirectory);
    if (scriptFile != null) commandLine.addParameter(scriptFile.getPath());
    if (parameters != null) commandLine.addParameters(Arrays.asList(parameters));
    return new OSProcessHandler(commandLine);
  }

  /** Runs the command to its end and gives what it printed on its standard output. */
  public static String getProcessOutput(GeneralCommandLine commandLine) throws ExecutionException {
    return new CapturingProcessHandler(commandLine).runProcess().getStdout();
  }

  /** Ends the process and waits for it at most the given time. */
  public static void terminateProcessHandler(ProcessHandler processHandler, long millisTimeout, String commandLine) {
    if (processHandler.isProcessTerminated()) return;
    processHandler.destroyProcess();
    processHandler.waitFor(millisTimeout);
  }
}
