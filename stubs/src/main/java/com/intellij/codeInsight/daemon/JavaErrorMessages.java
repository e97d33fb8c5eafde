// Stand-in for the host's Java error message bundle: the bundle is not here, so a message is its key (parameters appended).
package com.intellij.codeInsight.daemon;

public class JavaErrorMessages {
  public static String message(String key, Object... params) {
    StringBuilder sb = new StringBuilder(key);
    for (Object p : params) sb.append(' ').append(p);
    return sb.toString();
  }
}
