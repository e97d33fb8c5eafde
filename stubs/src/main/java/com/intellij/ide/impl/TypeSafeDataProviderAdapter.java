// Stand-in for the host's adapter of a typed data provider to a plain one: plain, it provides nothing.
package com.intellij.ide.impl;

import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;

public class TypeSafeDataProviderAdapter implements DataProvider {
  public TypeSafeDataProviderAdapter(TypeSafeDataProvider provider) {
  }

  @Override
  public Object getData(String dataId) {
    return null;
  }
}
