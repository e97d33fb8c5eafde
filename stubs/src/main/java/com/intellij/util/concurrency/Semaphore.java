// Stand-in for the host's counting semaphore: down takes, up gives back, waitFor waits until none is taken.
package com.intellij.util.concurrency;

public class Semaphore {
  private int myCount;

  public synchronized void down() {
    myCount++;
  }

  public synchronized void up() {
    myCount--;
    notifyAll();
  }

  public synchronized void waitFor() {
    while (myCount > 0) {
      try {
        wait();
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }

  /** Waits at most the given time; true when none is taken any more. */
  public synchronized boolean waitFor(long timeout) {
    long end = System.currentTimeMillis() + timeout;
    while (myCount > 0) {
      long left = end - System.currentTimeMillis();
      if (left <= 0) return false;
      try {
        wait(left);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return true;
  }

  public void waitForUnsafe() throws InterruptedException {
    waitFor();
  }
}
