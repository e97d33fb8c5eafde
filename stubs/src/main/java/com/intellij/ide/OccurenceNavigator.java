// Stand-in for the host's navigator between occurrences: the contract and an occurrence's place.
package com.intellij.ide;

import com.intellij.pom.Navigatable;

public interface OccurenceNavigator {
  /**
   * This stub defaults to no occurrences and null names, where the host's interface leaves these
   * methods abstract.
   */
  default boolean hasNextOccurence() {
    return false;
  }

  default boolean hasPreviousOccurence() {
    return false;
  }

  default OccurenceInfo goNextOccurence() {
    return null;
  }

  default OccurenceInfo goPreviousOccurence() {
    return null;
  }

  default String getNextOccurenceActionName() {
    return null;
  }

  default String getPreviousOccurenceActionName() {
    return null;
  }

  class OccurenceInfo {
    private final Navigatable myNavigateable;
    private final int myIndex;
    private final int myTotal;

    public OccurenceInfo(int index, int total) {
      this(null, index, total);
    }

    public OccurenceInfo(Navigatable navigateable, int index, int total) {
      myNavigateable = navigateable;
      myIndex = index;
      myTotal = total;
    }

    public Navigatable getNavigateable() {
      return myNavigateable;
    }

    public int getOccurenceNumber() {
      return myIndex;
    }

    public int getOccurencesCount() {
      return myTotal;
    }
  }
}
