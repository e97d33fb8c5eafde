// Stand-in for the host's icon set: no images.
package com.intellij.util;

import javax.swing.Icon;

public interface PlatformIcons {
  Icon LIBRARY_ICON = null;

  Icon FOLDER_ICON = null;

  Icon VARIABLE_ICON = null;
}
