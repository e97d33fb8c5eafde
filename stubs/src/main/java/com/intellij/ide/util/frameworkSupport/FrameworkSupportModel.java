// Stand-in for the host's FrameworkSupportModel: plain.
package com.intellij.ide.util.frameworkSupport;

import com.intellij.openapi.project.Project;

public interface FrameworkSupportModel {
  default Project getProject() {
    return null;
  }
}
