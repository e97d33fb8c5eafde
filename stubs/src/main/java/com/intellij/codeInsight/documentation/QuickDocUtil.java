// Stand-in for the host's quick documentation helpers: no documentation popup is shown, so there is none to find.
package com.intellij.codeInsight.documentation;

import com.intellij.openapi.project.Project;

public class QuickDocUtil {
  public static DocumentationComponent getActiveDocComponent(Project project) {
    return null;
  }
}
