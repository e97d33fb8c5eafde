// Stand-in for the host build system's build failure.
package org.jetbrains.jps.incremental;

public class ProjectBuildException extends Exception {
  public ProjectBuildException(String message) {
    super(message);
  }
}
