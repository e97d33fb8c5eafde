// Stand-in for the host's presentations of DOM element classes: plain (no icons).
package com.intellij.util.xml;

import javax.swing.Icon;

public class ElementPresentationManager {
  public static Icon getIconForClass(Class<?> aClass) {
    return null;
  }
}
