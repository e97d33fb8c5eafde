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

  /** As execute, the process reading its output in the charset. */
  public static OSProcessHandler execute(String exePath, String workingDirectory, VirtualFile scriptFile, String[] parameters,
                                         java.nio.charset.Charset charset) throws ExecutionException {
    GeneralCommandLine commandLine = new GeneralCommandLine(exePath).withWorkDirectory(workingDirectory).withCharset(charset);
    if (scriptFile != null) commandLine.addParameter(scriptFile.getPath());
    if (parameters != null) commandLine.addParameters(Arrays.asList(parameters));
    return new OSProcessHandler(commandLine);
  }

  /** Collects a process's output: the text of the types the filter takes, and all of it. */
  public static class ScriptOutput extends ProcessAdapter {
    private final com.intellij.openapi.util.Condition<com.intellij.openapi.util.Key> myFilter;
    private final StringBuilder myFilteredOutput = new StringBuilder();
    private final StringBuilder myDescriptiveOutput = new StringBuilder();

    public ScriptOutput(com.intellij.openapi.util.Condition<com.intellij.openapi.util.Key> filter) {
      myFilter = filter;
    }

    @Override
    public synchronized void onTextAvailable(ProcessEvent event, com.intellij.openapi.util.Key outputType) {
      if (myFilter.value(outputType)) myFilteredOutput.append(event.getText());
      myDescriptiveOutput.append(event.getText());
    }

    public synchronized String getFilteredOutput() {
      return myFilteredOutput.toString();
    }

    public synchronized String getDescriptiveOutput() {
      return myDescriptiveOutput.toString();
    }

    /** The filtered output's lines. */
    public synchronized String[] getOutputToParseArray() {
      return com.intellij.openapi.util.text.StringUtil.splitByLines(myFilteredOutput.toString());
    }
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
