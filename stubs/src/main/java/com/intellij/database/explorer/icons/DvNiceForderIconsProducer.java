// Stand-in for the database explorer's icon maker: a blank icon for every color.
package com.intellij.database.explorer.icons;

import com.intellij.util.ui.EmptyIcon;

import javax.swing.Icon;

public final class DvNiceForderIconsProducer {
  public static Icon getCircleIcon(String colorId) {
    return EmptyIcon.ICON_16;
  }
}
