// Stand-in for the host's popup title button: keeps its tooltip.
package com.intellij.openapi.ui.popup;

public class IconButton {
  private final String myTooltip;

  public IconButton(String tooltip) {
    myTooltip = tooltip;
  }

  public IconButton(String tooltip, javax.swing.Icon icon, javax.swing.Icon hovered) {
    this(tooltip);
  }

  public String getTooltip() {
    return myTooltip;
  }
}
