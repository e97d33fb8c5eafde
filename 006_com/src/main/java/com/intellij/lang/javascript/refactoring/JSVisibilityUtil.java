package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;

public class JSVisibilityUtil {
  /** The keyword of the access type; package-local access has the keyword "internal". */
  public static String accessTypeToKeyword(JSAttributeList.AccessType type) {
    return type == JSAttributeList.AccessType.PACKAGE_LOCAL ? "internal" : type.name().toLowerCase();
  }

  /** The keyword to write for the access type, or null where none is written. */
  public static String getVisibilityKeyword(JSAttributeList.AccessType type) {
    return type == null || type == JSAttributeList.AccessType.PACKAGE_LOCAL ? null : type.name().toLowerCase();
  }
}
