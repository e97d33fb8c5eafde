// Stand-in for the host's merging update queue: updates wait the merging time span (an equal update replaces the one waiting), then run
// in priority order on a timer thread; flush runs the waiting ones at once.
package com.intellij.util.ui.update;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MergingUpdateQueue implements Disposable {
  private final int myMergingTimeSpan;
  private final Map<Update, Update> myWaiting = new LinkedHashMap<>();
  private final Timer myTimer;
  private boolean myDisposed;

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, javax.swing.JComponent modalityStateComponent) {
    myMergingTimeSpan = mergingTimeSpan;
    myTimer = new Timer(name, true);
  }

  public void queue(Update update) {
    synchronized (myWaiting) {
      if (myDisposed) return;
      myWaiting.remove(update);
      myWaiting.put(update, update);
    }
    myTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        flush();
      }
    }, myMergingTimeSpan);
  }

  public void flush() {
    List<Update> updates;
    synchronized (myWaiting) {
      updates = new ArrayList<>(myWaiting.values());
      myWaiting.clear();
    }
    updates.sort(Comparator.comparingInt(Update::getPriority));
    for (Update update : updates) update.run();
  }

  @Override
  public void dispose() {
    synchronized (myWaiting) {
      myDisposed = true;
      myWaiting.clear();
    }
    myTimer.cancel();
  }
}
