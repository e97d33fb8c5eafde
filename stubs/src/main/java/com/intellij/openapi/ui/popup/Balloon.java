// Stand-in for the host's balloon: nothing is shown: plain.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.ui.awt.RelativePoint;

public class Balloon implements Disposable {
  public enum Position {
    below, above, atLeft, atRight
  }

  public void show(RelativePoint target, Position preferredPosition) {
  }

  @Override
  public void dispose() {
  }
}
