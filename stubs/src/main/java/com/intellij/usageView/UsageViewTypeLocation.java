// Stand-in for the host's UsageViewTypeLocation: the place where an element is described by its kind.
package com.intellij.usageView;

import com.intellij.psi.ElementDescriptionLocation;

public class UsageViewTypeLocation implements ElementDescriptionLocation {
  public static final UsageViewTypeLocation INSTANCE = new UsageViewTypeLocation();
}
