// Stand-in for the host's parameters of a Java process: its VM and program parameter lists.
package com.intellij.execution.configurations;

public class SimpleJavaParameters {
  private final ParametersList myVMParameters = new ParametersList();
  private final ParametersList myProgramParameters = new ParametersList();

  public ParametersList getVMParametersList() {
    return myVMParameters;
  }

  public ParametersList getProgramParametersList() {
    return myProgramParameters;
  }
}
