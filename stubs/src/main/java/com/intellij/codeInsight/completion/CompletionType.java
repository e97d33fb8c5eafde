// Stand-in for the host's completion kinds.
package com.intellij.codeInsight.completion;

public enum CompletionType {
  BASIC, SMART
}
