// Stand-in for the host's CompilerFilter: plain.
package com.intellij.openapi.compiler;

public interface CompilerFilter {
  boolean acceptCompiler(Compiler compiler);
}
