// Stand-in for the host's older completion values: a presentable name with an icon and a type hint.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

public class LookupValueFactory {
  private LookupValueFactory() {
  }

  public static class LookupValueWithIconAndHint {
    private final String myName;
    private final Icon myIcon;
    private final String myHint;

    public LookupValueWithIconAndHint(String name, Icon icon, String hint) {
      myName = name;
      myIcon = icon;
      myHint = hint;
    }

    public String getPresentation() {
      return myName;
    }

    public Icon getIcon() {
      return myIcon;
    }

    public String getTypeHint() {
      return myHint;
    }
  }
}
