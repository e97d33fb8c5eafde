/*
 * Collects fragments reported by hash through add. Each fragment is first filtered by cost against
 * the bounds, and the dearest cost seen for each hash is recorded. getInfo takes a snapshot of
 * every hash with at least two fragments, ordered by that cost from highest to lowest, as a
 * DupInfo whose pattern index is the position in that order. Both methods synchronize on the
 * instance, so add calls and getInfo do not interleave.
 */
package com.intellij.dupLocator.treeHash;

import com.intellij.dupLocator.DupInfo;
import com.intellij.dupLocator.DuplocatorState;
import com.intellij.dupLocator.util.DuplocatorUtil;
import com.intellij.dupLocator.util.PsiFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Groups the reported fragments by hash: a hash reported for two or more fragments is a duplicate pattern.
 */
public class DuplocatorHashCallback implements FragmentsCollector {
  private final int myLowerBound;
  private final int myUpperBound;
  /**
   * The LinkedHashMap keeps hashes in first-reported order, and since Collections.sort is stable,
   * that order remains among patterns of equal cost.
   */
  private final Map<Integer, List<PsiFragment>> myFragments = new LinkedHashMap<Integer, List<PsiFragment>>();
  /**
   * Holds the highest cost reported for each hash.
   */
  private final Map<Integer, Integer> myCosts = new HashMap<Integer, Integer>();

  /**
   * Fragments cheaper than the lower bound or dearer than the upper bound are not kept; a lower bound of -1 is the
   * fragment's profile's, an upper bound of -1 is none.
   */
  public DuplocatorHashCallback(int lowerBound, int upperBound) {
    myLowerBound = lowerBound;
    myUpperBound = upperBound;
  }

  public synchronized void add(int hash, int cost, @Nullable PsiFragment frag) {
    if (frag == null) return;
    // The profile's state is looked up only when the lower bound is -1. If no state is found, the
    // bound stays -1 and no lower limit applies.
    DuplocatorState state = myLowerBound == -1 ? DuplocatorUtil.getDuplocatorState(frag) : null;
    int lowerBound = state == null ? myLowerBound : state.getLowerBound();
    // && binds tighter than ||. For a lower bound of 10 and an upper bound of 50, a cost of 8 or
    // 60 is dropped and a cost of 10 or 50 is kept.
    if (lowerBound != -1 && cost < lowerBound || myUpperBound != -1 && cost > myUpperBound) return;
    List<PsiFragment> fragments = myFragments.get(hash);
    if (fragments == null) {
      fragments = new ArrayList<PsiFragment>();
      myFragments.put(hash, fragments);
    }
    fragments.add(frag);
    Integer old = myCosts.get(hash);
    myCosts.put(hash, old == null ? cost : Math.max(old, cost));
  }

  /** The patterns found so far, dearest first. */
  public synchronized DupInfo getInfo() {
    final List<Integer> patterns = new ArrayList<Integer>();
    for (Map.Entry<Integer, List<PsiFragment>> entry : myFragments.entrySet()) {
      if (entry.getValue().size() >= 2) patterns.add(entry.getKey());
    }
    // The costs, the fragment arrays and the pattern list are built anew, so later add calls do
    // not change the returned DupInfo.
    final Map<Integer, Integer> costs = new HashMap<Integer, Integer>(myCosts);
    final Map<Integer, PsiFragment[]> fragments = new HashMap<Integer, PsiFragment[]>();
    for (Integer hash : patterns) {
      fragments.put(hash, myFragments.get(hash).toArray(new PsiFragment[0]));
    }
    Collections.sort(patterns, new Comparator<Integer>() {
      public int compare(Integer h1, Integer h2) {
        // Sorts from highest cost down: costs of 12 and 30 put the 30 pattern first.
        return costs.get(h2) - costs.get(h1);
      }
    });
    return new DupInfo() {
      public int getPatterns() {
        return patterns.size();
      }

      public int getPatternCost(int pattern) {
        return costs.get(patterns.get(pattern));
      }

      public PsiFragment[] getFragmentOccurences(int pattern) {
        return fragments.get(patterns.get(pattern));
      }
    };
  }
}
