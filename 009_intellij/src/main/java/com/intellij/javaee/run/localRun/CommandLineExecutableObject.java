/*
 * Runs a fixed argument array as a process and describes it for the user, either by an explicit
 * text or by the arguments joined with spaces.
 */
package com.intellij.javaee.run.localRun;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A script run as a command line (the script, then its parameters), shown by its text or else by the command line.
 */
public class CommandLineExecutableObject implements ExecutableObject {
  private final String[] myParameters;
  private final String myDisplayString;

  public CommandLineExecutableObject(String[] parameters, @Nullable String displayString) {
    myParameters = parameters;
    myDisplayString = displayString;
  }

  public String getDisplayString() {
    // For {"bin/startup.sh", "-debug"} and no display string, this gives "bin/startup.sh -debug".
    return myDisplayString != null ? myDisplayString : String.join(" ", myParameters);
  }

  public OSProcessHandler createProcessHandler(String workingDirectory, Map<String, String> envVariables) throws ExecutionException {
    GeneralCommandLine commandLine = new GeneralCommandLine(myParameters);
    // A null working directory keeps the command line's default. The given variables are added on
    // top of its environment, overriding equal keys.
    if (workingDirectory != null) commandLine.setWorkDirectory(workingDirectory);
    commandLine.getEnvironment().putAll(envVariables);
    return new OSProcessHandler(commandLine);
  }
}
