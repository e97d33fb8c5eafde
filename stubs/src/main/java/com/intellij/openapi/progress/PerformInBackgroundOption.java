// Stand-in for the host's "run in background" choice.
package com.intellij.openapi.progress;

public interface PerformInBackgroundOption {
  default boolean shouldStartInBackground() {
    return true;
  }

  default void processSentToBackground() {
  }
}
