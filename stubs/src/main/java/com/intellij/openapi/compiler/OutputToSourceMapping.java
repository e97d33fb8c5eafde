// Stand-in for the host's compiler output-to-source map.
package com.intellij.openapi.compiler;

public interface OutputToSourceMapping {
  String getSourcePath(String outputPath);
}
