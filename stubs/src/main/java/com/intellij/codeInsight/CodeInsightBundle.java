// Stand-in for the host's CodeInsightBundle: plain; a message is its key.
package com.intellij.codeInsight;

public class CodeInsightBundle {
  public static String message(String key, Object... params) {
    return key;
  }
}
