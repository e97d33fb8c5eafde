// Stand-in for the host's project interface: members answer plainly; com.intellij.idea.HostProject is the start's project.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;

public interface Project extends ComponentManager {
  default String getName() {
    return null;
  }

  default String getBasePath() {
    return null;
  }
}
