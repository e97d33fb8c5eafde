// Stand-in for the host's icon helpers: blank icons.
package com.intellij.util;

import javax.swing.Icon;

public class IconUtil {
  public static Icon getAddIcon() {
    return com.intellij.util.ui.EmptyIcon.ICON_16;
  }
}
