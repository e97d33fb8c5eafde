// Stand-in for the host's the host's modification counter: plain.
package com.intellij.openapi.util;

public class SimpleModificationTracker implements ModificationTracker {
  private volatile long myCount;

  public long getModificationCount() {
    return myCount;
  }

  public void incModificationCount() {
    myCount++;
  }
}
