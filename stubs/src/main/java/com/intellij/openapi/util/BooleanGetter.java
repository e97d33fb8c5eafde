// Stand-in for the host's boolean supplier: plain.
package com.intellij.openapi.util;

public interface BooleanGetter {
  boolean get();
}
