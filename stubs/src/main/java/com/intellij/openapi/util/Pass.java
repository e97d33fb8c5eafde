// Stand-in for the host's callback with one value.
package com.intellij.openapi.util;

public abstract class Pass<T> {
  public abstract void pass(T t);
}
