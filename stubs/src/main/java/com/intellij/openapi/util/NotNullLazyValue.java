// Stand-in for the host's lazy value: computed on first getValue, then kept.
package com.intellij.openapi.util;

public abstract class NotNullLazyValue<T> {
  private T myValue;

  protected abstract T compute();

  public T getValue() {
    T value = myValue;
    if (value == null) myValue = value = compute();
    return value;
  }
}
