// Stand-in for the host's cell appearance: it puts nothing on the component.
package com.intellij.openapi.roots.ui;

import com.intellij.ui.ColoredTextContainer;

public interface CellAppearanceEx {
  default void customize(ColoredTextContainer component) {
  }
}
