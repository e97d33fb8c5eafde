// Stand-in for the host's navigator between occurrences: the contract and an occurrence's place.
package com.intellij.ide;

public interface OccurenceNavigator {
  class OccurenceInfo {
    private final int myIndex;
    private final int myTotal;

    public OccurenceInfo(int index, int total) {
      myIndex = index;
      myTotal = total;
    }

    public int getOccurenceNumber() {
      return myIndex;
    }

    public int getOccurencesCount() {
      return myTotal;
    }
  }
}
