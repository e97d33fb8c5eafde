// Stand-in for the diagrams plug-in's node content category: a name, an icon and whether it starts switched on.
package com.intellij.diagram;

import javax.swing.Icon;

public class DiagramCategory {
  private final String myName;
  private final Icon myIcon;
  private final boolean myEnabledByDefault;

  public DiagramCategory(String name, Icon icon, boolean enabledByDefault) {
    myName = name;
    myIcon = icon;
    myEnabledByDefault = enabledByDefault;
  }

  public String getName() {
    return myName;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public boolean isEnabledByDefault() {
    return myEnabledByDefault;
  }

  @Override
  public String toString() {
    return myName;
  }
}
