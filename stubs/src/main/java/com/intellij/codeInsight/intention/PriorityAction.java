// Stand-in for the host's ordering of intention actions: the priority an action asks for.
package com.intellij.codeInsight.intention;

public interface PriorityAction {
  enum Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }

  Priority getPriority();
}
