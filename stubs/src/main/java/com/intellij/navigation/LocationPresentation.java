// Stand-in for the host's presentation of an element's location: what stands before and after it.
package com.intellij.navigation;

public interface LocationPresentation {
  String getLocationPrefix();

  String getLocationSuffix();
}
