// Stand-in for the host's local history: keeps none, its actions are plain.
package com.intellij.history;

public class LocalHistory {
  private static final LocalHistory ourInstance = new LocalHistory();

  public static LocalHistory getInstance() {
    return ourInstance;
  }

  public LocalHistoryAction startAction(String name) {
    return new LocalHistoryAction();
  }
}
