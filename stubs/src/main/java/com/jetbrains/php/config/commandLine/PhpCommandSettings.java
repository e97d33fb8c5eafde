// Stand-in for the PHP plug-in's PHP command: the interpreter, its arguments (the script first), environment and working folder, made into a command line.
package com.jetbrains.php.config.commandLine;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers the interpreter path, ordered arguments, environment (a repeated name keeps its last
 * value) and an optional working folder, and builds a GeneralCommandLine from them.
 */
public class PhpCommandSettings {
  private final String myInterpreterPath;
  private final PhpSdkAdditionalData myAdditionalData;
  private final List<String> myArguments = new ArrayList<>();
  private final Map<String, String> myEnvs = new LinkedHashMap<>();
  private String myWorkingDirectory;

  public PhpCommandSettings(String interpreterPath, PhpSdkAdditionalData additionalData) {
    myInterpreterPath = interpreterPath;
    myAdditionalData = additionalData;
  }

  public PhpSdkAdditionalData getAdditionalData() {
    return myAdditionalData;
  }

  public void addArgument(String argument) {
    myArguments.add(argument);
  }

  public void addArguments(List<String> arguments) {
    myArguments.addAll(arguments);
  }

  public void addEnv(String name, String value) {
    myEnvs.put(name, value);
  }

  public void addEnvs(Map<String, String> envs) {
    myEnvs.putAll(envs);
  }

  public void setWorkingDir(String workingDirectory) {
    myWorkingDirectory = workingDirectory;
  }

  public GeneralCommandLine createGeneralCommandLine() {
    GeneralCommandLine commandLine = new GeneralCommandLine(myInterpreterPath);
    commandLine.addParameters(myArguments);
    commandLine.getEnvironment().putAll(myEnvs);
    if (myWorkingDirectory != null) commandLine.withWorkDirectory(myWorkingDirectory);
    return commandLine;
  }
}
