// Stand-in for the host's CommandLineBuilder: the Java parameters' command line, in their working directory.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

public class CommandLineBuilder {
  public static GeneralCommandLine createFromJavaParameters(JavaParameters parameters) throws ExecutionException {
    GeneralCommandLine result = new GeneralCommandLine();
    java.util.List<String> command = parameters.toCommandLine();
    result.setExePath(command.get(0));
    result.addParameters(command.subList(1, command.size()));
    if (parameters.getWorkingDirectory() != null) result.withWorkDirectory(parameters.getWorkingDirectory());
    return result;
  }
}
