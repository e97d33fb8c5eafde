// Stand-in for the host's usage statistics entry: a key counted once; equal keys are the same entry.
package com.intellij.internal.statistic.beans;

public final class UsageDescriptor {
  private final String myKey;

  public UsageDescriptor(String key) {
    myKey = key;
  }

  /** A key counted the given number of times; the stand-in host keeps the key. */
  public UsageDescriptor(String key, int value) {
    this(key);
  }

  public String getKey() {
    return myKey;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof UsageDescriptor && ((UsageDescriptor)o).myKey.equals(myKey);
  }

  @Override
  public int hashCode() {
    return myKey.hashCode();
  }
}
