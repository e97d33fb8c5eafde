// Stand-in for the host's HyperlinkInfo: what a console link leads to; navigating is the host's.
package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;

public interface HyperlinkInfo {
  default void navigate(Project project) {
  }
}
