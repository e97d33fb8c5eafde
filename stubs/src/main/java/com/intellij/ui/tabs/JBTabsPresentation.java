// Stand-in for the host's look settings of a tab strip: plain, each setter hands the presentation back.
package com.intellij.ui.tabs;

import java.awt.Insets;

public interface JBTabsPresentation {
  default JBTabsPresentation setInnerInsets(Insets innerInsets) {
    return this;
  }

  default JBTabsPresentation setPaintBorder(int top, int left, int right, int bottom) {
    return this;
  }

  default JBTabsPresentation setPaintFocus(boolean paintFocus) {
    return this;
  }

  default JBTabsPresentation setRequestFocusOnLastFocusedComponent(boolean request) {
    return this;
  }
}
