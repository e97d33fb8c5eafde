/*
 * Holds the display name of the JSP inspections' group.
 */
package com.intellij.codeInspection;

public interface JspInspectionGroupNames {
  String JSP_INSPECTIONS = "JSP Inspections";
}
