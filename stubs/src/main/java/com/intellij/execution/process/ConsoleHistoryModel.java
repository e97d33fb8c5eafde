// Stand-in for the host's console history: its entries, each once, the latest last.
package com.intellij.execution.process;

public class ConsoleHistoryModel {
  private final java.util.List<String> myHistory = new java.util.ArrayList<>();

  public synchronized void addToHistory(String statement) {
    myHistory.remove(statement);
    myHistory.add(statement);
  }

  /** The entries, the latest last. */
  public synchronized java.util.List<String> getHistory() {
    return new java.util.ArrayList<>(myHistory);
  }
}
