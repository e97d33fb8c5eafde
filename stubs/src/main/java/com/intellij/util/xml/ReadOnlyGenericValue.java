// Stand-in for the host's read-only DOM value: holds one value.
package com.intellij.util.xml;

public class ReadOnlyGenericValue<T> implements GenericValue<T> {
  private static final ReadOnlyGenericValue NULL = new ReadOnlyGenericValue<>(null);
  private final T myValue;

  public ReadOnlyGenericValue(T value) {
    myValue = value;
  }

  public static <T> GenericValue<T> nullInstance() {
    return NULL;
  }

  public T getValue() {
    return myValue;
  }

  public String getStringValue() {
    return myValue == null ? null : myValue.toString();
  }
}
