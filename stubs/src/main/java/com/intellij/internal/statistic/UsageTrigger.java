// Stand-in for the host's usage statistics trigger: counts nothing.
package com.intellij.internal.statistic;

public class UsageTrigger {
  public static void trigger(String feature) {
  }
}
