// Stand-in for the host's compiler manager: the stand-in host has no in-process compiler, so it keeps no output-to-source map.
package com.intellij.openapi.compiler;

import com.intellij.openapi.project.Project;

public class CompilerManager {
  private static final CompilerManager ourInstance = new CompilerManager();

  public static CompilerManager getInstance(Project project) {
    return ourInstance;
  }

  public OutputToSourceMapping getJavaCompilerOutputMapping() {
    return null;
  }

  /** Builds nothing (the stand-in host builds out of process only) and tells the callback at once that it finished without errors. */
  public void make(CompileScope scope, CompileStatusNotification callback) {
    callback.finished(false, 0, 0, null);
  }

  /** Builds nothing; the stand-in has no compiler, so the notification is not called. */
  public void make(CompileScope scope, CompilerFilter filter, CompileStatusNotification callback) {
  }
}
