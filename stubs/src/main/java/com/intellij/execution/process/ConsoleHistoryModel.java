// Stand-in for the host's console history: plain.
package com.intellij.execution.process;

public class ConsoleHistoryModel {
  public void addToHistory(String statement) {
  }
}
