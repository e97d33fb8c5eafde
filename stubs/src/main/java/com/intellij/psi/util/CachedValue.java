// Stand-in for the host's cached value: the provider's value, computed again when asked.
package com.intellij.psi.util;

public interface CachedValue<T> {
  T getValue();

  default CachedValueProvider<T> getValueProvider() {
    return null;
  }
}
