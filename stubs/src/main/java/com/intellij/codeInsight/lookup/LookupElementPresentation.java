// Stand-in for the host's presentation of a completion item: what a renderer set.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

public class LookupElementPresentation {
  private Icon myIcon;
  private String myItemText;
  private final StringBuilder myTailText = new StringBuilder();
  private String myTypeText;

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  public void setItemText(String text) {
    myItemText = text;
  }

  /**
   * The grayed flag is dropped here; the host keeps it per fragment.
   */
  public void appendTailText(String text, boolean grayed) {
    myTailText.append(text);
  }

  public void setTypeText(String text) {
    myTypeText = text;
  }

  public String getTailText() {
    return myTailText.toString();
  }

  public String getTypeText() {
    return myTypeText;
  }
}
