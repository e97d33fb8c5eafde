// Stand-in for the host's action callback: done callbacks run when (or at once if) it is done.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback().setDone();
  private boolean myDone;
  private final List<Runnable> myOnDone = new ArrayList<>();

  public ActionCallback setDone() {
    List<Runnable> toRun;
    synchronized (this) {
      myDone = true;
      toRun = new ArrayList<>(myOnDone);
      myOnDone.clear();
    }
    toRun.forEach(Runnable::run);
    return this;
  }

  public synchronized boolean isDone() {
    return myDone;
  }

  public ActionCallback doWhenDone(Runnable runnable) {
    synchronized (this) {
      if (!myDone) {
        myOnDone.add(runnable);
        return this;
      }
    }
    runnable.run();
    return this;
  }

  /** A callback that is done from the start. */
  public static class Done extends ActionCallback {
    public Done() {
      setDone();
    }
  }
}
