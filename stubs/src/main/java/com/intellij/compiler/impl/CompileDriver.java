// Stand-in for the host's CompileDriver: plain.
package com.intellij.compiler.impl;

import com.intellij.openapi.compiler.CompileScope;

public class CompileDriver {
  public static void setCompilationStartedAutomatically(CompileScope scope) {
  }
}
