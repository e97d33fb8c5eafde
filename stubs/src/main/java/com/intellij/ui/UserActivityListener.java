// Stand-in for the host's user activity listener.
package com.intellij.ui;

public interface UserActivityListener {
  void stateChanged();
}
