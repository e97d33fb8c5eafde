// Stand-in for the host's CommandLineBuilder: plain.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

public class CommandLineBuilder {
  public static GeneralCommandLine createFromJavaParameters(JavaParameters parameters) throws ExecutionException {
    GeneralCommandLine result = new GeneralCommandLine();
    java.util.List<String> command = parameters.toCommandLine();
    result.setExePath(command.get(0));
    result.addParameters(command.subList(1, command.size()));
    return result;
  }
}
