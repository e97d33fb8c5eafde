// Stand-in for the host's background worker: the work and then its completion run at once on the calling thread.
package com.intellij.util.concurrency;

public abstract class SwingWorker {
  public abstract Object construct();

  public void finished() {
  }

  public void start() {
    construct();
    finished();
  }
}
