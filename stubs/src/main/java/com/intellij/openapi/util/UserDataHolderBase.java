// Stand-in for the host's user-data holder base: a map from key to value.
package com.intellij.openapi.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserDataHolderBase implements UserDataHolder {
  private final Map<Key<?>, Object> myUserData = new ConcurrentHashMap<>();

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return (T)myUserData.get(key);
  }

  public void copyUserDataTo(UserDataHolderBase other) {
    other.myUserData.putAll(myUserData);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    if (value == null) myUserData.remove(key);
    else myUserData.put(key, value);
  }
}
