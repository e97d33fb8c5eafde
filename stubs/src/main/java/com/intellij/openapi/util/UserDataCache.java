// Stand-in for the host's cache of a value in a holder's user data: computed when first asked, until cleared.
package com.intellij.openapi.util;

public abstract class UserDataCache<T, Owner extends UserDataHolder, Param> {
  public UserDataCache() {
  }

  public UserDataCache(String keyName) {
  }

  protected abstract T compute(Owner owner, Param param);

  public T get(Key<T> key, Owner owner, Param param) {
    T value = owner.getUserData(key);
    if (value == null) {
      value = compute(owner, param);
      owner.putUserData(key, value);
    }
    return value;
  }

  public void clear(Key<T> key, Owner owner) {
    owner.putUserData(key, null);
  }
}
