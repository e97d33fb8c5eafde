package com.intellij.sql.util;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * The icons of the SQL support.
 */
public class SqlIcons {
  public static final Icon SQL_ICON = IconLoader.getIcon("/icons/sql/sql.png", SqlIcons.class);
}
