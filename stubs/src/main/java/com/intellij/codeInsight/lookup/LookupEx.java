// Stand-in for the host's shown completion list: plain.
package com.intellij.codeInsight.lookup;

public interface LookupEx {
  boolean isCompletion();
}
