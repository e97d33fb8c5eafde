// Stand-in for the host's number constants: zero as a short.
package com.intellij.util;

public final class NumbersFun {
  public static final short __0__ = 0;
}
