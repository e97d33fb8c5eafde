// Stand-in for the host's tab of a tab strip: its component, text and icon, as set.
package com.intellij.ui.tabs;

import javax.swing.Icon;
import javax.swing.JComponent;

public class TabInfo {
  private JComponent myComponent;
  private String myText = "";
  private Icon myIcon;

  public TabInfo(JComponent component) {
    myComponent = component;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public TabInfo setComponent(JComponent component) {
    myComponent = component;
    return this;
  }

  public String getText() {
    return myText;
  }

  public TabInfo setText(String text) {
    myText = text;
    return this;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public TabInfo setIcon(Icon icon) {
    myIcon = icon;
    return this;
  }

  /**
   * The actions and place are ignored in this stub; the platform's TabInfo keeps them for the
   * tab's label.
   */
  public TabInfo setTabLabelActions(com.intellij.openapi.actionSystem.ActionGroup actions, String place) {
    return this;
  }
}
