// Stand-in for the host's listener of the IDE frame gaining and losing focus: empty defaults.
package com.intellij.ide;

public interface FrameStateListener {
  default void onFrameDeactivated() {
  }

  default void onFrameActivated() {
  }

  class Adapter implements FrameStateListener {
  }
}
