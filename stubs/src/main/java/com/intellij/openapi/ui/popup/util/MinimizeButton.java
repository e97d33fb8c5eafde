// Stand-in for the host's popup minimize button: keeps its tooltip.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.ui.popup.IconButton;

public class MinimizeButton extends IconButton {
  public MinimizeButton(String tooltip) {
    super(tooltip);
  }
}
