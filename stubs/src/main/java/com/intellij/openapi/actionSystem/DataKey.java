// Stand-in for the host's typed data key: a name, read from a data context.
package com.intellij.openapi.actionSystem;

public final class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  /**
   * A new key each call; the host shares one key per name.
   */
  public static <T> DataKey<T> create(String name) {
    return new DataKey<>(name);
  }

  public String getName() {
    return myName;
  }

  public boolean is(String dataId) {
    return myName.equals(dataId);
  }

  @SuppressWarnings("unchecked")
  public T getData(DataContext dataContext) {
    return dataContext == null ? null : (T)dataContext.getData(myName);
  }

  @Override
  public String toString() {
    return myName;
  }

  @SuppressWarnings("unchecked")
  public T getData(DataProvider dataProvider) {
    return dataProvider == null ? null : (T)dataProvider.getData(myName);
  }
}
