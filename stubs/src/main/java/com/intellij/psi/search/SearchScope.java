// Stand-in for the host's search scope base: a display name.
package com.intellij.psi.search;

public abstract class SearchScope {
  public String getDisplayName() {
    return "";
  }
}
