package com.intellij.database.psi;

import icons.DatabaseIcons;

import javax.swing.Icon;

/** The kind of a database PSI element: its name and default icon. */
public class DbElementType {
  public static final DbElementType TABLE = new DbElementType("table", DatabaseIcons.Table);

  private final String myName;
  private final Icon myIcon;

  public DbElementType(String name, Icon icon) {
    myName = name;
    myIcon = icon;
  }

  public String getName() {
    return myName;
  }

  public Icon getDefaultIcon() {
    return myIcon;
  }

  @Override
  public String toString() {
    return myName;
  }
}
