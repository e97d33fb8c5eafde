// Stand-in for the host data-flow engine's set of long values: plain, one closed range (a join covers both ranges and
// what lies between).
package com.intellij.codeInspection.dataFlow.rangeSet;

public final class LongRangeSet {
  private static final LongRangeSet EMPTY = new LongRangeSet(1, 0);
  private final long myFrom;
  private final long myTo;

  private LongRangeSet(long from, long to) {
    myFrom = from;
    myTo = to;
  }

  public static LongRangeSet range(long from, long to) {
    return from > to ? EMPTY : new LongRangeSet(from, to);
  }

  public static LongRangeSet point(long value) {
    return new LongRangeSet(value, value);
  }

  public static LongRangeSet empty() {
    return EMPTY;
  }

  public static LongRangeSet all() {
    return new LongRangeSet(Long.MIN_VALUE, Long.MAX_VALUE);
  }

  public boolean isEmpty() {
    return this == EMPTY;
  }

  /**
   * On the empty set this gives 1 (and max gives 0) in this stub, unlike the host's set, which
   * throws NoSuchElementException.
   */
  public long min() {
    return myFrom;
  }

  public long max() {
    return myTo;
  }

  /** The value where the set holds one, else null. */
  public Long getConstantValue() {
    return !isEmpty() && myFrom == myTo ? myFrom : null;
  }

  public boolean contains(LongRangeSet other) {
    return other.isEmpty() || !isEmpty() && myFrom <= other.myFrom && other.myTo <= myTo;
  }

  public LongRangeSet meet(LongRangeSet other) {
    if (isEmpty() || other.isEmpty()) return EMPTY;
    return range(Math.max(myFrom, other.myFrom), Math.min(myTo, other.myTo));
  }

  public LongRangeSet join(LongRangeSet other) {
    if (isEmpty()) return other;
    if (other.isEmpty()) return this;
    return range(Math.min(myFrom, other.myFrom), Math.max(myTo, other.myTo));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LongRangeSet && ((LongRangeSet)o).myFrom == myFrom && ((LongRangeSet)o).myTo == myTo;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(myFrom) * 31 + Long.hashCode(myTo);
  }

  @Override
  public String toString() {
    return isEmpty() ? "{}" : myFrom == myTo ? "{" + myFrom + "}" : "{" + myFrom + ".." + myTo + "}";
  }
}
