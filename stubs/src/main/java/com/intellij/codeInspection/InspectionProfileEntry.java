// Stand-in for the host's inspection base: the short name made from an inspection's class name.
package com.intellij.codeInspection;

public abstract class InspectionProfileEntry {
  /** The class name without "Inspection". */
  public static String getShortName(String className) {
    return className.endsWith("Inspection") ? className.substring(0, className.length() - "Inspection".length()) : className;
  }
}
