// Stand-in for the host's UsageViewTypeLocation: plain.
package com.intellij.usageView;

public class UsageViewTypeLocation {
}
