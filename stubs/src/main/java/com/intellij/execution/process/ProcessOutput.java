// Stand-in for the host's captured process output: both streams, exit code and whether the wait timed out.
package com.intellij.execution.process;

public class ProcessOutput {
  private String myStdout;
  private String myStderr;
  private int myExitCode;
  private boolean myTimeout;

  /** An output to be filled while the process runs. */
  public ProcessOutput() {
    this("", "", -1, false);
  }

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

  public java.util.List<String> getStdoutLines() {
    return myStdout.lines().toList();
  }

  /** The output's lines; with excludeEmptyLines, the blank ones left out. */
  public java.util.List<String> getStdoutLines(boolean excludeEmptyLines) {
    return getStdoutLines().stream().filter(line -> !excludeEmptyLines || !line.isBlank()).toList();
  }

  public java.util.List<String> getStderrLines() {
    return myStderr.lines().toList();
  }

  public int getExitCode() {
    return myExitCode;
  }

  public boolean isTimeout() {
    return myTimeout;
  }

  public void appendStdout(String text) {
    myStdout += text;
  }

  public void appendStderr(String text) {
    myStderr += text;
  }

  public void setExitCode(int exitCode) {
    myExitCode = exitCode;
  }

  public void setTimeout() {
    myTimeout = true;
  }
}
