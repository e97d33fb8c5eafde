// Stand-in for the host's feature usage statistics: plain, nothing is counted.
package com.intellij.featureStatistics;

public class FeatureUsageTracker {
  private static final FeatureUsageTracker ourInstance = new FeatureUsageTracker();

  public static FeatureUsageTracker getInstance() {
    return ourInstance;
  }

  public void triggerFeatureUsed(String featureId) {
  }
}
