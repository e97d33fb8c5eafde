// Stand-in for the host's navigation item: a presentation, plain.
package com.intellij.navigation;

public interface NavigationItem {
  default ItemPresentation getPresentation() {
    return null;
  }
}
