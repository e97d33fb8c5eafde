// Stand-in for the host's Factory: plain.
package com.intellij.openapi.util;

public interface Factory<T> {
  T create();
}
