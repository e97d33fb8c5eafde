// Stand-in for the host's LocalHistoryAction: plain.
package com.intellij.history;

public class LocalHistoryAction {
  public void finish() {
  }
}
