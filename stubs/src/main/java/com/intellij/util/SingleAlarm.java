// Stand-in for the host's single-task alarm: each request cancels the pending one and runs the task after the delay.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

public class SingleAlarm extends Alarm {
  private final Runnable myTask;
  private final int myDelay;

  public SingleAlarm(Runnable task, int delay) {
    this(task, delay, ThreadToUse.SWING_THREAD, null);
  }

  public SingleAlarm(Runnable task, int delay, Disposable parentDisposable) {
    this(task, delay, ThreadToUse.SWING_THREAD, parentDisposable);
  }

  public SingleAlarm(Runnable task, int delay, ThreadToUse threadToUse, Disposable parentDisposable) {
    super(threadToUse);
    myTask = task;
    myDelay = delay;
    if (parentDisposable != null) Disposer.register(parentDisposable, this);
  }

  public void cancelAndRequest() {
    cancelAllRequests();
    addRequest(myTask, myDelay);
  }
}
