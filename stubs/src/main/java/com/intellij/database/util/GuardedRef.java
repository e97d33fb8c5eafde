// Stand-in for the database plug-in's reference to a shared resource: the value, released once when closed.
package com.intellij.database.util;

public class GuardedRef<T> implements AutoCloseable {
  private final T myValue;
  private Runnable myRelease;

  public GuardedRef(T value, Runnable release) {
    myValue = value;
    myRelease = release;
  }

  public T get() {
    return myValue;
  }

  @Override
  public void close() {
    Runnable release = myRelease;
    myRelease = null;
    if (release != null) release.run();
  }
}
