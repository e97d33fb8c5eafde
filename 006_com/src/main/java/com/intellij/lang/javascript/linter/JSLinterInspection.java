package com.intellij.lang.javascript.linter;

import com.intellij.lang.javascript.inspections.JSInspection;
import com.intellij.openapi.project.Project;
import com.intellij.profile.codeInspection.InspectionProjectProfileManager;

/**
 * The inspection that reports a code quality tool's findings; whether it is on in the project's profile is whether
 * the tool runs.
 */
public abstract class JSLinterInspection extends JSInspection {
  public static boolean isToolEnabled(Project project, Class<? extends JSLinterInspection> inspectionClass) {
    return InspectionProjectProfileManager.getInstance(project).isToolEnabled(calcShortNameFromClass(inspectionClass));
  }

  public static void setToolEnabled(Project project, Class<? extends JSLinterInspection> inspectionClass, boolean enabled) {
    InspectionProjectProfileManager.getInstance(project).setToolEnabled(calcShortNameFromClass(inspectionClass), enabled);
  }
}
