// Stand-in for the host's older completion values: a presentable name with an icon.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

public class LookupValueFactory {
  private LookupValueFactory() {
  }

  public static class LookupValueWithIconAndHint {
    private final String myName;
    private final Icon myIcon;

    public LookupValueWithIconAndHint(String name, Icon icon, String hint) {
      myName = name;
      myIcon = icon;
    }

    public String getPresentation() {
      return myName;
    }

    public Icon getIcon() {
      return myIcon;
    }
  }
}
