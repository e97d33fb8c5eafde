// Stand-in for the host's Alarm: requests run after their delay on a timer thread (the Swing thread for SWING_THREAD alarms).
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;

import java.util.ArrayList;
import java.util.List;

public class Alarm implements Disposable {
  public enum ThreadToUse {
    SWING_THREAD, POOLED_THREAD
  }

  private final ThreadToUse myThreadToUse;
  private final List<java.util.TimerTask> myRequests = new ArrayList<>();
  private java.util.Timer myTimer = new java.util.Timer("alarm", true);

  public Alarm() {
    this(ThreadToUse.SWING_THREAD);
  }

  public void addRequest(Runnable request, int delayMillis) {
    addRequest(request, delayMillis, null);
  }

  /** An alarm disposed with its parent. */
  public Alarm(ThreadToUse threadToUse, Disposable parentDisposable) {
    this(threadToUse);
    com.intellij.openapi.util.Disposer.register(parentDisposable, this);
  }

  /** A Swing-thread alarm disposed with its parent. */
  public Alarm(Disposable parentDisposable) {
    this(ThreadToUse.SWING_THREAD, parentDisposable);
  }

  public Alarm(ThreadToUse threadToUse) {
    myThreadToUse = threadToUse;
  }

  public synchronized void addRequest(Runnable request, int delayMillis, ModalityState modalityState) {
    if (myTimer == null) return;
    java.util.TimerTask task = new java.util.TimerTask() {
      @Override
      public void run() {
        synchronized (Alarm.this) {
          myRequests.remove(this);
        }
        if (myThreadToUse == ThreadToUse.SWING_THREAD) javax.swing.SwingUtilities.invokeLater(request);
        else request.run();
      }
    };
    myRequests.add(task);
    myTimer.schedule(task, Math.max(0, delayMillis));
  }

  public synchronized int cancelAllRequests() {
    int count = myRequests.size();
    for (java.util.TimerTask task : myRequests) task.cancel();
    myRequests.clear();
    return count;
  }

  @Override
  public synchronized void dispose() {
    cancelAllRequests();
    if (myTimer != null) myTimer.cancel();
    myTimer = null;
  }
}
