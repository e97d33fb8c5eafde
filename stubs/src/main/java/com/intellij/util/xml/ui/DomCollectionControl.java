// Stand-in for the host's DOM collection editor: its remove icon (blank).
package com.intellij.util.xml.ui;

import com.intellij.icons.AllIcons;

import javax.swing.Icon;

public class DomCollectionControl {
  public static final Icon REMOVE_ICON = AllIcons.General.Remove;
}
