// Stand-in for the host's completion value with a priority.
package com.intellij.codeInsight.lookup;

public interface LookupValueWithPriority {
  int NORMAL = 0;
  int HIGH = 1;
  int HIGHER = 2;

  int getPriority();
}
