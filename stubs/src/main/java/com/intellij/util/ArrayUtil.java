// Stand-in for the host's array helpers.
package com.intellij.util;

import java.util.Objects;

public class ArrayUtil {
  public static <T> T getLastElement(T[] array) {
    return array == null || array.length == 0 ? null : array[array.length - 1];
  }

  public static Object[] toObjectArray(java.util.Collection<?> collection) {
    return collection.toArray();
  }

  public static <T> boolean contains(T element, T[] array) {
    for (T t : array) {
      if (Objects.equals(t, element)) return true;
    }
    return false;
  }

  public static final String[] EMPTY_STRING_ARRAY = new String[0];

  public static String[] toStringArray(java.util.Collection<String> collection) {
    return collection.toArray(EMPTY_STRING_ARRAY);
  }

  /** The elements of both arrays, the first's first. */
  public static <T> T[] mergeArrays(T[] a1, T[] a2) {
    T[] result = java.util.Arrays.copyOf(a1, a1.length + a2.length);
    System.arraycopy(a2, 0, result, a1.length, a2.length);
    return result;
  }

  /** The elements of both arrays, the first's first. */
  public static <T> T[] mergeArrays(T[] a1, T[] a2, ArrayFactory<T> factory) {
    T[] result = factory.create(a1.length + a2.length);
    System.arraycopy(a1, 0, result, 0, a1.length);
    System.arraycopy(a2, 0, result, a1.length, a2.length);
    return result;
  }

  /** The array less the first element equal to the one given. */
  public static <T> T[] remove(T[] array, T element) {
    int i = java.util.Arrays.asList(array).indexOf(element);
    if (i < 0) return array;
    T[] result = java.util.Arrays.copyOf(array, array.length - 1);
    System.arraycopy(array, i + 1, result, i, array.length - i - 1);
    return result;
  }
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

  /** The array with the element added at its end, as an array of the component class. */
  @SuppressWarnings("unchecked")
  public static String[] append(String[] src, String element) {
    return append(src, element, String.class);
  }

  public static <T> T[] append(T[] src, T element, Class<T> componentType) {
    T[] result = (T[])java.lang.reflect.Array.newInstance(componentType, src.length + 1);
    System.arraycopy(src, 0, result, 0, src.length);
    result[src.length] = element;
    return result;
  }

  public static <T> T getFirstElement(T[] array) {
    return array == null || array.length == 0 ? null : array[0];
  }

  public static <T> int indexOf(T[] array, T element) {
    for (int i = 0; i < array.length; i++) {
      if (java.util.Objects.equals(array[i], element)) return i;
    }
    return -1;
  }

  public static String[] newStringArray(int count) {
    return count == 0 ? EMPTY_STRING_ARRAY : new String[count];
  }

  @SuppressWarnings("unchecked")
  public static <T> T[] toObjectArray(java.util.Collection<T> collection, Class<T> aClass) {
    return collection.toArray((T[])java.lang.reflect.Array.newInstance(aClass, collection.size()));
  }

  public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

  /** A copy of the array cut or padded with zeros to the new size. */
  public static byte[] realloc(byte[] array, int newSize) {
    return java.util.Arrays.copyOf(array, newSize);
  }
}
