// Stand-in for the host's in-IDE compile context: members answer plainly unless the caller's implementation overrides them.
package com.intellij.openapi.compiler;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;

public interface CompileContext {
  default Project getProject() {
    return null;
  }

  default boolean isRebuild() {
    return false;
  }

  default ProgressIndicator getProgressIndicator() {
    return null;
  }

  default void addMessage(CompilerMessageCategory category, String message, String url, int lineNum, int columnNum) {
  }
}
