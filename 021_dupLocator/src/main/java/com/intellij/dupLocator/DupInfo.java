package com.intellij.dupLocator;

import com.intellij.dupLocator.util.PsiFragment;

/**
 * Found duplicates: patterns, each with its cost and the fragments where it occurs.
 */
public interface DupInfo {
  int getPatterns();

  int getPatternCost(int pattern);

  PsiFragment[] getFragmentOccurences(int pattern);
}
