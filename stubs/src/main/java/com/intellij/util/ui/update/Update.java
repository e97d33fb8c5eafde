// Stand-in for the host's update of a merging queue: a task known by its identity objects (equal identities: the same update) and run in
// priority order, lower first.
package com.intellij.util.ui.update;

import java.util.Arrays;

public abstract class Update implements Runnable {
  public static final int LOW_PRIORITY = 999;

  private final Object[] myEqualityObjects;
  private final int myPriority;

  public Update(Object identity) {
    this(identity, LOW_PRIORITY);
  }

  public Update(Object identity, int priority) {
    myEqualityObjects = new Object[]{identity};
    myPriority = priority;
  }

  public int getPriority() {
    return myPriority;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Update && Arrays.equals(myEqualityObjects, ((Update)o).myEqualityObjects);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(myEqualityObjects);
  }
}
