// Stand-in for the host's popup helpers: no popup is shown, so a component lies in none.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.ui.popup.JBPopup;

public class PopupUtil {
  public static JBPopup getPopupContainerFor(java.awt.Component component) {
    return null;
  }
}
