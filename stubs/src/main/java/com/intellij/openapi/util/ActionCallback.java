// Stand-in for the host's action callback: done or rejected once; callbacks run when (or at once if) it settles.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback().setDone();
  public static final ActionCallback REJECTED = new ActionCallback().setRejected();
  private Boolean myDone;
  private final List<Runnable> myOnDone = new ArrayList<>();
  private final List<Runnable> myOnRejected = new ArrayList<>();

  public ActionCallback setDone() {
    return settle(true);
  }

  public ActionCallback setRejected() {
    return settle(false);
  }

  private ActionCallback settle(boolean done) {
    List<Runnable> toRun;
    synchronized (this) {
      if (myDone != null) return this;
      myDone = done;
      toRun = new ArrayList<>(done ? myOnDone : myOnRejected);
      myOnDone.clear();
      myOnRejected.clear();
    }
    toRun.forEach(Runnable::run);
    return this;
  }

  public synchronized boolean isDone() {
    return Boolean.TRUE.equals(myDone);
  }

  public synchronized boolean isRejected() {
    return Boolean.FALSE.equals(myDone);
  }

  public synchronized boolean isProcessed() {
    return myDone != null;
  }

  public ActionCallback doWhenDone(Runnable runnable) {
    synchronized (this) {
      if (myDone == null) {
        myOnDone.add(runnable);
        return this;
      }
    }
    if (myDone) runnable.run();
    return this;
  }

  public ActionCallback doWhenRejected(Runnable runnable) {
    synchronized (this) {
      if (myDone == null) {
        myOnRejected.add(runnable);
        return this;
      }
    }
    if (!myDone) runnable.run();
    return this;
  }

  /** Settles the child as this one settles. */
  public ActionCallback notify(ActionCallback child) {
    doWhenDone(child::setDone);
    return doWhenRejected(child::setRejected);
  }

  /** A callback that is done from the start. */
  public static class Done extends ActionCallback {
    public Done() {
      setDone();
    }
  }
}
