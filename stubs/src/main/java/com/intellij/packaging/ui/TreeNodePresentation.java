// Stand-in for the host's TreeNodePresentation: plain.
package com.intellij.packaging.ui;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ui.SimpleTextAttributes;

public abstract class TreeNodePresentation {
  public abstract String getPresentableName();

  public abstract void render(PresentationData presentationData, SimpleTextAttributes mainAttributes, SimpleTextAttributes commentAttributes);

  public int getWeight() {
    return 0;
  }
}
