// Stand-in for the host's typed user-data key: identity-keyed, named for printing.
package com.intellij.openapi.util;

public class Key<T> {
  private final String myName;

  public Key(String name) {
    myName = name;
  }

  public static <T> Key<T> create(String name) {
    return new Key<>(name);
  }

  public T get(UserDataHolder holder) {
    return holder == null ? null : holder.getUserData(this);
  }

  public void set(UserDataHolder holder, T value) {
    if (holder != null) holder.putUserData(this, value);
  }

  @SuppressWarnings("unchecked")
  public T get(java.util.Map<Key, ?> map) {
    return map == null ? null : (T)map.get(this);
  }

  public void set(java.util.Map<Key, Object> map, T value) {
    if (map != null) map.put(this, value);
  }

  @Override
  public String toString() {
    return myName;
  }
}
