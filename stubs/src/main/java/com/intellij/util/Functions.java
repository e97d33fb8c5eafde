// Stand-in for the host's function helpers: the identity.
package com.intellij.util;

public final class Functions {
  @SuppressWarnings("unchecked")
  public static <A, B> Function<A, B> id() {
    return (Function<A, B>)Function.ID;
  }
}
