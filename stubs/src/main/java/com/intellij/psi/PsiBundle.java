// Stand-in for the host's PsiBundle: plain; a message is its key.
package com.intellij.psi;

public class PsiBundle {
  public static String message(String key, Object... params) {
    return key;
  }
}
