// Stand-in for the host's listener of a modification tracker's count: the contract only.
package com.intellij.openapi.util;

import java.util.EventListener;

public interface ModificationTrackerListener<T> extends EventListener {
  void modificationCountChanged(T modificationTracker);
}
