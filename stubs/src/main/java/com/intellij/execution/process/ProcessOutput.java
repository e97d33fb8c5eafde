// Stand-in for the host's captured process output: both streams, exit code and whether the wait timed out.
package com.intellij.execution.process;

public class ProcessOutput {
  private final String myStdout;
  private final String myStderr;
  private final int myExitCode;
  private final boolean myTimeout;

  public ProcessOutput(String stdout, String stderr, int exitCode, boolean timeout) {
    myStdout = stdout;
    myStderr = stderr;
    myExitCode = exitCode;
    myTimeout = timeout;
  }

  public String getStdout() {
    return myStdout;
  }

  public String getStderr() {
    return myStderr;
  }

  public int getExitCode() {
    return myExitCode;
  }

  public boolean isTimeout() {
    return myTimeout;
  }
}
