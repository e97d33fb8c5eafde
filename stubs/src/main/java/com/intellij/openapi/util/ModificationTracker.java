// Stand-in for the host's modification counter.
package com.intellij.openapi.util;

public interface ModificationTracker {
  long getModificationCount();
}
