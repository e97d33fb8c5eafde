// Stand-in for the host's frame focus tracker: keeps the listeners and tells them when the frame is said to lose or gain focus (the stand-in has
// no frame, so only a caller does).
package com.intellij.ide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameStateManager {
  private static final FrameStateManager ourInstance = new FrameStateManager();
  private final List<FrameStateListener> myListeners = new CopyOnWriteArrayList<>();

  public static FrameStateManager getInstance() {
    return ourInstance;
  }

  public void addListener(FrameStateListener listener) {
    myListeners.add(listener);
  }

  public void fireDeactivationEvent() {
    for (FrameStateListener listener : myListeners) listener.onFrameDeactivated();
  }
}
