// Stand-in for the host's colour picker dialog: no dialog is shown, no colour is chosen.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Component;

public class ColorChooser {
  private ColorChooser() {
  }

  public static Color chooseColor(Component parent, String caption, Color preselectedColor, boolean enableOpacity) {
    return null;
  }
}
