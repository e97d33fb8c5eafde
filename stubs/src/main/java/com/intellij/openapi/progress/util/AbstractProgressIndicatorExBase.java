// Stand-in for the host's base progress indicator: cancel() marks it cancelled and tells its delegates.
package com.intellij.openapi.progress.util;

import com.intellij.openapi.wm.ex.ProgressIndicatorEx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractProgressIndicatorExBase implements ProgressIndicatorEx {
  private final List<ProgressIndicatorEx> myDelegates = new CopyOnWriteArrayList<>();
  private volatile boolean myCanceled;

  @Override
  public void addStateDelegate(ProgressIndicatorEx delegate) {
    myDelegates.add(delegate);
  }

  @Override
  public void cancel() {
    myCanceled = true;
    for (ProgressIndicatorEx delegate : myDelegates) delegate.cancel();
  }

  @Override
  public boolean isCanceled() {
    return myCanceled;
  }
}
