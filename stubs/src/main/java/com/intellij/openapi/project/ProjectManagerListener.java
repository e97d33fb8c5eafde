// Stand-in for the host's listener of projects opened and closed: the contract, every call ignored by default.
package com.intellij.openapi.project;

public interface ProjectManagerListener extends java.util.EventListener {
  default void projectOpened(Project project) {
  }

  default void projectClosed(Project project) {
  }
}
