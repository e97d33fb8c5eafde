// Stand-in for the host's Conditions: the constant conditions, equality and a condition on a function's result.
package com.intellij.openapi.util;

public class Conditions {
  public static <T> Condition<T> instanceOf(Class<?> aClass) {
    return aClass::isInstance;
  }

  public static <T> Condition<T> notInstanceOf(Class<?> aClass) {
    return t -> !aClass.isInstance(t);
  }

  public static <T> Condition<T> alwaysTrue() {
    return t -> true;
  }

  public static <T> Condition<T> notNull() {
    return t -> t != null;
  }

  public static <T> Condition<T> alwaysFalse() {
    return t -> false;
  }

  /** Holds for what equals the value. */
  public static <T> Condition<T> equalTo(Object value) {
    return t -> java.util.Objects.equals(t, value);
  }

  /** Holds where the condition holds for the function's result. */
  public static <A, B> Condition<A> compose(com.intellij.util.Function<? super A, ? extends B> function, Condition<? super B> condition) {
    return a -> condition.value(function.fun(a));
  }
}
