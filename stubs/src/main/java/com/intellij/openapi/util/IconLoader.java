// Stand-in for the host's icon loader: an image icon from the class's resource, null where there is none.
package com.intellij.openapi.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.net.URL;

public final class IconLoader {
  private IconLoader() {
  }

  public static Icon getIcon(String path, Class<?> aClass) {
    URL url = aClass.getResource(path);
    return url == null ? null : new ImageIcon(url);
  }
}
