// Stand-in for the host's softly held lazy value: computed on first use, again after the collector cleared it.
package com.intellij.reference;

import java.lang.ref.SoftReference;

public abstract class SoftLazyValue<T> {
  private SoftReference<T> myValue;

  protected abstract T compute();

  public T getValue() {
    T value = myValue == null ? null : myValue.get();
    if (value == null) {
      value = compute();
      myValue = new SoftReference<>(value);
    }
    return value;
  }
}
