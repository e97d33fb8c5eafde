// Stand-in for the host's CompileStatusNotification: plain.
package com.intellij.openapi.compiler;

public interface CompileStatusNotification {
  void finished(boolean aborted, int errors, int warnings, CompileContext compileContext);
}
