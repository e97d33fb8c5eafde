// Stand-in for the host's navigation item: a presentation, plain.
package com.intellij.navigation;

import com.intellij.pom.Navigatable;

public interface NavigationItem extends Navigatable {
  default ItemPresentation getPresentation() {
    return null;
  }
}
