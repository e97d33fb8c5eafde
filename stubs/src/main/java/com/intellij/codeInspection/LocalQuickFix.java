// Stand-in for the host's quick fix of a problem: a name and the fix.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

public interface LocalQuickFix {
  LocalQuickFix[] EMPTY_ARRAY = new LocalQuickFix[0];

  String getName();

  default String getFamilyName() {
    return getName();
  }

  void applyFix(Project project, ProblemDescriptor descriptor);
}
