// Stand-in for the host's function helpers.
package com.intellij.util;

public class FunctionUtil {
  public static <T> Function<T, T> id() {
    return t -> t;
  }
}
