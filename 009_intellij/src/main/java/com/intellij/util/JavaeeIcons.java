package com.intellij.util;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Icons of the EJB and JPA support: blank placeholders.
 */
public class JavaeeIcons {
  public static final Icon JPA_ICON = IconLoader.getIcon("/icons/javaee/blank.png", JavaeeIcons.class);
  public static final Icon EJB_MODULE_SMALL = IconLoader.getIcon("/icons/javaee/blank.png", JavaeeIcons.class);
}
