// Stand-in for the host's cache of a value in a holder's user data: computed when first asked, until cleared.
package com.intellij.openapi.util;

public abstract class UserDataCache<T, Owner extends UserDataHolder, Param> {
  private Key<T> myKey;

  public UserDataCache() {
  }

  public UserDataCache(String keyName) {
    myKey = Key.create(keyName);
  }

  /** The value under the cache's own key. */
  public T get(Owner owner, Param param) {
    return get(myKey, owner, param);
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
