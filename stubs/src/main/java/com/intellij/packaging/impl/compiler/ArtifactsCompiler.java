// Stand-in for the host's ArtifactsCompiler: plain.
package com.intellij.packaging.impl.compiler;

import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.Compiler;

import java.util.Set;

public class ArtifactsCompiler implements Compiler {
  public static Set<String> getWrittenPaths(CompileContext context) {
    // Always null in this stub; the host returns the paths the artifact build wrote, when it wrote
    // any.
    return null;
  }
}
