// Stand-in for the host's LogFileOptions: plain.
package com.intellij.execution.configurations;

public class LogFileOptions {
  private final String myPathPattern;

  public LogFileOptions(String pathPattern) {
    myPathPattern = pathPattern;
  }

  public String getPathPattern() {
    return myPathPattern;
  }
}
