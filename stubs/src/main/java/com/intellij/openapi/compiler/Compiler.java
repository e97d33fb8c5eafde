// Stand-in for the host's Compiler: plain.
package com.intellij.openapi.compiler;

public interface Compiler {
}
