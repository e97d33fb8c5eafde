// Stand-in for the host's shown completion list: plain.
package com.intellij.codeInsight.lookup;

public interface LookupEx extends Lookup {
  boolean isCompletion();
}
