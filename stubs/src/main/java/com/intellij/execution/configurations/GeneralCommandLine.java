// Stand-in for the host's command line: an executable, parameters, a working directory and added environment variables (with or without the
// parent's), started as a process.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeneralCommandLine {
  private String myExePath;
  private final ParametersList myParametersList = new ParametersList();
  private final List<String> myParameters = myParametersList.getList();
  private File myWorkDirectory;
  private final java.util.Map<String, String> myEnvironment = new java.util.LinkedHashMap<>();

  public GeneralCommandLine() {
  }

  /** The executable, then its parameters. */
  public GeneralCommandLine(String... command) {
    if (command.length > 0) myExePath = command[0];
    for (int i = 1; i < command.length; i++) myParameters.add(command[i]);
  }

  public void setExePath(String exePath) {
    myExePath = exePath;
  }

  public String getExePath() {
    return myExePath;
  }

  public GeneralCommandLine withEnvironment(String name, String value) {
    myEnvironment.put(name, value);
    return this;
  }

  public GeneralCommandLine withWorkDirectory(String path) {
    setWorkDirectory(path);
    return this;
  }

  public ParametersList getParametersList() {
    return myParametersList;
  }

  /** The variables added to the process's environment; the map can be changed. */
  public java.util.Map<String, String> getEnvironment() {
    return myEnvironment;
  }

  private boolean myPassParentEnvironment = true;
  private boolean myRedirectErrorStream;

  /** Where the parent's environment comes from: the stand-in passes the JVM's own in either case. */
  public enum ParentEnvironmentType {
    NONE, SYSTEM, CONSOLE
  }

  public GeneralCommandLine withParentEnvironmentType(ParentEnvironmentType type) {
    myPassParentEnvironment = type != ParentEnvironmentType.NONE;
    return this;
  }

  public GeneralCommandLine withCharset(java.nio.charset.Charset charset) {
    setCharset(charset);
    return this;
  }

  public void setPassParentEnvironment(boolean passParentEnvironment) {
    myPassParentEnvironment = passParentEnvironment;
  }

  public void setPassParentEnvs(boolean passParentEnvs) {
    setPassParentEnvironment(passParentEnvs);
  }

  /** Adds the variables to the process's environment. */
  public void setEnvParams(java.util.Map<String, String> envParams) {
    myEnvironment.putAll(envParams);
  }

  /** Whether the process's error output goes into its standard output. */
  public void setRedirectErrorStream(boolean redirectErrorStream) {
    myRedirectErrorStream = redirectErrorStream;
  }

  public File getWorkDirectory() {
    return myWorkDirectory;
  }

  public void addParameter(String parameter) {
    myParameters.add(parameter);
  }

  public void addParameters(List<String> parameters) {
    myParameters.addAll(parameters);
  }

  private java.nio.charset.Charset myCharset = java.nio.charset.Charset.defaultCharset();

  public void setCharset(java.nio.charset.Charset charset) {
    myCharset = charset;
  }

  public java.nio.charset.Charset getCharset() {
    return myCharset;
  }

  public boolean isPassParentEnvironment() {
    return myPassParentEnvironment;
  }

  public void setWorkDirectory(File directory) {
    setWorkDirectory(directory == null ? null : directory.getPath());
  }

  public void setWorkDirectory(String path) {
    myWorkDirectory = path == null ? null : new File(path);
  }

  public List<String> getCommandLineList() {
    List<String> result = new ArrayList<>();
    result.add(myExePath);
    result.addAll(myParameters);
    return result;
  }

  public String getCommandLineString() {
    // Joins with bare spaces, so a parameter that holds a space is shown unquoted; the IDE's
    // command line quotes such parameters.
    return String.join(" ", getCommandLineList());
  }

  public Process createProcess() throws ExecutionException {
    try {
      // A missing working directory shows up only as the IOException from ProcessBuilder.start,
      // wrapped below; the IDE's command line checks the directory first and throws its own
      // ExecutionException.
      ProcessBuilder builder = new ProcessBuilder(getCommandLineList()).directory(myWorkDirectory).redirectErrorStream(myRedirectErrorStream);
      if (!myPassParentEnvironment) builder.environment().clear();
      builder.environment().putAll(myEnvironment);
      return builder.start();
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage(), e);
    }
  }

  public GeneralCommandLine withEnvironment(java.util.Map<String, String> environment) {
    if (environment != null) getEnvironment().putAll(environment);
    return this;
  }
}
