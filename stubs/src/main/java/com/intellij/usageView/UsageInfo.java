// Stand-in for the host's usage found by a search: plain.
package com.intellij.usageView;

public class UsageInfo {
}
