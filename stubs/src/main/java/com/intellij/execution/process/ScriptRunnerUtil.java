// Stand-in for the host's script runner: starts the executable (with the script file, if any, and the parameters) in the working directory.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScriptRunnerUtil {
  public static OSProcessHandler execute(String exePath, String workingDirectory, VirtualFile scriptFile, String[] parameters)
    throws ExecutionException {
    List<String> command = new ArrayList<>();
    command.add(exePath);
    if (scriptFile != null) command.add(scriptFile.getPath());
    if (parameters != null) command.addAll(Arrays.asList(parameters));
    ProcessBuilder builder = new ProcessBuilder(command);
    if (workingDirectory != null) builder.directory(new File(workingDirectory));
    try {
      return new OSProcessHandler(builder.start(), String.join(" ", command));
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage(), e);
    }
  }

  /** Ends the process and waits for it at most the given time. */
  public static void terminateProcessHandler(ProcessHandler processHandler, long millisTimeout, String commandLine) {
    if (processHandler.isProcessTerminated()) return;
    processHandler.destroyProcess();
    processHandler.waitFor(millisTimeout);
  }
}
