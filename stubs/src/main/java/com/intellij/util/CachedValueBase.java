// Stand-in for the host's cached value base: computes the provider's value when first asked, until cleared.
package com.intellij.util;

import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;

public class CachedValueBase<T> implements CachedValue<T> {
  private final CachedValueProvider<T> myProvider;
  private CachedValueProvider.Result<T> myResult;

  public CachedValueBase(CachedValueProvider<T> provider) {
    myProvider = provider;
  }

  @Override
  public synchronized T getValue() {
    if (myResult == null) myResult = myProvider.compute();
    return myResult == null ? null : myResult.getValue();
  }

  public synchronized void clear() {
    myResult = null;
  }
}
