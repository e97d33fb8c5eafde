package com.intellij.psi.css.impl.util.table;

/** Vendor prefixes of element names: "-webkit-border-radius" is border-radius of one vendor. */
public class CssPropertyUtil {
  private CssPropertyUtil() {
  }

  public static boolean isVendorSpecificElement(String name) {
    return name.length() > 2 && name.charAt(0) == '-' && name.indexOf('-', 2) > 1;
  }

  public static String getElementNameWithoutVendorPrefix(String name) {
    return isVendorSpecificElement(name) ? name.substring(name.indexOf('-', 2) + 1) : name;
  }
}
