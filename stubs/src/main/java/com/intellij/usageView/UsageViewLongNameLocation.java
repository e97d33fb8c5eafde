// Stand-in for the host's UsageViewLongNameLocation: plain.
package com.intellij.usageView;

import com.intellij.psi.ElementDescriptionLocation;

public class UsageViewLongNameLocation implements ElementDescriptionLocation {
  public static final UsageViewLongNameLocation INSTANCE = new UsageViewLongNameLocation();
}
