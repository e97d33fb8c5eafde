// Stand-in for the host's range of comparable values.
package com.intellij.util;

public class Range<T extends Comparable<T>> {
  private final T myFrom;
  private final T myTo;

  public Range(T from, T to) {
    myFrom = from;
    myTo = to;
  }

  public T getFrom() {
    return myFrom;
  }

  public T getTo() {
    return myTo;
  }
}
