// Stand-in for the host's postponed-reformatting aspect: never disabled.
package com.intellij.psi.impl.source;

import com.intellij.openapi.project.Project;

public class PostprocessReformattingAspect {
  private static final PostprocessReformattingAspect ourInstance = new PostprocessReformattingAspect();

  /**
   * One instance for any project, unlike the host's per-project one.
   */
  public static PostprocessReformattingAspect getInstance(Project project) {
    return ourInstance;
  }

  public boolean isDisabled() {
    return false;
  }
}
